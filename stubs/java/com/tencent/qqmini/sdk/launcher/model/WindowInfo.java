// Stand-in for the QQ mini-game SDK window model (com.tencent.qqmini.sdk.launcher.model.WindowInfo).
// Only used as a parameter type by our navigation bar; it carries nothing.
package com.tencent.qqmini.sdk.launcher.model;

public class WindowInfo {
}
