// Stand-in for the QQ mini-game SDK launch extras (com.tencent.qqmini.sdk.launcher.model.ExtParams).
// A plain value holder; MiniSDK answers a launch through its ResultReceiver.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.ResultReceiver;

public class ExtParams {

    private int scene;
    private String customInfo;
    private ResultReceiver resultReceiver;

    public ExtParams() {
    }

    public ExtParams(int scene) {
        this.scene = scene;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setResultReceiver(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public ResultReceiver getResultReceiver() {
        return resultReceiver;
    }
}
