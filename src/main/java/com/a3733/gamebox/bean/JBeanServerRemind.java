/*
 * Declares nothing beyond JBeanBase; only inherited fields receive values.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanServerRemind extends JBeanBase implements Serializable {
}
