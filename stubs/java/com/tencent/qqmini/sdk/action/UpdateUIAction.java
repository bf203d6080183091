// Stand-in for the QQ mini-game SDK UI update action (com.tencent.qqmini.sdk.action.UpdateUIAction).
// updateRedDot would refresh the capsule's unread dot from the platform's message count; that service
// is not available, so it only logs.
package com.tencent.qqmini.sdk.action;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class UpdateUIAction {

    public static void updateRedDot(IMiniAppContext miniAppContext) {
        if (QMLog.isColorLevel()) {
            QMLog.d("UpdateUIAction", "updateRedDot: no message service");
        }
    }
}
