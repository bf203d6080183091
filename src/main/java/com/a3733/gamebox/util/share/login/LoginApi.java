/*
 * Runs a ShareSDK login for one platform and hands the outcome back on the main thread. Callers
 * set the platform name and listener, then call login, which drops any saved authorization and
 * asks the platform for user info. The SDK listener turns complete, error and cancel callbacks for
 * the user-info action into Messages on a main-looper Handler. handleMessage then passes the user
 * info to LoginListener on success, or shows a toast on cancel or error.
 */
package com.a3733.gamebox.util.share.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

import login.LoginListener;

public class LoginApi implements Handler.Callback {
    public static final String TAG = LoginApi.class.getSimpleName();
    /**
     * Message.what codes, shared by the SDK callbacks that send them and handleMessage that reads
     * them.
     */
    public static final int MSG_CANCEL = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_COMPLETE = 3;

    public Context context;
    public String platformName;
    public LoginListener loginListener;
    /**
     * Bound to the main looper with this as its callback, so handleMessage runs on the UI thread
     * whichever thread the SDK reports on, and the toasts and listener can touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COMPLETE: {
                Object[] result = (Object[]) msg.obj;
                String platform = (String) result[0];
                // result is built as {platform name, user info map} in onComplete, so this index
                // order must match that.
                HashMap<String, Object> userInfo = (HashMap<String, Object>) result[1];
                if (loginListener != null) {
                    loginListener.onLoginSuccess(platform, userInfo);
                }
            }
            break;
            case MSG_CANCEL: {
                // Cancel only shows a toast; the listener hears nothing.
                Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_ERROR: {
                // Errors also skip the listener: the throwable's message is toasted and its trace
                // printed.
                Throwable throwable = (Throwable) msg.obj;
                String text = "caught error: " + throwable.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
            }
            break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing
        // here.
        return false;
    }

    public void login(Context context) {
        // Keeps the application context rather than the caller's, for toasts that may come after
        // the caller has gone; it is set even when the method returns early below.
        this.context = context.getApplicationContext();
        // With no platform set, or a name ShareSDK returns no platform for, login does nothing and
        // no callback ever comes.
        if (platformName == null) {
            return;
        }

        Platform tp = ShareSDK.getPlatform(platformName);
        if (tp == null) {
            return;
        }

        // Removing a still-valid account forces a fresh authorization each time instead of reusing
        // stored credentials.
        if (tp.isAuthValid()) {
            tp.removeAccount(true);
        }

        tp.SSOSetting(false);  //设置false表示使用SSO授权方式
        tp.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // Only the user-info action is forwarded; other actions are dropped.
                if (action == Platform.ACTION_USER_INFOR) {
                    for (String key : res.keySet()) {
                        Object value = res.get(key);
                        Log.v(TAG, key + " -> " + value);
                    }

                    Message msg = new Message();
                    msg.what = MSG_COMPLETE;
                    msg.arg2 = action;
                    // The order is platform name, then user info map, as handleMessage reads it.
                    msg.obj = new Object[]{plat.getName(), res};
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_ERROR;
                    msg.arg2 = action;
                    msg.obj = throwable;
                    handler.sendMessage(msg);
                }
                // Printed for every action, but forwarded only for the user-info one.
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_CANCEL;
                    msg.arg2 = action;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }
        });
        // The listener must be registered before this call, since it is the only way the result
        // comes back.
        tp.showUser(null);//授权并获取用户信息

    }

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void setOnLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

}
