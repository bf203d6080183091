package com.a3733.gamebox.bean;

import java.io.Serializable;

public class BeanUpHomeTab implements Serializable {

    public static class ShowInfoBean implements Serializable {
    }
}
