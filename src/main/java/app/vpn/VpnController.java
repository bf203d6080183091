/*
 * Static entry point that holds process-wide VPN state (application, activity, cid, API provider,
 * listener) and forwards work to VpnManager, VpnStarter and LogUploader. initialize picks the test
 * or production provider and queues a config check; ApiRequest reads that provider, so it must run
 * before any request. startVpn schedules the real start two seconds after a stop broadcast, and
 * stopVpn cancels that pending start by its token.
 */
package app.vpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zx.a2_quickfox.provider.LogListener;
import com.zx.a2_quickfox.provider.VpnListener;

import vpn.VpnUtils;
import vpn.VpnManager;

import provider.VpnProvider;
import provider.ProviderFactory;

public class VpnController {
    public static Activity currentActivity;
    public static String cid;
    public static VpnProvider apiProvider;
    public static Application application;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static VpnListener vpnListener;
    private static final Object START_TOKEN = new Object();

    /**
     * Normalizes to exactly eight characters: "abc" becomes "abc00000" and "123456789" becomes
     * "12345678". A null or empty argument is ignored, which leaves the earlier cid in place.
     */
    public static void setCid(String cid) {
        if (VpnUtils.isNullOrEmpty(cid)) {
            return;
        }
        if (cid.length() != 8) {
            if (cid.length() < 8) {
                cid = (cid + "00000000").substring(0, 8);
            } else {
                cid = cid.substring(0, 8);
            }
        }
        VpnController.cid = cid;
    }

    /**
     * Never returns null; an unset cid reads as the empty string, which applyHeaders then sends.
     */
    public static String getCid() {
        if (VpnUtils.isNullOrEmpty(cid)) {
            return "";
        } else {
            return cid;
        }
    }


    /**
     * Stores only the application; unlike initialize, it sets no provider and starts no config
     * check.
     */
    public static void init(Application application) {
        VpnController.application = application;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is forwarded; requestCode and data are ignored.
        VpnManager.SingletonHolder.INSTANCE.onVpnResult(resultCode);
    }

    //当前页面activity  回调
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    //开启Vpn
    public static void startVpn(Activity activity, VpnListener listener, String uuid) {
        // 停止当前VPN
        VpnManager.SingletonHolder.INSTANCE.sendStopBroadcast();
        // 延迟2000ms接通VPN隧道
        mainHandler.postAtTime(() -> startVpnNow(activity, uuid, listener), START_TOKEN,
                SystemClock.uptimeMillis() + 2000);
    }

    /**
     * Runs on the main thread after the delay and stores the activity, cid and listener before the
     * hand-off, so the getters and request headers see the new values.
     */
    public static void startVpnNow(Activity activity, String uuid, VpnListener listener) {
        currentActivity = activity;
        setCid(uuid);
        vpnListener = listener;
        VpnStarter.startLineTest(activity, listener);
    }

    public static Application getApplication() {
        return application;
    }
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static VpnProvider getApiProvider() {
        return apiProvider;
    }

    public static void setVpnListener(VpnListener vpnListener) {
        VpnController.vpnListener = vpnListener;
    }

    public static VpnListener getVpnListener() {
        return vpnListener;
    }

    /**
     * Chooses the test or production provider and queues the delayed config check; this provider
     * supplies the token that ApiRequest reads on its first construction.
     */
    public static void initialize(Application application, boolean isTest) {
        VpnController.application = application;
        if (isTest) {
            apiProvider = ProviderFactory.TEST;
        } else {
            apiProvider = ProviderFactory.PRODUCTION;
        }
        VpnStarter.checkConfigUpdate(application);

    }

    /**
     * Stops the tunnel only. Unlike stopVpn, it leaves a start scheduled by startVpn pending and
     * does not mark the current run finished.
     */
    public static void resetVpn() {
        VpnManager.SingletonHolder.INSTANCE.sendStopBroadcast();

    }

    public static void stopVpn() {
        // Removing callbacks by START_TOKEN cancels a startVpnNow still inside its two-second
        // delay; markFinished then keeps a running flow from requesting permission.
        mainHandler.removeCallbacksAndMessages(START_TOKEN);
        VpnManager.SingletonHolder.INSTANCE.sendStopBroadcast();
        VpnStarter.markFinished();

    }

    public static void initLogging(String cid, LogListener listener) {
        VpnController.setCid(cid);
        LogUploader.init(listener);
    }

    /**
     * Same as initLogging, but LogUploader is initialized with a null listener.
     */
    public static void initCidLogging(String cid) {
        VpnController.setCid(cid);
        LogUploader.init(null);
    }

    public static void uploadLogsAsync() {
        // Starts a new thread on each call, so the upload does not block the caller.
        new Thread(LogUploader::uploadLogs).start();

    }

}
