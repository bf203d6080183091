/*
 * Holds only an empty nested ItemBean, and neither class has any fields.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class BeanUpDrafts implements Serializable {

    public static class ItemBean implements Serializable {
    }
}
