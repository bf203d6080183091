/*
 * Navigation bar for mini games that places a CustomCapsuleButton at the top-right, polls the FCM
 * status endpoint, and reacts to login requests. Construction builds the layout and subscribes to
 * two RxBus event streams plus an app-internal login broadcast receiver. Detaching stops polling,
 * unregisters the receiver and disposes the subscriptions, and reattaching subscribes again.
 * Polling is a handler loop: requestFcmStatus sends a request, its callback posts message 1 one
 * minute later, and that message calls requestFcmStatus again. Events are acted on only when their
 * appId matches the attached mini app, so nothing happens until attachMiniAppContext has run.
 */
package com.tencent.qqminisdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.cwbgamebox.bean.BeanQQMiniGameFCM;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.bayuol.qqss.R;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.launcher.core.ICapsuleButton;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.launcher.model.WindowInfo;
import com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;
import com.tencent.qqmini.sdk.launcher.utils.LiuHaiUtils;
import com.tencent.qqminisdk.dialog.QQMiniGameOpenLoginDialog;
import com.tencent.qqminisdk.event.QQMiniGameLoginEvent;
import com.tencent.qqminisdk.event.QQMiniGameStateChangeEvent;
import com.tencent.qqminisdk.manager.QQMiniGameManager;
import com.tencent.qqminisdk.receiver.OpenSdkLoginReceiver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.DeviceChecker;
import app.util2.ToastUtil;

public class CustomNavigationBar extends BaseGameNavigationBar {

    public static final String TAG = "CustomNavigationBar";
    public RelativeLayout container;
    public CustomCapsuleButton capsuleButton;
    public IMiniAppContext miniAppContext;
    public boolean inited = false;
    /**
     * Static, so one login dialog at most is open across all bars in the process; it is reset when
     * the dialog is dismissed.
     */
    public static volatile boolean loginDialogShowing = false;

    public Disposable stateChangeDisposable, loginEventDisposable;
    public OpenSdkLoginReceiver receiver;

    /**
     * 1 × 60 × 1000 = 60000 ms between heartbeat requests.
     */
    public final int heartbeatDelay = 1 * 60 * 1000;
    /**
     * Bumped whenever polling stops or restarts; callbacks of older requests schedule nothing.
     */
    private volatile int heartbeatGeneration = 0;
    /**
     * Runs on the main thread; message 1 is the only one handled, and each one triggers a single
     * status request.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                requestFcmStatus();
            }
        }
    };

    public CustomNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNavigation();
    }

    /**
     * Static accessor used by the anonymous API callbacks below to reach the bar's current
     * context.
     */
    public static IMiniAppContext getMiniAppContextOf(CustomNavigationBar bar) {
        return bar.miniAppContext;
    }


    public final void initNavigation() {
        // The inited flag keeps a repeated call from adding a second container and subscribing
        // twice.
        if (getContext() == null || inited) {
            if (QMLog.isColorLevel()) {
                QMLog.d(TAG, "[init] context null");
            }
            return;
        }
        container = new RelativeLayout(getContext());
        ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerLayoutParams);
        container.setClipChildren(false);
        capsuleButton = new CustomCapsuleButton(getContext());
        capsuleButton.setId(com.tencent.qqmini.minigame.R.id.container_top_btns);
        RelativeLayout.LayoutParams capsuleBtnLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 80), DisplayUtil.dip2px(getContext(), 30));
        capsuleBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // For example, at density 3 the base 9dp is about 27px, and when the notch check passes
        // the status bar height is added so the capsule sits below it.
        capsuleBtnLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 9) + (LiuHaiUtils.isLiuHaiUseValid() ? DisplayUtil.getStatusBarHeight(getContext()) : 0);
        // 9 + 3.5 = 12.5dp from the right edge.
        capsuleBtnLayoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 9 + 3.5F);
        container.addView(capsuleButton, capsuleBtnLayoutParams);
        addView(container);
        inited = true;
        subscribeEvents();
    }

    private void subscribeEvents() {

        //监听游戏运行状态，游戏开始和切出政至心跳获取
        stateChangeDisposable = RxBus.getDefault().observeEvent(QQMiniGameStateChangeEvent.class).subscribe(new Consumer<QQMiniGameStateChangeEvent>() {
            @Override
            public void accept(QQMiniGameStateChangeEvent event) throws Exception {
                // Events for other mini apps, or arriving before a context with an appId is
                // attached, are ignored.
                if (miniAppContext == null || miniAppContext.getMiniAppInfo() == null || TextUtils.isEmpty(miniAppContext.getMiniAppInfo().appId) || !miniAppContext.getMiniAppInfo().appId.equals(event.getAppId())) {
                    return;
                }
                switch (event.getState()) {
                    // Clearing the queued message and bumping the generation before requesting
                    // keeps older in-flight callbacks from starting a second, parallel loop.
                    case 1: {
                        if (handler != null) {
                            handler.removeMessages(1);
                        }
                        heartbeatGeneration++;
                        requestFcmStatus();
                    }
                    break;
                    // Bumping the generation here also stops a request already in flight from
                    // re-arming the loop when it answers.
                    case 3: {
                        heartbeatGeneration++;
                        if (handler != null) {
                            handler.removeMessages(1);
                        }
                    }
                    break;
                }
            }
        });
        //调取微信登录
        loginEventDisposable = RxBus.getDefault().observeEvent(QQMiniGameLoginEvent.class).subscribe(new Consumer<QQMiniGameLoginEvent>() {
            @Override
            public void accept(QQMiniGameLoginEvent event) throws Exception {
                String miniAppId = getMiniAppId();
                Activity activity = getActivity();
                if (activity == null || TextUtils.isEmpty(miniAppId) || !miniAppId.equals(event.getAppId())) {
                    return;
                }
                // Status 2 clears the stored open login info and user info before asking again,
                // and status 1 shows a toast first. Any other status is ignored.
                switch (event.getStatus()) {
                    case 2: {
                        QQMiniGameManager.get().upQQMiniGameOpenLoginInfo(activity, "", "");
                        QQMiniGameManager.get().setUserInfo(activity, new OpenSdkLoginInfo());
                        showLoginDialog(activity);
                    }
                    break;
                    case 1:
                        ToastUtil.show(activity, "支付前需要您先授权登录微信或QQ");
                        showLoginDialog(activity);
                        break;
                }
            }
        });

        //登录广播
        receiver = new OpenSdkLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.a3733.gamebox.action_QQ_MINI_GAME_LOGIN");
        // The flagged overload exists from Android 13; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app. Registering on the application context lets
        // onDetachedFromWindow unregister it through the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    private Activity getActivity() {
        if (miniAppContext != null && miniAppContext.getAttachedActivity() != null) {
            return miniAppContext.getAttachedActivity();
        }
        return null;
    }

    /**
     * Returns an empty string rather than null, so callers can test it with isEmpty before
     * comparing.
     */
    private String getMiniAppId() {
        if (miniAppContext != null && miniAppContext.getMiniAppInfo() != null && !TextUtils.isEmpty(miniAppContext.getMiniAppInfo().appId)) {
            return miniAppContext.getMiniAppInfo().appId;
        }
        return "";
    }

    @Override
    public void requestLandscapeLayout() {
        // In landscape the status-bar offset is dropped, leaving only the 9dp margin.
        RelativeLayout.LayoutParams capsuleBtnLayoutParams = (RelativeLayout.LayoutParams) capsuleButton.getLayoutParams();
        capsuleBtnLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 9);
    }

    @Override
    public BaseGameNavigationBar setWindowInfo(WindowInfo windowInfo) {
        return null;
    }

    @Override
    public void attachMiniAppContext(IMiniAppContext miniAppContext) {
        // A new click listener is bound to each attached context, so recommendations and dialogs
        // follow the current mini app.
        this.miniAppContext = miniAppContext;
        if (capsuleButton != null) {
            capsuleButton.setClickListener(new CustomCapsuleClickListener(miniAppContext));
        }
    }

    @Override
    public ICapsuleButton getCapsuleButton() {
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching sets receiver to null, so it marks an unsubscribed bar. The first attach after
        // construction finds it set and does not subscribe twice, while a reattach after detach
        // subscribes again.
        if (inited && receiver == null) {
            subscribeEvents();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Request callbacks still in flight schedule no further heartbeat.
        heartbeatGeneration++;
        if (handler != null) {
            handler.removeMessages(1);
        }
        // Unregistering through the same application context that registered the receiver; nulling
        // it lets onAttachedToWindow subscribe again.
        if (getContext() != null && receiver != null) {
            getContext().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        RxBus.dispose(stateChangeDisposable);
        RxBus.dispose(loginEventDisposable);
    }

    //获取防沉迷
    public final void requestFcmStatus() {
        // When DeviceChecker.check() is true, no request is sent and nothing is scheduled, so
        // polling stops.
        if (DeviceChecker.check()) {
            return;
        }
        // Without app info the request has no appId, so any queued heartbeat is cancelled and the
        // loop ends.
        if (miniAppContext == null || miniAppContext.getMiniAppInfo() == null) {
            if (handler != null) {
                handler.removeMessages(1);
            }
            return;
        }
        // Captures the generation at send time; the callbacks compare against it later.
        final int generation = heartbeatGeneration;
        GameApi.getInstance().loadQqMiniGameFcm(miniAppContext.getAttachedActivity(), miniAppContext.getMiniAppInfo().appId, "", "0", new ApiCallback<BeanQQMiniGameFCM>() {
            @Override
            public boolean isLoginRequired() {
                return true;
            }

            @Override
            public void onFail(int ret, String msg) {
                // These four codes end polling and show a blocking dialog whose only button
                // launches the host package and stops the mini app. Any other failure keeps
                // polling like a success.
                if (ret == -31 || ret == -30 || ret == -3 || ret == -2) {
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                    CommonDialog commonDialog = new CommonDialog(getMiniAppContextOf(CustomNavigationBar.this).getAttachedActivity(), false);
                    commonDialog.setTitle(getMiniAppContextOf(CustomNavigationBar.this).getContext().getString(R.string.tips));
                    commonDialog.setMsg(msg);
                    commonDialog.setCancelable(false);
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setPositiveBtn(getMiniAppContextOf(CustomNavigationBar.this).getContext().getString(R.string.got_it), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.launchApp("com.bayuol.qqss");
                            MiniSDK.stopMiniApp(getMiniAppContextOf(CustomNavigationBar.this).getAttachedActivity(), getMiniAppContextOf(CustomNavigationBar.this).getMiniAppInfo(), true);
                        }
                    });
                    commonDialog.show();
                } else {
                    // Reschedules only if nothing bumped the generation meanwhile. For example, a
                    // request sent at generation 4 answers after a detach raised it to 5, so
                    // nothing is posted.
                    if (handler != null && generation == heartbeatGeneration) {
                        handler.sendEmptyMessageDelayed(1, heartbeatDelay); //1分钟心跳
                    }
                }
            }

            @Override
            public void onSuccess(BeanQQMiniGameFCM data) {
                if (handler != null && generation == heartbeatGeneration) {
                    handler.sendEmptyMessageDelayed(1, heartbeatDelay); //1分钟心跳
                }
            }
        });
    }

    /**
     * The static flag guards against repeat calls; synchronized only serialises calls on the same
     * bar, while the flag is shared by all of them.
     */
    public final synchronized void showLoginDialog(Activity activity) {
        if (loginDialogShowing) return;
        loginDialogShowing = true;
        Dialog dialog = new QQMiniGameOpenLoginDialog(activity, type -> {
            openLoginPage(type);
            return null;
        });
        // Cancelling tells the login receiver there is no result; dismissal, whether by cancel or
        // not, clears the flag so the next request can show a dialog.
        dialog.setOnCancelListener(dialog1 -> {
            if (receiver != null) {
                receiver.setResult(null);
            }
        });
        dialog.setOnDismissListener(dialog12 -> loginDialogShowing = false);
        dialog.show();
    }

    /**
     * Requires an attached context with an activity. NEW_TASK and NEW_DOCUMENT open the host
     * package's login screen as its own task, with the chosen login type passed as the "type"
     * extra.
     */
    public final void openLoginPage(String type) {
        Intent intent = new Intent("com.a3733.gamebox.action.QQ_MINI_GAME_OPEN_LOGIN");
        intent.setPackage("com.bayuol.qqss");
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        miniAppContext.getAttachedActivity().startActivity(intent);
    }
}
