// Stand-in for the QQ mini-game SDK shell environment (com.tencent.qqmini.sdk.launcher.shell.IMiniGameEnv).
// Only the nested float-view operator type our code names: it makes the float views the game
// page shows (FloatBallBox asks it for type 1, the float ball).
package com.tencent.qqmini.sdk.launcher.shell;

import android.content.Context;
import android.view.View;

public interface IMiniGameEnv {

    interface IMiniGameFloatViewOperator {
        View createView(int type, Context context);
    }
}
