// Stand-in for the QQ mini-game SDK entry point (com.tencent.qqmini.sdk.MiniSDK).
// The mini-game platform is a hosted service with its own engine, which is not part of this build:
// init records the application context, setLoginInfo records the account for LoginManager, and every
// start request answers that the engine is not available, through the caller's ResultReceiver
// (result code ENGINE_UNAVAILABLE, message under "errMsg") or, without one, a toast.
package com.tencent.qqmini.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Toast;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.AccountInfo;
import com.tencent.qqmini.sdk.launcher.model.ExtParams;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

public class MiniSDK {

    private static final String TAG = "MiniSDK";
    /** Result code sent to a launch's ResultReceiver: the mini-game engine is not available. */
    public static final int ENGINE_UNAVAILABLE = -1;
    public static final String ENGINE_UNAVAILABLE_MSG = "mini-game engine is not available";

    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        QMLog.i(TAG, "init: settings recorded; " + ENGINE_UNAVAILABLE_MSG);
    }

    /** The application context recorded by init, or null before init. */
    public static Context getContext() {
        return appContext;
    }

    public static void setLoginInfo(Context context, AccountInfo accountInfo, OpenSdkLoginInfo openSdkLoginInfo) {
        LoginManager.getInstance().setAccountInfo(accountInfo);
        LoginManager.getInstance().setOpenSdkLoginInfo(openSdkLoginInfo);
    }

    public static void startMiniAppById(Activity activity, String appId, ExtParams extParams) {
        reportUnavailable(activity, "startMiniAppById " + appId, extParams);
    }

    public static void startMiniAppById(Activity activity, String appId, LaunchParam launchParam, ExtParams extParams) {
        reportUnavailable(activity, "startMiniAppById " + appId, extParams);
    }

    public static void startMiniAppByLink(Activity activity, String link, ExtParams extParams) {
        reportUnavailable(activity, "startMiniAppByLink " + link, extParams);
    }

    public static void stopMiniApp(Context context, MiniAppInfo miniAppInfo, boolean killProcess) {
        QMLog.i(TAG, "stopMiniApp: no mini-game is running (" + ENGINE_UNAVAILABLE_MSG + ")");
    }

    private static void reportUnavailable(final Context context, String what, ExtParams extParams) {
        QMLog.w(TAG, what + ": " + ENGINE_UNAVAILABLE_MSG);
        ResultReceiver receiver = extParams == null ? null : extParams.getResultReceiver();
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putString("errMsg", ENGINE_UNAVAILABLE_MSG);
            receiver.send(ENGINE_UNAVAILABLE, data);
        } else if (context != null) {
            ThreadManager.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, ENGINE_UNAVAILABLE_MSG, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
