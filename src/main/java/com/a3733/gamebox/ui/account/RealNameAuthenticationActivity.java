/*
 * Handles a quick real-name check requested through a data URI. When the user is logged in, it
 * refreshes the extended user info, opens CertificationActivity if the returned status is neither
 * 1 nor 2, and then reports the final status. The report goes either as a cloud-game transparent
 * message or as a broadcast, addressed by the URI's action and packageName parameters. authUri and
 * isInCloud are the state shared with sendAuthResult, and onNewIntent refreshes isInCloud when a
 * new intent reaches this instance. Every report ends by calling onBackPressed, which closes the
 * screen.
 */
package com.a3733.gamebox.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;

import app.cloud.CloudGameManager;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AppPrefs;
import app.user.UserManager;

import org.json.JSONObject;

/**
 * 快速认证
 *
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    /**
     * Request code for CertificationActivity; onActivityResult matches it to re-query the status
     * without opening certification a second time.
     */
    public final int certificationRequestCode = 10001;
    /**
     * Data URI of the launching intent; sendAuthResult reads its action and packageName parameters
     * and sends nothing at all while it is null.
     */
    public Uri authUri;
    public boolean isInCloud = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            finish();
            return;
        }
        authUri = getIntent().getData();
        isInCloud = getIntent().getBooleanExtra("IS_IN_CLOUD", false);
        // There are three routes. Logged in with a URI queries the status at once. When not the
        // task root with the privacy tips flag off, a logged-out user is sent to MainActivity.
        // Anything else relaunches through a wrapped URI. Logged in without a URI in the middle
        // route leaves the screen open with no request.
        if (UserManager.getInstance().isLoggedIn() && authUri != null) {
            //直接请求认证状态
            requestAuthStatus(true);
        } else if (!isTaskRoot()
                && !AppPrefs.getInstance().isShowPrivacyAndPermissionTips()) {
            //不是任务栈根且未登录时，跳转到主页面
            if (!UserManager.getInstance().isLoggedIn()) {
                // Hands the raw URI string, or an empty string when there is none, to MainActivity
                // and closes this screen.
                MainActivity.start(this, null, getIntent().getData() != null ? getIntent().getData().toString() : "");
                finish();
                return;
            }
        } else {
            // Wraps the original URI string as the data query parameter of a new action URI, which
            // is started in a new task before this screen finishes.
            Uri uri = new Uri.Builder().scheme("a3733")
                    .authority("action")
                    .appendQueryParameter("data", getIntent().getData() != null ? getIntent().getData().toString() : "")
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 请求认证状态
     *
     * @param isFastCert 未认证时是否跳转实名认证页
     */
    public final void requestAuthStatus(boolean isFastCert) {
        // 刷新用户认证状态
        GameApi.getInstance().getUserInfoExWithHint(true, mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onFail(int code, String msg) {
                // A failed request reports null, which sendAuthResult turns into auth_status 3.
                sendAuthResult(null);
            }

            @Override
            public void onSuccess(JBeanUserEx bean) {
                BeanUserEx userEx = bean.getData();
                // With isFastCert true, status 1 or 2 reports at once and any other status opens
                // CertificationActivity instead of reporting. The report then waits for
                // onActivityResult, whose second query passes false and so always reports.
                if (userEx != null && isFastCert) {
                    //状态为1或2时跳过实名认证流程
                    int authStatus = userEx.getAuthStatus();
                    if (authStatus == 1 || authStatus == 2) {
                        sendAuthResult(userEx);
                    } else {
                        //都为否，那么再跳转实名认证
                        Intent intent = new Intent(mActivity, CertificationActivity.class);
                        startActivityForResult(intent, certificationRequestCode);
                    }
                } else {
                    sendAuthResult(userEx);
                }
            }
        });
    }

    /**
     * 认证结果通知：云游戏中通过透传消息发送，否则通过广播发送
     *
     * @param userEx 用户扩展信息，请求失败时为null
     */
    public final void sendAuthResult(BeanUserEx userEx) {
        if (authUri == null) return;
        // Null info yields status 3 and isAdult 1, so the status-4 branches below are reached only
        // with a non-null userEx.
        int authStatus = (userEx == null ? 3 : userEx.getAuthStatus());
        int isAdult = (userEx == null ? 1 : userEx.getIsAdult());
        String action = authUri.getQueryParameter("action");
        //包名
        String facIn = authUri.getQueryParameter("packageName");

        //进入云游戏，通过透传消息方式发送认证信息
        if (isInCloud) {
            JSONObject msgObj = new JSONObject();
            try {
                // 3表示请求失败
                if (2 == authStatus && isAdult == 0) {
                    msgObj.put("auth_status", 4);
                    msgObj.put("ic", userEx.getIdCard());
                    msgObj.put("rn", userEx.getRealName());
                } else {
                    msgObj.put("auth_status", authStatus);
                }
                msgObj.put("msg_receive_action", action);
                msgObj.put("msg_package_name", facIn);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 发送透传消息
            CloudGameManager.INSTANCE.sendTransparentMsg(91, msgObj.toString());
        } else {
            Intent intent = new Intent();
            intent.setAction(action);
            // Without a packageName the broadcast stays implicit and reaches any receiver
            // registered for the action.
            if (!TextUtils.isEmpty(facIn)) {
                intent.setPackage(facIn);
            }
            // 3表示请求失败
            if (2 == authStatus && isAdult == 0) {
                intent.putExtra("auth_status", 4);
                intent.putExtra("ic", userEx.getIdCard());
                intent.putExtra("rn", userEx.getRealName());
            } else {
                intent.putExtra("auth_status", authStatus);
            }
            sendBroadcast(intent);
        }

        // Closes the screen after every report; outside cloud mode onBackPressed also moves the
        // task to the background first.
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Transitions are zeroed both on close and on resume.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        applyToolbarStyle();
        setToolbarLineViewVisibility(View.GONE);
        setTitleText("快速认证");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == certificationRequestCode) {
            // Re-queries whatever the resultCode is, passing false so the outcome is reported
            // instead of certification being opened again.
            requestAuthStatus(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (!isInCloud) {
            // 不进入云游戏，才退到后台
            moveTaskToBack(true);
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; authUri is not refreshed here,
        // so reports keep using the first URI.
        setIntent(intent);
        // 收到新的Intent时，更新是否处于云游戏模式
        if (getIntent() != null) {
            isInCloud = getIntent().getBooleanExtra("IS_IN_CLOUD", false);
        }
    }
}
