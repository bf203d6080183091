/*
 * Starts the mini-game SDK and launches mini games for the signed-in app user through one lazily
 * created shared instance. `init` must run first, because `startMiniApp` and `setUserInfo` stop
 * early while `sdkInitialized` is false. A launch goes from `startMiniAppById` or
 * `startMiniAppByLink` to `startMiniApp`, which checks login, then calls
 * `GameApi.loadQqMiniGameFcm`. It parses the returned QQ or WeChat JSON into an
 * `OpenSdkLoginInfo`, passes the account to the SDK through `setUserInfo`, and then calls
 * `launchMiniApp`. The separate `upQQMiniGameOpenLoginInfo` path parses fresh auth JSON, applies
 * it, broadcasts it and uploads the raw strings. The `startedGame` flag records a successful
 * launch reported to the default result receiver.
 */
package com.tencent.qqminisdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.cwbgamebox.bean.BeanQQMiniGameFCM;
import com.a3733.cwbgamebox.ui.home.OnlinePlaySynthesisActivity;
import com.a3733.cwbgamebox.ui.home.UpGameListActivity;
import com.a3733.cwbgamebox.ui.home.UpIndexActivity;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.launcher.model.AccountInfo;
import com.tencent.qqmini.sdk.launcher.model.ExtParams;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqminisdk.activity.JumpActivity;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AppPrefs;
import app.user.UserManager;

import app.util.ShareConfig;

import app.util2.ToastUtil;

import org.json.JSONObject;

/**
 * QQ小游戏管理类
 */
public class QQMiniGameManager {

    /**
     * Action of the broadcast sent by `sendLoginResult`.
     */
    public final static String ACTION_QQ_MINI_GAME_LOGIN = "com.a3733.gamebox.action_QQ_MINI_GAME_LOGIN";

    public final String logTag = QQMiniGameManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in `get` never hands another thread a partly
     * constructed instance.
     */
    public volatile static QQMiniGameManager manager;
    /**
     * Set once by `init` and never cleared here; `startMiniApp` and `setUserInfo` refuse to
     * proceed while it is false.
     */
    public boolean sdkInitialized = false;
    /**
     * Becomes true only when the default receiver built in `launchMiniApp` gets result code 0;
     * callers reset it through `setStartedGame`.
     */
    public boolean startedGame = false;

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static QQMiniGameManager get() {
        if (manager == null) {
            synchronized (QQMiniGameManager.class) {
                if (manager == null) {
                    manager = new QQMiniGameManager();
                }
            }
        }
        return manager;
    }

    /**
     * Keys read from the server's auth JSON by `jsonToQQInfo` and `jsonToWxInfo`.
     */
    public final static String AUTH_KEY_PAY_TOKEN = "pay_token";
    public final static String AUTH_KEY_ACCESS_TOKEN = "access_token";
    public final static String AUTH_KEY_OPEN_ID = "openid";
    public final static String AUTH_KEY_EXPIRES_TIME = "expires_time";
    public final static String AUTH_KEY_EXPIRES_IN = "expires_in";

    /**
     * A non-empty `link` wins over `appId`. The app's UUID from `AppPrefs` goes to the SDK as
     * custom info. When no receiver is passed, a default one is created on the main looper.
     */
    public final void launchMiniApp(Activity activity, String appId, String link, ResultReceiver resultReceiver) {
        ExtParams extParams = new ExtParams();
        extParams.setCustomInfo(AppPrefs.getInstance().getUuid());
        extParams.setResultReceiver(resultReceiver == null ? new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // A failed launch (nonzero code) from a page not listed in `isQQMiniGamePage`
                // opens `MainActivity`. For example, a failure reported while a `JumpActivity` is
                // the caller lands the user on the main screen, while a failure from
                // `SearchActivity` stays put.
                if (resultCode != 0 && !isQQMiniGamePage(activity)) {
                    MainActivity.start(activity, null);
                }
                if (resultCode == 0) {
                    startedGame = true;
                }
            }
        } : resultReceiver);
        if (!TextUtils.isEmpty(link)) {
            MiniSDK.startMiniAppByLink(activity, link, extParams);
        } else {
            MiniSDK.startMiniAppById(activity, appId, extParams);
        }
    }

    /**
     * The gates run in a fixed order: SDK initialized, app user logged in, then the server check.
     * Each early exit finishes a `JumpActivity` caller so that routing screen is not left open.
     */
    public void startMiniApp(final Activity activity, final String appId, final String link, final ResultReceiver resultReceiver) {
        if (!sdkInitialized) {
            ToastUtil.showToast(activity, "小游戏sdk未初始化");
            if (activity instanceof JumpActivity) {
                activity.finish();
            }
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            if (activity instanceof JumpActivity) {
                activity.finish();
            }
            return;
        }
        GameApi.getInstance().loadQqMiniGameFcm(activity, appId, link, "1", new ApiCallback<BeanQQMiniGameFCM>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(activity, msg);
                // For codes -31 and -30 the message is still shown, but a `JumpActivity` caller is
                // left open.
                if (code != -31 && code != -30) {
                    if (activity instanceof JumpActivity) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSuccess(BeanQQMiniGameFCM bean) {
                // When both JSON strings are present, the QQ parse runs second and its result
                // replaces the WeChat one. When neither is present, `null` is passed on.
                OpenSdkLoginInfo openSdkLoginInfo = null;
                if (bean != null && bean.getData() != null) {
                    String wxInfoJson = bean.getData().getWechat_info();
                    String qqInfoJson = bean.getData().getQq_info();
                    if (!TextUtils.isEmpty(wxInfoJson)) {
                        openSdkLoginInfo = jsonToWxInfo(activity, wxInfoJson);
                    }
                    if (!TextUtils.isEmpty(qqInfoJson)) {
                        openSdkLoginInfo = jsonToQQInfo(activity, qqInfoJson);
                    }
                }
                // Called even when `openSdkLoginInfo` is null, so the app account still reaches
                // the SDK without third-party login data.
                setUserInfo(activity, openSdkLoginInfo);
                // Exactly one of link or appId is forwarded non-empty, matching the choice
                // `launchMiniApp` makes.
                if (!TextUtils.isEmpty(link)) {
                    launchMiniApp(activity, "", link, resultReceiver);
                } else {
                    launchMiniApp(activity, appId, "", resultReceiver);
                }
                // Closes any open `JumpActivity` once the launch has been requested, not just the
                // one passed in.
                ActivityUtils.finishActivity(JumpActivity.class);
            }
        });
    }

    public void startMiniAppById(Activity activity, String appId) {
        startMiniApp(activity, appId, "", null);
    }

    public void startMiniAppByLink(Activity activity, String link) {
        startMiniApp(activity, "", link, null);
    }

    /**
     * Repeated calls return at once because of the flag. The three proxy implementations are
     * registered before `MiniSDK.init` so the SDK can resolve them. The OpenSDK login layer is
     * then set up with the QQ and WeChat app ids from `ShareConfig`, OAuth off and debug off.
     */
    public void init(Context context) {
        if (sdkInitialized) return;

        sdkInitialized = true;
        proxyservice.ProxyServiceEngine.instance.register(com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy.class, com.tencent.qqminisdk.proxy.ShareProxyImpl.class);
        proxyservice.ProxyServiceEngine.instance.register(com.tencent.qqmini.sdk.launcher.core.proxy.MiniCustomizedProxy.class, com.tencent.qqminisdk.proxy.MiniCustomizedProxyImpl.class);
        proxyservice.ProxyServiceEngine.instance.register(com.tencent.qqmini.minigame.external.proxy.IMiniGameChannelInfoProxy.class, com.tencent.qqminisdk.proxy.MiniGameChannelInfoProxyImpl.class);
        MiniSDK.init(context.getApplicationContext());

        // 初始化openSDK
        OpenSdkLoginManager.init(new OpenSdkConfig.Builder()
                .setUseOauth(false)
                .setQqOpenAppId(ShareConfig.getInstance().getQqAppId())//qq public
                .setWxOpenAppId(ShareConfig.getInstance().getWxAppId())//微信public
                .setIsDebugEnv(false)
                .build());
    }

    /**
     * 如果当前是QQ小游戏跳转页面
     */
    public boolean isQQMiniGamePage(Activity activity) {
        // These are the pages from which a failed launch does not redirect to `MainActivity`.
        return activity instanceof UpIndexActivity
                || activity instanceof MainActivity
                || activity instanceof SearchActivity
                || activity instanceof UpGameListActivity
                || activity instanceof OnlinePlaySynthesisActivity;
    }

    public boolean isStartedGame() {
        return startedGame;
    }

    public void setStartedGame(boolean startedGame) {
        this.startedGame = startedGame;
    }

    /**
     * Builds QQ login info (type 2) under the QQ app id. Each field is copied only if its key
     * exists: `access_token` becomes the pay access token, `openid` the pay open id and
     * `pay_token` the pay open key. Empty input or a JSON parse error returns null, and the error
     * is logged.
     */
    public OpenSdkLoginInfo jsonToQQInfo(Activity activity, String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            OpenSdkLoginInfo openSdkLoginInfo = new OpenSdkLoginInfo();
            JSONObject jsonObject = new JSONObject(json);
            openSdkLoginInfo.setAppId(ShareConfig.getInstance().getQqAppId());
            openSdkLoginInfo.setLoginType(2); // 2是QQ
            if (jsonObject.has(AUTH_KEY_EXPIRES_TIME)) {
                openSdkLoginInfo.setExpiresTime(jsonObject.optLong(AUTH_KEY_EXPIRES_TIME));
            }
            if (jsonObject.has(AUTH_KEY_ACCESS_TOKEN)) {
                openSdkLoginInfo.setPayAccessToken(jsonObject.optString(AUTH_KEY_ACCESS_TOKEN));
            }
            if (jsonObject.has(AUTH_KEY_OPEN_ID)) {
                openSdkLoginInfo.setPayOpenId(jsonObject.optString(AUTH_KEY_OPEN_ID));
            }
            if (jsonObject.has(AUTH_KEY_PAY_TOKEN)) {
                openSdkLoginInfo.setPayOpenKey(jsonObject.optString(AUTH_KEY_PAY_TOKEN));
            }
            return openSdkLoginInfo;
        } catch (Exception e) {
            Log.e(logTag, "fromJson:QQ failed.", e);
            return null;
        }
    }

    /**
     * WeChat variant with login type 1 under the WeChat app id. The single `access_token` fills
     * both the pay open key and the pay access token, and `pay_token` is not read. Empty or
     * unparsable input returns null.
     */
    public OpenSdkLoginInfo jsonToWxInfo(Activity activity, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            OpenSdkLoginInfo openSdkLoginInfo = new OpenSdkLoginInfo();
            JSONObject jsonObject = new JSONObject(json);
            openSdkLoginInfo.setAppId(ShareConfig.getInstance().getWxAppId());
            openSdkLoginInfo.setLoginType(1);
            if (jsonObject.has(AUTH_KEY_EXPIRES_TIME)) {
                openSdkLoginInfo.setExpiresTime(jsonObject.optLong(AUTH_KEY_EXPIRES_TIME));
            }
            if (jsonObject.has(AUTH_KEY_ACCESS_TOKEN)) {
                String authCode = jsonObject.optString(AUTH_KEY_ACCESS_TOKEN);
                openSdkLoginInfo.setPayOpenKey(authCode);
                openSdkLoginInfo.setPayAccessToken(authCode);
            }
            if (jsonObject.has(AUTH_KEY_OPEN_ID)) {
                openSdkLoginInfo.setPayOpenId(jsonObject.optString(AUTH_KEY_OPEN_ID));
            }
            return openSdkLoginInfo;
        } catch (Exception e) {
            Log.e(logTag, "fromJson:Wechat failed.", e);
            return null;
        }
    }

    /**
     * Needs both SDK initialization and a current user; otherwise it logs whether the user was
     * missing and returns. The account is built from user id, username and the decrypted token's
     * bytes in the platform default charset.
     */
    public void setUserInfo(Activity activity, OpenSdkLoginInfo openSdkLoginInfo) {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (!sdkInitialized || user == null) {
            Log.e(logTag, "未初始化或未登录=" + (user == null));
            return;
        }
        // 传入用户信息
        MiniSDK.setLoginInfo(activity,
                new AccountInfo(
                        user.getUserId(),
                        user.getUsername(),
                        UserManager.getInstance().getDecryptedToken().getBytes()),
                openSdkLoginInfo);
    }


    /**
     * Prefers WeChat here, falling back to QQ only when the WeChat parse gives null; this is the
     * reverse of the precedence in `startMiniApp`. The SDK update and broadcast happen only if one
     * parse succeeds, but both raw strings are uploaded in every case.
     */
    public void upQQMiniGameOpenLoginInfo(Activity activity, String qqInfoJson, String wxInfoJson) {
        OpenSdkLoginInfo openSdkLoginInfo = null;
        openSdkLoginInfo = jsonToWxInfo(activity, wxInfoJson);
        if (openSdkLoginInfo == null) {
            openSdkLoginInfo = jsonToQQInfo(activity, qqInfoJson);
        }
        if (openSdkLoginInfo != null) {
            setUserInfo(activity, openSdkLoginInfo);
            sendLoginResult(activity, openSdkLoginInfo);
        }
        GameApi.getInstance().uploadQqMiniGameAuthKey(activity, qqInfoJson, wxInfoJson);
    }

    /**
     * `setPackage` limits delivery to one fixed package. The `content` extra carries the login
     * info's JSON text, or null when no info is given.
     */
    public void sendLoginResult(Activity activity, OpenSdkLoginInfo loginInfo) {
        Intent intent = new Intent(ACTION_QQ_MINI_GAME_LOGIN);
        intent.setPackage("com.bayuol.qqss");
        intent.putExtra("content", loginInfo == null ? null : loginInfo.toLoginInfoJson().toString());
        activity.sendBroadcast(intent);
    }

}
