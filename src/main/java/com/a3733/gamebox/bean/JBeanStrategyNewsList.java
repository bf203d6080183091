package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanStrategyNewsList extends JBeanBase implements Serializable {
}
