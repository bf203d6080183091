package com.a3733.gamebox.bean;

import java.io.Serializable;

public class BeanUpTab implements Serializable {

    public static class BeanUpConfigTab implements Serializable {
    }
}
