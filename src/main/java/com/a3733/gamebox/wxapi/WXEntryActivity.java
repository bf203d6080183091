/*
 * Receives WeChat SDK callbacks for a share or a login, turns them into app events, then closes
 * itself. onCreate builds the IWXAPI and hands it the launching intent, and that leads to onResp.
 * A share response reports to the pending static sShareData. A login response posts state codes
 * through RxBus. In normal login mode the auth code goes out as a TextPair for a listener
 * elsewhere, while in mini-game mode this class exchanges the code for an access token over HTTP
 * itself. The static accreditType must be set before WeChat returns here, and it is reset to
 * normal after each response.
 */
package com.a3733.gamebox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqminisdk.event.QQMiniGameLoginResultEvent;
import com.tencent.qqminisdk.manager.QQMiniGameManager;

import java.io.IOException;

import app.core.RxBus;

import app.util.ShareConfig;

import app.pair.TextPair;

import app.util2.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    public IWXAPI api;
    /**
     * Static so that the code starting a login can pick the mode before WeChat launches this
     * activity; onResp compares it with 1, the value of ACCREDIT_MINI_GAME, and resets it
     * afterwards.
     */
    public static int accreditType = 0;
    public static final int ACCREDIT_NORMAL = 0;
    public static final int ACCREDIT_MINI_GAME = 1;
    /**
     * Pending share target, set by the code that starts a share; onResp takes and clears it so one
     * response notifies it at most once.
     */
    public static ShareData sShareData;

    /**
     * Wraps the state in a QQMiniGameLoginResultEvent on the RxBus; onResp uses 1 when a mini-game
     * token request starts, 2 on errors, 3 on cancel and 4 on denial.
     */
    public static void postLoginResult(int state) {
        RxBus.getDefault().post(new QQMiniGameLoginResultEvent(state));
    }

    /**
     * Builds the OAuth access_token GET URL from the app id, the secret and the one-time code,
     * then runs the request asynchronously.
     */
    public final void requestAccessToken(String code) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(ShareConfig.getInstance().getWxAppId())
                .append("&secret=").append(ShareConfig.getInstance().getWxAppSecret())
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");
        // enqueue delivers both callbacks on an OkHttp worker thread, which is why the login
        // result is posted through runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(sb.toString()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> postLoginResult(2));
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string because it is both
                // parsed here and passed on whole.
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when a key is absent, so a reply without
                    // access_token or openid, such as an error object, ends in the catch and posts
                    // state 2.
                    String token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");

                    if (token!=null && openid!=null) {
                        // Hands the full JSON reply, not just the token, to the mini-game manager,
                        // with an empty first argument.
                        QQMiniGameManager.get().upQQMiniGameOpenLoginInfo(WXEntryActivity.this, "", body);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> postLoginResult(2));
                } finally {
                    // Runs after success and failure alike, so the activity does not stay open
                    // once the exchange ends.
                    finish();
                }
            }
        });
    }

    public final void postAuthCode(final String code) {
        // A no-argument Handler is bound to the calling thread's looper, so posting defers the
        // event until the current callback has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posts the code for a listener elsewhere to exchange; onResp has already
                // called finish().
                RxBus.getDefault().post(new TextPair(code));
            }
        });
    }

    /**
     * Same deferral as postAuthCode, used for the plain state events.
     */
    public final void postLoginResultAsync(final int state) {
        Handler handler = new Handler();
        handler.post(() -> postLoginResult(state));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance().getWxAppId(), false);

        // Dispatches the intent WeChat launched this activity with to onReq or onResp of this
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share replies are picked out by both command type and class; everything else falls
        // through to the login handling, which casts to SendAuth.Resp.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                && resp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp sendResp = (SendMessageToWX.Resp) resp;
            if (sShareData != null) {
                // Copied to a local and cleared before notifying, so a repeated response finds
                // null and only finishes.
                ShareData shareData = sShareData;
                sShareData = null;
                // Maps the error code to share results: cancel gives 2, success gives 0, and any
                // other code gives 1.
                switch (sendResp.errCode) {
                    //用户取消
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        shareData.notifyShareResult(getApplicationContext(), 2);
                        break;
                    //成功
                    case BaseResp.ErrCode.ERR_OK:
                        shareData.notifyShareResult(getApplicationContext(), 0);
                        break;
                    default:
                        shareData.notifyShareResult(getApplicationContext(), 1);
                }
            }
            finish();
            // Reset here as well, because this branch returns before the reset at the end of the
            // method.
            accreditType = ACCREDIT_NORMAL;
            return;
        }

        //微信登录
        switch (resp.errCode) {
            // 成功
            case BaseResp.ErrCode.ERR_OK:
                // 授权后得到 Code 值
                String code = ((SendAuth.Resp) resp).code;
                LogUtils.debug("微信登录", "wxCode--->" + (code != null ? "***" : null));
                // Mini-game mode posts state 1 first and then starts the token request; finishing
                // is left to requestAccessToken's callbacks.
                if (accreditType == 1) {
                    postLoginResultAsync(1);
                    requestAccessToken(code);
                } else {
                    postAuthCode(code);
                    finish();
                }
                break;

            // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                postLoginResultAsync(3);
                finish();
                break;

            // 用户拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                postLoginResultAsync(4);
                finish();
                break;

            // Any other error code posts 2.
            default:
                postLoginResultAsync(2);
                finish();
                break;
        }

        // Makes the next login start in normal mode unless its caller sets the mini-game mode
        // again.
        accreditType = ACCREDIT_NORMAL;
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Opens the app's own launcher activity whenever WeChat forwards a message; the message
        // content is not used.
        if (wxMediaMessage != null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject iObject = wxMediaMessage.mediaObject;
            // Only app-extend objects are shown, and their extInfo string is toasted as is.
            if (iObject != null && iObject instanceof WXAppExtendObject) {
                WXAppExtendObject obj = (WXAppExtendObject) iObject;
                Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
