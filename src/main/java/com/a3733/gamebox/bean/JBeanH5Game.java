/*
 * Declares no fields of its own, so parsing into it keeps only what JBeanBase declares.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanH5Game extends JBeanBase implements Serializable {
}
