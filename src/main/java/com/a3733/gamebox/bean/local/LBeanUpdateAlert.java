/*
 * Holds one row of the update-alert table: a nullable row id, an update id string, an integer
 * count and a long timestamp. LBeanUpdateAlertDao creates it through the four-argument constructor
 * when reading a cursor and writes it back through the getters.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

public class LBeanUpdateAlert implements Serializable {

    private int alertCount;

    /**
     * Boxed so it can be null before the first insert; the DAO then leaves _id unbound and sets
     * the new row id here afterwards.
     */
    private Long id;

    private long lastAlertAt;

    private String updateId;

    public LBeanUpdateAlert() {
    }

    public LBeanUpdateAlert(Long id, String updateId, int alertCount, long lastAlertAt) {
        this.id = id;
        this.updateId = updateId;
        this.alertCount = alertCount;
        this.lastAlertAt = lastAlertAt;
    }

    public int getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLastAlertAt() {
        return lastAlertAt;
    }

    public void setLastAlertAt(long lastAlertAt) {
        this.lastAlertAt = lastAlertAt;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
}
