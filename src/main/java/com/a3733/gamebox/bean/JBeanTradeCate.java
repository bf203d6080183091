/*
 * Empty subclass of JBeanBase; instances carry only the inherited fields.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanTradeCate extends JBeanBase implements Serializable {
}
