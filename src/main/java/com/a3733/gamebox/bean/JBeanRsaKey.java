/*
 * Adds no fields to JBeanBase, so a parsed instance holds only inherited values.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanRsaKey extends JBeanBase implements Serializable {
}
