package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanOnline extends JBeanBase implements Serializable {
}
