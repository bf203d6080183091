package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A response whose "data" is a number; ResponseHandler turns decrypted plain text into an int
 * for this class.
 */
public class JBeanInt extends JBeanBase implements Serializable {

    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }
}
