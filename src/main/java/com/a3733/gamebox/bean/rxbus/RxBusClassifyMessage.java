/*
 * Carries an optional string id fixed at construction.
 */
package com.a3733.gamebox.bean.rxbus;

import java.io.Serializable;

/**
 * Posted (sticky) to open the classify page; the optional id names the category tab to show
 * ("1", "40", "107", ...). The no-argument form opens the page on its default tab.
 */
public class RxBusClassifyMessage implements Serializable {

    /**
     * Stays null with the no-argument constructor, so readers must treat null as no id given.
     */
    private String id;

    public RxBusClassifyMessage() {
    }

    public RxBusClassifyMessage(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
