/*
 * Adds nothing to JBeanBase except marking the type Serializable.
 */
package com.a3733.gamebox.bean.uc;

import com.a3733.gamebox.bean.JBeanBase;

import java.io.Serializable;

public class JBeantTotalDayGold extends JBeanBase implements Serializable {
}
