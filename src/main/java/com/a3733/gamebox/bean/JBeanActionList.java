package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanActionList extends JBeanBase implements Serializable {
}
