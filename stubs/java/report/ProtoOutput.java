// Stand-in for the QQ mini-game SDK's operation report channel (report.ProtoOutput): the SDK's report
// server can't be had; each report is written to the SDK's log (QMLog) and nothing is sent.
package report;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * Operation reports of the mini-game pages (sub action, action and up to four reserve values), for
 * the mini app they concern, as the SDK's screen-recording and raffle pages make them. The report
 * server is not there: the records go to the SDK's log under the tag "ProtoOutput".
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
