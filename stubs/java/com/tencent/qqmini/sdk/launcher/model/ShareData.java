// Stand-in for the QQ mini-game SDK share request (com.tencent.qqmini.sdk.launcher.model.ShareData).
// Holds the share target; notifyShareResult would hand the result back to the running mini-game,
// and since the engine is not available it only logs the result.
package com.tencent.qqmini.sdk.launcher.model;

import android.content.Context;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class ShareData {

    public int shareTarget;

    /** result: 0 success, 1 failure, 2 cancelled. */
    public void notifyShareResult(Context context, int result) {
        QMLog.i("ShareData", "share result " + result + " for target " + shareTarget
                + " (no mini-game engine to deliver it to)");
    }
}
