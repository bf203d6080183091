// Stand-in for the QQ mini-game SDK "more" panel (com.tencent.qqmini.sdk.ui.MorePanel).
// The panel is part of the platform's in-game UI, which is not available: show only logs.
package com.tencent.qqmini.sdk.ui;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class MorePanel {

    /**
     * Only logs, where the SDK shows its panel.
     */
    public static void show(IMiniAppContext miniAppContext) {
        QMLog.w("MorePanel", "show: the mini-game more panel is not available");
    }
}
