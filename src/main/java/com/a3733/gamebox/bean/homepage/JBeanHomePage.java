package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;

import java.io.Serializable;

public class JBeanHomePage extends JBeanBase implements Serializable {
}
