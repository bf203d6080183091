// Stand-in for the QQ mini-game SDK base app info (com.tencent.qqmini.sdk.launcher.model.MiniAppBaseInfo).
// A plain value holder with the fields our code reads.
package com.tencent.qqmini.sdk.launcher.model;

public class MiniAppBaseInfo {
    public String appId;
    public String name;
    public String iconUrl;
}
