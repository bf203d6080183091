/*
 * Singleton that sets up the QQ (Tencent) and WeChat SDK clients once, starts QQ or WeChat login,
 * opens WeChat customer service, and reports login outcomes as QQMiniGameLoginResultEvent codes on
 * RxBus. init must run before the other calls: it creates tencent, the QQ login listener and
 * wxApi, and the login methods report failure (2) while those are still null. Every result goes
 * through dispatchLoginResult, so callers and SDK callbacks need to be on a looper thread. The QQ
 * outcome arrives through loginListener, which getLoginListener exposes.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bayuol.qqss.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqminisdk.event.QQMiniGameLoginResultEvent;
import com.tencent.qqminisdk.manager.QQMiniGameManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.RxBus;
import app.util2.ToastUtil;

public class SocialLoginManager {
    private final String TAG = SocialLoginManager.class.getSimpleName();

    private static volatile SocialLoginManager instance;

    private Tencent tencent;
    private String openId;
    private String pendingOpenId;
    /**
     * Login scope passed to tencent.login; set to "all" in initQq, so it stays null until init has
     * run.
     */
    private String scope;
    private String tag;
    /**
     * Set once by init and never cleared; loginQq also requires it before starting a login.
     */
    private boolean initialized = false;

    /**
     * Built in initQq and passed to tencent.login; null until init.
     */
    private IUiListener loginListener;
    private IUiListener authListener;

    /**
     * WeChat API client, registered with the WeChat app id in initWechat; null until init, which
     * loginWechat checks before use.
     */
    private IWXAPI wxApi;

    /**
     * Static, so the runnable posted by dispatchLoginResult only carries the code.
     */
    private static void postLoginResult(int code) {
        RxBus.getDefault().post(new QQMiniGameLoginResultEvent(code));
    }

    /**
     * Double-checked lazy singleton. The volatile field makes the fully built instance visible to
     * other threads.
     */
    public static SocialLoginManager getInstance() {
        if (instance == null) {
            synchronized (SocialLoginManager.class) {
                if (instance == null) {
                    instance = new SocialLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * wxApi is only set by init, so this needs init to have run first.
     */
    public void openWechatCustomerService(Activity activity) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(activity, activity.getString(R.string.wechat_client_is_not_installed));
            return;
        }

        // 微信客户端支持的 API 版本
        if (wxApi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
            wxApi.sendReq(req);
        }

    }

    private void initQq(Activity activity) {
        ShareConfig shareConfigProperty = ShareConfig.getInstance();

        // The QQ app id comes from ShareConfig, and the instance is given the application context
        // instead of the activity passed in.
        tencent = Tencent.createInstance(shareConfigProperty.getQqAppId(), activity.getApplicationContext());
        Tencent.setIsPermissionGranted(true);

        scope = "all";

        // This listener captures the activity given to the first init call; because init runs
        // once, later activities never replace it.
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.e(TAG, "onComplete");
                try {
                    // The response must be a JSONObject with an integer "ret". If "ret" is
                    // missing, the error is only printed and no result is dispatched.
                    JSONObject obj = (JSONObject) o;
                    int ret = obj.getInt("ret");
                    // ret为0代表登录成功，成功则上报登录信息
                    if (ret == 0) {
                        // Only on ret 0 is the whole response string reported to
                        // QQMiniGameManager, and that happens before the success code is
                        // dispatched.
                        QQMiniGameManager.get().upQQMiniGameOpenLoginInfo(activity, o.toString(), "");
                        dispatchLoginResult(1);
                    } else {
                        dispatchLoginResult(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Log.e(TAG, "onError=" + uiError.toString());
                // Any SDK error is reported as plain failure (2); the UiError details go only to
                // the log.
                dispatchLoginResult(2);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel");
                dispatchLoginResult(3);
            }

            // Warnings are logged only and dispatch no result.
            @Override
            public void onWarning(int i) {
                Log.e(TAG, "onWarning=" + i);
            }
        };
    }

    public IUiListener getLoginListener() {
        return loginListener;
    }


    private void initWechat(Activity activity) {
        // init sets initialized before calling this, so this branch is always taken when called
        // from init.
        if (initialized) {
            String wx_appid = ShareConfig.getInstance().getWxAppId();

            // 注册AppID
            wxApi = WXAPIFactory.createWXAPI(activity, wx_appid, false);
            // Registering the app id with the WeChat client is what lets the later sendReq calls
            // reach it.
            wxApi.registerApp(wx_appid);
        } else {
            dispatchLoginResult(2);
        }

    }

    /**
     * Runs once, and later calls are ignored even with another activity. The flag is set first
     * because initWechat checks it.
     */
    public void init(Activity activity) {
        if (!initialized) {
            initialized = true;
            initQq(activity);
            initWechat(activity);
        }
    }

    public void loginQq(Activity activity) {
        // tencent is null until init has run, so an early call reports failure instead of
        // throwing.
        if (tencent == null) {
            dispatchLoginResult(2);
            return;
        }

        if (!tencent.isQQInstalled(activity)) {
            // Code 5 tells listeners the client is missing, and the toast is shown as well.
            dispatchLoginResult(5);
            ToastUtil.show(activity, activity.getString(R.string.qq_client_is_not_installed));
            return;
        }

        // Login starts only when there is no valid session. An existing session reports failure
        // (2), not success.
        if (!tencent.isSessionValid() && initialized) {
            tencent.login(activity, scope, loginListener);
        } else {
            dispatchLoginResult(2);
        }
    }

    /**
     * The WeChat auth result arrives outside this class, so only the early failures are dispatched
     * here.
     */
    public void loginWechat(Activity activity) {
        if (wxApi == null) {
            dispatchLoginResult(2);
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            dispatchLoginResult(5);
            ToastUtil.show(activity, activity.getString(R.string.wechat_client_is_not_installed));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scopes are sent as one comma-separated string, and state carries the fixed value
        // "none".
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        wxApi.sendReq(req);
    }


    // code：1 成功，2 失败，3 取消，5 未安装客户端
    protected void dispatchLoginResult(final int code) {
        // new Handler() binds to the calling thread's looper, so callers need a looper thread. The
        // event is posted on a later loop pass, not sent inline.
        new Handler().post(() -> postLoginResult(code));
    }
}
