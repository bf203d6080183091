/*
 * No fields beyond those of JBeanBase; parsing sets inherited fields only.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanTouTiao extends JBeanBase implements Serializable {
}
