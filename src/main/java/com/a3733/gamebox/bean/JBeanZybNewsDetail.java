package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanZybNewsDetail extends JBeanBase implements Serializable {
}
