/*
 * An empty Serializable type; its constructor sets nothing, so instances differ only by identity.
 */
package com.a3733.gamebox.bean.rxbus;

import java.io.Serializable;

/**
 * Posted on the RxBus when the user logs out; subscribers only react to its arrival (hide red
 * points, reset tabs), so it carries nothing.
 */
public class LogoutEvent implements Serializable {

    public LogoutEvent() {
    }
}
