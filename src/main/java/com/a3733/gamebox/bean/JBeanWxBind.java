/*
 * Response type with no fields of its own; everything comes from JBeanBase.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanWxBind extends JBeanBase implements Serializable {
}
