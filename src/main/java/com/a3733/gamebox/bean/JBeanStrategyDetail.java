package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanStrategyDetail extends JBeanBase implements Serializable {
}
