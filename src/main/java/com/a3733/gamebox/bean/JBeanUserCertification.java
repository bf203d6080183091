/*
 * A JBeanBase subclass adding nothing, so only inherited fields are set.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanUserCertification extends JBeanBase implements Serializable {
}
