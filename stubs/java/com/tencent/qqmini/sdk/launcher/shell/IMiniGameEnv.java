// Stand-in for the QQ mini-game SDK shell environment (com.tencent.qqmini.sdk.launcher.shell.IMiniGameEnv).
// Only the nested float-view operator type our code names; it declares nothing.
package com.tencent.qqmini.sdk.launcher.shell;

public interface IMiniGameEnv {

    interface IMiniGameFloatViewOperator {
    }
}
