package com.a3733.gamebox.bean.local;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LBeanUpdateAlert implements Serializable {

    @SerializedName("alert_count")
    private int alertCount;

    @SerializedName("last_alert_at")
    private long lastAlertAt;

    @SerializedName("update_id")
    private String updateId;

    public int getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public long getLastAlertAt() {
        return lastAlertAt;
    }

    public void setLastAlertAt(long lastAlertAt) {
        this.lastAlertAt = lastAlertAt;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
}
