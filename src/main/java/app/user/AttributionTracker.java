/*
 * Starts the AppsFlyer SDK once registration has succeeded and keeps the AppsFlyer UID it reports
 * in memory. It then calls GameApi.submitMedium and stores the returned medium device id in
 * AppPrefs. The order matters: fetchMediumInfo does nothing until the start callback has filled
 * the UID. Register and login events are passed straight to ReyunTracking.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.a3733.gamebox.bean.BeanMedium;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 归因追踪管理器
 *
 * 【设计原则】
 * 1. 管理 AppsFlyer 初始化和 medium_device_id 获取
 * 2. 获取到 medium_device_id 后存入 AppPrefs
 * 3. getAppsFlyerUid() 为内存缓存，如需持久化可通过 AppsFlyerLib.getInstance().getAppsFlyerUID() 实时获取
 * 4. 线程安全的单例模式
 */
public class AttributionTracker {

    /**
     * Double-checked locking: volatile makes sure other threads see a fully built instance once
     * the unsynchronized null check fails.
     */
    public static volatile AttributionTracker instance;

    public static AttributionTracker getInstance() {
        if (instance == null) {
            synchronized (AttributionTracker.class) {
                if (instance == null) {
                    instance = new AttributionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Set as soon as start is requested, whatever the callback later reports, so later calls
     * return early even after onError.
     */
    public boolean initialized = false;
    /**
     * Stays empty until the start callback succeeds, and fetchMediumInfo treats empty as "not
     * ready".
     */
    public String appsFlyerUid = "";

    /**
     * 获取 AppsFlyer UID（仅内存缓存）
     */
    public String getAppsFlyerUid() {
        return appsFlyerUid;
    }

    /**
     * 初始化 AppsFlyer
     */
    public void initAppsFlyer(Context context) {
        // Returns without setting the flag while registration has not succeeded, so a later call
        // can still start the SDK.
        if (initialized || !HomeConfig.getInstance().isSuccessReg()) return;

        AppsFlyerLib.getInstance().init(
                HomeConfig.getInstance().getAppsFlyerDevKey(),
                null,
                context.getApplicationContext()
        );

        AppsFlyerLib.getInstance().start(context, HomeConfig.getInstance().getAppsFlyerDevKey(), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                // The UID must be cached before fetchMediumInfo runs, because that method returns
                // at once while the UID is empty.
                appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
                fetchMediumInfo(context);
                Log.e(AttributionTracker.class.getSimpleName(), appsFlyerUid);
            }

            @Override
            public void onError(int i, @NonNull String s) {
                Log.e(AttributionTracker.class.getSimpleName(), s);
            }
        });
        initialized = true;
    }

    /**
     * 获取 medium_device_id
     */
    public void fetchMediumInfo(Context context) {
        if (TextUtils.isEmpty(appsFlyerUid)) return;

        // The context is cast to Activity, so the context given to initAppsFlyer, which is passed
        // on here, must be an Activity.
        GameApi.getInstance().submitMedium((Activity) context, new ApiCallback<BeanMedium>() {
            @Override
            public void onSuccess(BeanMedium bean) {
                // A null bean or null data leaves the stored id unchanged, and failures are
                // ignored.
                if (null != bean && null != bean.getData()) {
                    AppPrefs.getInstance().setMediumDeviceId(bean.getData().getMedium_device_id());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    // Registration and login are reported to the TrackingIO attribution (ReyunTracking).
    public void trackRegister(String userId) {
        ReyunTracking.getInstance().trackRegister(userId);
    }

    public void onLoginSuccess(String userId) {
        ReyunTracking.getInstance().onLoginSuccess(userId);
    }
}
