// Stand-in for the QQ mini-game SDK app info (com.tencent.qqmini.sdk.launcher.model.MiniAppInfo).
// A plain value holder with the fields our code reads and sets.
package com.tencent.qqmini.sdk.launcher.model;

public class MiniAppInfo extends MiniAppBaseInfo {
    public LaunchParam launchParam = new LaunchParam();
    public AppMode appMode = new AppMode();
    public String recordVideoPath;
}
