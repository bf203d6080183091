// Stand-in for the QQ mini-game SDK share action (com.tencent.qqmini.sdk.action.ShareAction).
// Performing it would open the platform's share flow for the running game; the engine is not
// available, so it logs and answers false.
package com.tencent.qqmini.sdk.action;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.action.Action;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class ShareAction implements Action<Boolean> {

    public final int shareTarget;

    private ShareAction(int shareTarget) {
        this.shareTarget = shareTarget;
    }

    public static ShareAction obtain(int shareTarget) {
        return new ShareAction(shareTarget);
    }

    @Override
    public Boolean perform(IMiniAppContext context) {
        QMLog.w("ShareAction", "share target " + shareTarget + ": the mini-game engine is not available");
        return Boolean.FALSE;
    }
}
