/*
 * Adds nothing to JBeanBase; Gson fills only the fields it inherits.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanPtbRecord extends JBeanBase implements Serializable {
}
