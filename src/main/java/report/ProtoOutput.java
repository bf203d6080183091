package report;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * Operation reports of the mini-game pages (sub action, action and up to four reserve values), for
 * the mini app they concern. The mini SDK offers no report channel here, so the records go to its
 * log under the tag "ProtoOutput".
 */
public final class ProtoOutput {
    public static final String TAG = "ProtoOutput";

    private ProtoOutput() {
    }

    public static void report(MiniAppInfo appInfo, String subActionType, String actionType,
                              String reserves, String reserves2, String reserves3) {
        String appId = appInfo == null ? "" : appInfo.appId;
        QMLog.i(TAG, "appid=" + appId + "|sub_actiontype=" + subActionType + "|actiontype=" + actionType
                + "|reserves=" + reserves + "|reserves2=" + reserves2 + "|reserves3=" + reserves3);
    }
}
