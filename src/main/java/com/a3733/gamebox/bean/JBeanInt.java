package com.a3733.gamebox.bean;

import java.io.Serializable;

public class JBeanInt extends JBeanBase implements Serializable {
}
