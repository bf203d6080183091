/*
 * Declares no fields or methods, so it carries only what it inherits from JBeanBase.
 */
package com.a3733.gamebox.bean.pay.record;

import com.a3733.gamebox.bean.JBeanBase;

import java.io.Serializable;

public class JBeanPayRecord extends JBeanBase implements Serializable {
}
