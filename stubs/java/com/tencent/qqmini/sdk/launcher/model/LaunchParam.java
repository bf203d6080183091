// Stand-in for the QQ mini-game SDK launch parameters (com.tencent.qqmini.sdk.launcher.model.LaunchParam).
// A plain value holder with the fields our code reads and sets.
package com.tencent.qqmini.sdk.launcher.model;

public class LaunchParam {
    public String taskAppId;
    public int scene;
    public boolean isCloseGameBox;
}
