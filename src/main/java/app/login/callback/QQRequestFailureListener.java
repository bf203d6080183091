/*
 * Handles every network, HTTP, URL, JSON, IO and unknown failure of an IRequestListener the same
 * way. It reads the val$mdO6784Ooo handler from this listener viewed as QQOpenSdkHelper$mdO6784Ooo
 * and, when it is set, calls saveUserInfo(null) on it as an SdkLoginManager, which removes the
 * stored user info. Callbacks not overridden here are left to the concrete subclass.
 */
package app.login.callback;

import com.tencent.open.utils.HttpUtils;
import com.tencent.qqmini.minigame.opensdk.qq.QQOpenSdkHelper$mdO6784Ooo;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import app.callback2.LoginResultHandler;

import app.login.SdkLoginManager;

import org.json.JSONException;

/**
 * QQ请求失败统一处理的 RequestListener 基类。
 *
 * <p>任一 HTTP/网络异常时，调用 {@code saveUserInfo(null)} 清除已保存的用户信息。
 * 回调对象由子类 {@code QQOpenSdkHelper$mdO6784Ooo} 持有。
 */
public abstract class QQRequestFailureListener implements IRequestListener {

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        // The cast requires the concrete listener to be a QQOpenSdkHelper$mdO6784Ooo, and the
        // handler to be an SdkLoginManager; any other type fails with ClassCastException. A null
        // handler means the failure is ignored.
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        // Same clearing as on timeout; no handler looks at the exception itself.
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onJSONException(JSONException e) {
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onIOException(IOException e) {
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }

    @Override
    public void onUnknowException(Exception e) {
        // Unknown exceptions are treated like network failures and also remove the stored user
        // info.
        LoginResultHandler loginResultHandler = ((QQOpenSdkHelper$mdO6784Ooo) this).val$mdO6784Ooo;
        if (loginResultHandler != null) {
            ((SdkLoginManager) loginResultHandler).saveUserInfo(null);
        }
    }
}
