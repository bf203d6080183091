/*
 * Response type adding no fields; all content comes from JBeanBase.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanXiaoHaoChooseGame extends JBeanBase implements Serializable {
}
