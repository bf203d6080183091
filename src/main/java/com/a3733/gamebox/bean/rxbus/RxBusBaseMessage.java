/*
 * Carries an integer code fixed at construction and an optional payload of any type. No setters
 * exist, so a message cannot change after it is built.
 */
package com.a3733.gamebox.bean.rxbus;

import java.io.Serializable;

/**
 * A general RxBus message: subscribers switch on {@link #getCode()} (10000 refresh, 10001 trade
 * account changed, 10002 tag, 10004 classify id, ...), and the sender may attach one value, such
 * as an id or a tag, or null.
 */
public class RxBusBaseMessage implements Serializable {

    private int code;

    /**
     * Null when the one-argument constructor is used; receivers must cast it to the type the
     * sender used.
     */
    private Object object;

    public RxBusBaseMessage(int code) {
        this.code = code;
    }

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
