// Stand-in for the QQ mini-game open-SDK share helper (com.tencent.qqmini.minigame.opensdk.share.OpenSdkShareHelper).
// isShareTargetAvailable checks for real that the QQ (targets 0-2, 5, 6) or WeChat (3, 4) app is
// installed. The share content comes from the running mini-game, and the engine is not available, so
// each share answers failure (1) through ShareData.notifyShareResult.
package com.tencent.qqmini.minigame.opensdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.ShareData;

public class OpenSdkShareHelper {

    private static final String TAG = "OpenSdkShareHelper";

    public boolean isShareTargetAvailable(Context context, int shareTarget) {
        String pkg = (shareTarget == 3 || shareTarget == 4) ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        QMLog.d(TAG, "onShareActivityResult " + requestCode + "/" + resultCode);
    }

    public void shareToQQ(Activity activity, ShareData shareData) {
        unavailable(activity, shareData);
    }

    public void shareToQZone(Activity activity, ShareData shareData) {
        unavailable(activity, shareData);
    }

    public void shareToWxSession(Activity activity, ShareData shareData) {
        unavailable(activity, shareData);
    }

    public void shareToWxTimeline(Activity activity, ShareData shareData) {
        unavailable(activity, shareData);
    }

    private void unavailable(Activity activity, ShareData shareData) {
        QMLog.w(TAG, "share: no mini-game content to share (engine not available)");
        shareData.notifyShareResult(activity, 1);
    }
}
