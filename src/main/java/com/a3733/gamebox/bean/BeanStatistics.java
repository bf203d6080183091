package com.a3733.gamebox.bean;

import java.io.Serializable;

/**
 * Common base of the beans that the app reports clicks and views for (BeanAction, BeanCard and
 * the Kotlin beans BeanSignInList and BeanSandboxSdkInfo). Gson reads the fields of the
 * subclasses; this class adds none of its own.
 */
public class BeanStatistics implements Serializable {

    public BeanStatistics() {
    }
}
