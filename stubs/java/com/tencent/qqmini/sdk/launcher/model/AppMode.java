// Stand-in for the QQ mini-game SDK app mode flags (com.tencent.qqmini.sdk.launcher.model.AppMode).
// A plain value holder with the flags our code sets.
package com.tencent.qqmini.sdk.launcher.model;

public class AppMode {
    public boolean disableAddToMyApp;
    public boolean disableAddToMyFavor;
}
