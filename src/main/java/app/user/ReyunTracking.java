/*
 * Wraps a tracking SDK behind a lazily created singleton whose bInit flag gates every reporting
 * call. init runs the SDK setup only when the home config enables tracking, then starts a 5-second
 * timer. When the timer ends, it fetches the SDK device id and submits it through GameApi. Until
 * then, getDeviceId returns an empty string. preInit is independent of bInit and needs only a
 * non-empty key.
 */
package app.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import app.api.GameApi;

/**
 * 热云数据统计
 * 内部的 reyun tracking sdk 需要初始化才能使用
 */
public class ReyunTracking {

    public static volatile ReyunTracking INSTANCE;

    public boolean bInit = false;

    /**
     * Double-checked locking on the volatile field, so only one instance is published even under
     * concurrent first calls.
     */
    public static ReyunTracking getInstance() {
        if (INSTANCE == null) {
            synchronized (ReyunTracking.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReyunTracking();
                }
            }
        }

        return INSTANCE;
    }

    public void init(Application application) {
        if (!HomeConfig.getInstance().isAccessTrackingIo()) {
            // Disabled config resets the flag, so a later init call made once tracking is enabled
            // will still run the setup.
            bInit = false;
            return;
        }
        if (bInit) {
            return;
        }
        // The flag is set before the SDK call, so an exception inside the try still leaves bInit
        // true, and later init calls do not retry.
        bInit = true;

        try {
            InitParameters initParameters = new InitParameters();
            initParameters.appKey = HomeConfig.getInstance().getAccessTrackingKey();
            initParameters.channelId = ChannelManager.getInstance().getChannel();
            Tracking.initWithKeyAndChannelId(application, initParameters);
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知数据服务器用户登录成功
     *
     * @param accountId 账户id
     */
    public void onLoginSuccess(String accountId) {
        if (bInit) {
            // Calls made before a successful init, or while tracking is disabled, are dropped
            // silently; the same holds for the other bInit-gated methods.
            Tracking.setLoginSuccessBusiness(accountId);
        }
    }

    /**
     * 预初始化
     */
    public void preInit(Context context) {
        String appKey = HomeConfig.getInstance().getAccessTrackingKey();
        if (!TextUtils.isEmpty(appKey)) {
            Tracking.preInit(context, appKey);
        }
    }

    /**
     * 通知数据服务器充值
     */
    public void trackPayment(String orderid, String iapId, String currencyAmount, float currencyType) {
        if (bInit) {
            Tracking.setPayment(orderid, iapId, currencyAmount, currencyType);
        }
    }

    /**
     * 通知数据服务器注册成功
     */
    public void trackRegister(String openUserId) {
        if (bInit) {
            Tracking.setRegisterWithAccountID(openUserId);
        }
    }

    /**
     * 获取数据服务器的设备id
     * @return 设备id，未初始化或尚不可用时返回空字符串
     */
    public String getDeviceId() {
        // Returns "" until init has run and the 5-second timer has finished.
        if (!(bInit && !deviceIdStale)) {
            return "";
        }
        // The id is cached after the first non-empty value. A null or empty cache, as left by the
        // timer when the SDK had no id yet, triggers another fetch on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            String did = Tracking.getDeviceId();
            if (did == null) {
                did = "";
            }
            deviceId = did;
        }
        return deviceId;
    }

    public void exit() {
        if (bInit) {
            Tracking.exitSdk();
        }
    }

    /**
     * 当前用户的设备 id
     */
    public String deviceId = "";

    /**
     * 为 true 时设备 id 尚不可用，
     * 初始化 5 秒后置为 false
     */
    public boolean deviceIdStale = true;

    public CountDownTimer timer;

    public final void startTimer() {
        // The timer object is created once. A second startTimer call restarts the same countdown
        // instead of adding another timer.
        if (timer == null) {
            timer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    deviceIdStale = false;
                    // This may store null; getDeviceId treats null as empty and fetches again.
                    deviceId = Tracking.getDeviceId();

                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null) {
                        // The device id is submitted only if some activity is on top when the
                        // timer ends; otherwise this step is skipped.
                        GameApi.getInstance().submitTrackingDevice(activity);
                    }
                }
            };
        }
        timer.start();
    }

}
