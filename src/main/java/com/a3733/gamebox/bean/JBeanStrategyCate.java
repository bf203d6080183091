/*
 * A JBeanBase subclass with no added fields; parsing fills inherited fields only.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanStrategyCate extends JBeanBase implements Serializable {
}
