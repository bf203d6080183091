/*
 * Sends OAuth requests to the channel backend and holds helpers for the login screen. requestOauth
 * picks the base URL from the SDK config's debug flag and appends the request's path. It then
 * posts the JSON body on a network task and hands the callback either the parsed JSON object or a
 * failure. The install checks ask the QQ or WX SDK helper first and query the package manager only
 * if that call throws. showLastLoginUser fills a supplied view from a cached user, and showToast
 * hops to the main handler when it is called off the main thread.
 */
package channel.oauth.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqmini.minigame.opensdk.R;
import com.tencent.qqmini.minigame.opensdk.account.MiniOpenSDKDataProvider;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.minigame.opensdk.qq.QQOpenSdkHelper;
import com.tencent.qqmini.minigame.opensdk.wx.WXOpenSDKHelper;
import com.tencent.qqmini.minigame.widget.RoundedImageView;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.utils.ViewUtils;
import com.tencent.tauth.Tencent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.account.record.user.cache.model.UserInfo;

import app.thread.AsyncRunner;

import org.json.JSONObject;

public class SdkRequestDispatcher {

    /**
     * The callback may be null; the request is still sent and its outcome is only logged. Results
     * reach the callback from the request proxy's listener, not necessarily on the main thread.
     */
    public static void requestOauth(final OauthRequest sdkRequest, @Nullable final AsyncResult callback) {

        Context context = AppLoaderFactory.g().getContext();
        OpenSdkConfig sdkConfig = MiniOpenSDKDataProvider.getOpenSdkConfig(context);
        // The test base URL is used only when a config exists and flags itself as debug; a null
        // config falls back to the production base.
        boolean isDebug = false;
        if (sdkConfig != null && sdkConfig.isDebugVersion) {
            isDebug = true;
        }
        StringBuilder urlBuilder = new StringBuilder(isDebug ? "https://api.qqminigame.qq.com/test" : "https://api.qqminigame.qq.com");
        // The path is appended as is, so each getPath must begin with a slash, as every shown
        // request does.
        final String url = urlBuilder.append(sdkRequest.getPath()).toString();
        ThreadManager.runNetTask(new Runnable() {
            public void run() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // getRequestJsonString runs here inside the network task, so the platform id is
                // read when the task runs, not when requestOauth is called.
                ProxyManager.get(RequestProxy.class).request(url, sdkRequest.getRequestJsonString().getBytes(StandardCharsets.UTF_8), headers, "POST", 60, new RequestProxy.RequestListener() {
                    public void onRequestHeadersReceived(int statusCode, Map<String, List<String>> headers) {
                    }

                    public void onRequestSucceed(int statusCode, byte[] responseBody, Map<String, List<String>> headers) {
                        try {
                            String resultStr = new String(responseBody);
                            if (ProxyManager.get(MiniAppProxy.class).isDebugVersion()) {
                                QMLog.i("ChannelSdkOauthUtils", "onRequestSucceed result:" + resultStr);
                            }
                            // Any failure while decoding or parsing the body, such as a body that
                            // is not a JSON object, falls into the catch. Such a failure is
                            // reported exactly like a transport failure, so true always comes with
                            // a parsed object.
                            JSONObject resultJo = new JSONObject(resultStr);
                            if (callback != null) {
                                callback.onReceiveResult(true, resultJo);
                            }
                        } catch (Throwable t) {
                            QMLog.e("ChannelSdkOauthUtils", "onRequestSucceed map res throw t:", t);
                            if (callback != null) {
                                callback.onReceiveResult(false, null);
                            }
                        }
                    }

                    // Transport failures are logged and reported as false with null data, the same
                    // shape as a parse failure.
                    public void onRequestFailed(int httpConnectCode, String msg) {
                        QMLog.e("ChannelSdkOauthUtils", "onRequestFailed code:" + httpConnectCode + ", errorMsg:" + msg);
                        if (callback != null) {
                            callback.onReceiveResult(false, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * A null SDK instance gives false, and otherwise the SDK's own answer is returned. Only if the
     * SDK call throws is the package manager asked: a found package gives true, and
     * NameNotFoundException gives false.
     */
    public static boolean isQQInstalled(Context context) {
        boolean installed = true;
        boolean defaultResult = false;
        try {
            Tencent tencent = QQOpenSdkHelper.getQQApi(context);
            if (tencent == null) {
                return false;
            }
            return tencent.isQQInstalled(context);
        } catch (Throwable t) {
            QMLog.e("PackageUtils", "tencent.isQQInstalled throw t", t);
            PackageManager packageManager = context.getPackageManager();
            try {
                if (packageManager.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_ACTIVITIES) == null) {
                    installed = false;
                }
                return installed;
            } catch (PackageManager.NameNotFoundException e) {
                QMLog.e("PackageUtils", "getPackageInfo com.tencent.mobileqq throw e", e);
                return defaultResult;
            }
        }
    }

    /**
     * Returns false without touching the view when the view, the user or its login info is
     * missing, or when the login type is neither 1 nor 2. Otherwise the avatar, nickname and type
     * icon are filled in and true is returned. Type 2 picks the QQ icon and type 1 the WX icon.
     * infoView must contain views with all three ids.
     */
    public static boolean showLastLoginUser(Context context, View infoView, UserInfo userInfo) {
        OpenSdkLoginInfo loginInfo;
        if (infoView == null) {
            return false;
        }
        if (userInfo == null || (loginInfo = userInfo.loginInfo) == null) {
            return false;
        }
        int loginType = loginInfo.getLoginType();
        if (loginType != 2 && loginType != 1) {
            return false;
        }
        RoundedImageView lastUserAvatar = (RoundedImageView) infoView.findViewById(R.id.last_user_avatar);
        // A 19 dp radius on the 38 dp square avatar draws it as a circle.
        lastUserAvatar.setRadius(ViewUtils.dpToPx(19.0f));
        lastUserAvatar.setImageDrawable(ProxyManager.get(MiniAppProxy.class).getDrawable(context, userInfo.avatarUrl, ViewUtils.dpToPx(38.0f), ViewUtils.dpToPx(38.0f), null));
        ((TextView) infoView.findViewById(R.id.last_user_nick)).setText(userInfo.nickname);
        ((ImageView) infoView.findViewById(R.id.last_login_type)).setImageResource(loginType == 2 ? R.drawable.mini_sdk_ic_login_qq_type : R.drawable.mini_sdk_ic_login_wx_type);
        return true;
    }

    /**
     * Follows the same order as isQQInstalled, using the WX SDK helper and falling back to the
     * package manager.
     */
    public static boolean isWXInstalled(Context context) {
        boolean installed = true;
        boolean defaultResult = false;
        try {
            IWXAPI iwxapi = WXOpenSDKHelper.getWXAPI(context);
            if (iwxapi == null) {
                return false;
            }
            return iwxapi.isWXAppInstalled();
        } catch (Throwable t) {
            QMLog.e("PackageUtils", "iwxapi.isWXAppInstalled throw t", t);
            PackageManager packageManager = context.getPackageManager();
            try {
                if (packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES) == null) {
                    installed = false;
                }
                return installed;
            } catch (PackageManager.NameNotFoundException e) {
                QMLog.e("PackageUtils", "getPackageInfo com.tencent.mm throw e", e);
                return defaultResult;
            }
        }
    }


    /**
     * Toasts must be shown on the main thread, so an off-thread call is posted to
     * AsyncRunner.mainHandler. In that case the method returns before the toast appears.
     */
    public static void showToast(Context context, String text) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            AsyncRunner.mainHandler.post(()-> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
