/*
 * Receives the outcome of a QQ authorization and turns it into a result for the host. A JSONObject
 * result is handed to AsyncRunner, parsed into an OpenSdkLoginInfo, saved through
 * OpenSdkLoginManager and passed to QQLoginHelper.callbackResult. A non-JSON result, a cancel or
 * an error passes null instead. Every path except onWarning ends by finishing the login Activity.
 */
package app.login.callback;

import android.app.Activity;
import android.util.Log;

import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.qq.QQLoginHelper;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import app.thread.AsyncRunner;

import channel.oauth.request.SdkRequestDispatcher;

import org.json.JSONObject;

/**
 * QQ授权登录回调。
 *
 * <p>保存登录信息并回调结果，结束后关闭登录 Activity。
 */
public class QQLoginCallback implements IUiListener {

    private static final String TAG = "QQLoginCallback";

    /**
     * Weak, so a pending login does not keep the Activity alive; every use checks for null again.
     */
    public final WeakReference<Activity> activityRef;
    public final String appId;

    public QQLoginCallback(Activity activity, String appId) {
        this.activityRef = new WeakReference<>(activity);
        this.appId = appId;
    }

    public final void finishActivity() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onComplete(Object nativeEntity) {
        Log.i(TAG, "onComplete:" + nativeEntity);
        // Anything other than a JSONObject, including null, is reported to the host as a null
        // result, meaning failure.
        if (nativeEntity instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) nativeEntity;
            // 交由 AsyncRunner 处理登录数据
            AsyncRunner.execute(() -> handleLoginSuccess(jsonObject));
        } else {
            // 非 JSON 结果，按失败回调
            QQLoginHelper.callbackResult(activityRef.get(), null);
            finishActivity();
        }
    }

    /**
     * 解析登录结果并保存登录信息，回调后关闭登录 Activity。
     * 解析失败时以 null 保存并回调。
     */
    public final void handleLoginSuccess(JSONObject jsonObject) {
        // When the Activity is already gone, nothing is parsed, saved or reported, and
        // finishActivity then does nothing.
        Activity activity = activityRef.get();
        if (activity != null) {
            // 1. 转换登录数据
            OpenSdkLoginInfo loginInfo;
            try {
                loginInfo = new OpenSdkLoginInfo();
                loginInfo.setAppId(appId);
                loginInfo.setLoginType(2);
                // getString and getLong throw when their key is missing, so one absent field among
                // openid, pay_token, access_token and expires_time discards the whole record.
                loginInfo.setPayOpenId(jsonObject.getString("openid"));
                loginInfo.setPayOpenKey(jsonObject.getString("pay_token"));
                loginInfo.setPayAccessToken(jsonObject.getString("access_token"));
                loginInfo.setExpiresTime(jsonObject.getLong("expires_time"));
            } catch (Exception e) {
                Log.e(TAG, "qqJsonToOpenSdkLoginInfo: failed.", e);
                // This null is still passed to saveLoginInfo and to the host below.
                loginInfo = null;
            }

            // 2. 入库登录信息
            OpenSdkLoginManager.saveLoginInfo(activity.getApplicationContext(), loginInfo);
            SdkRequestDispatcher.showToast(activity, "QQ登录成功");
            Log.i(TAG, "onComplete: callReceiver");
            // 回调给宿主
            QQLoginHelper.callbackResult(activityRef.get(), loginInfo);
        }

        // 关闭登录 Activity
        finishActivity();
    }

    @Override
    public void onCancel() {
        Activity activity = activityRef.get();
        if (activity != null) {
            SdkRequestDispatcher.showToast(activity.getApplicationContext(), "QQ登录取消");
        }
        // The Activity is read again here; if it has since been collected, the host callback also
        // receives a null Activity.
        QQLoginHelper.callbackResult(activityRef.get(), null);
        finishActivity();
        Log.i(TAG, "onCancel");
    }

    @Override
    public void onError(UiError error) {
        Activity activity = activityRef.get();
        if (activity != null) {
            SdkRequestDispatcher.showToast(activity.getApplicationContext(), "QQ登录失败");
        }
        QQLoginHelper.callbackResult(activityRef.get(), null);
        finishActivity();
        Log.i(TAG, "onError:" + error);
    }

    /**
     * Warnings are only logged: the Activity stays open and no result is sent.
     */
    @Override
    public void onWarning(int cancel) {
        Log.i(TAG, "onWarning:" + cancel);
    }
}
