/*
 * Gates calls into the QuickfoxVpn library behind one process-wide instance. Each operation checks
 * the enabled flag, which initialize sets from the home config's VPN switch, and the config's
 * availability flag. Log upload, log clearing, start and stop also require initialize to have run;
 * otherwise they return early or report failure. initialize must therefore run before them.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.net.VpnService;

import com.a3733.gamebox.bean.BeanUser;
import com.zx.a2_quickfox.provider.LogListener;
import com.zx.a2_quickfox.provider.QuickfoxVpn;
import com.zx.a2_quickfox.provider.VpnListener;

import callback.VpnCallback;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UserManager;
import app.util2.ProgressDialogUtils;

public class VpnManager {
    private boolean isStarting = false;
    public boolean initialized = false;
    /**
     * Starts true, so before initialize runs, only the availability and initialized checks apply.
     */
    private boolean enabled = true;

    public static VpnManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class creates the instance when it is first loaded, which the JVM does once under
     * its class-initialization lock.
     */
    public static final class InstanceHolder {
        private static final VpnManager instance = new VpnManager();

        public static VpnManager getInstance() {
            return instance;
        }
    }

    public void uploadUserLog() {
        if (!enabled) return;
        if (!HomeConfig.getInstance().isVpnAvailable())
            return;
        if (initialized) {
            BeanUser user = UserManager.getInstance().getCurrentUser();
            if (user != null)
                QuickfoxVpn.uploadUserLog(user.getUserId(), new LogListener() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail() {
                    }
                });
        }
    }

    public void clearExpiredLogs() {
        if (!enabled) return;
        if (!HomeConfig.getInstance().isVpnAvailable())
            return;
        if (!initialized) return;
        long clearTime = AppPrefs.getInstance().getVpnLogClearTime();
        // A stored time of 0 means the logs were never cleared. Otherwise they are cleared again
        // once more than three days have passed: 3*24*3600*1000 = 259,200,000 ms, which fits in an
        // int.
        if (clearTime == 0) {
            QuickfoxVpn.clearUserLog();
            AppPrefs.getInstance().setVpnLogClearTime(System.currentTimeMillis());
        }else if (System.currentTimeMillis()-clearTime > 3*24*3600*1000){
            QuickfoxVpn.clearUserLog();
            AppPrefs.getInstance().setVpnLogClearTime(System.currentTimeMillis());
        }
    }

    public void initialize(Application application) {
        // Re-read on every call, so only a switch value of 1 keeps the manager on, and a later
        // call can turn it off even after initialization.
        enabled = HomeConfig.getInstance().getVpnSwitch() == 1;
        if (!enabled) return;
        if (!HomeConfig.getInstance().isVpnAvailable())
            return;
        if (initialized) return;

        // The flag is set before initializeApp so a second call returns early.
        initialized = true;
        QuickfoxVpn.initializeApp(application, true);
    }

    public void startVpn(Activity activity, VpnListener listener) {
        if (!enabled || !HomeConfig.getInstance().isVpnAvailable() || !initialized) {
            if (listener != null)
                listener.fail();
            return;
        }

        if (!HomeConfig.getInstance().isVpnAvailable()) {
            if (listener != null)
                listener.fail();
            return;
        }

        BeanUser user = UserManager.getInstance().getCurrentUser();
        // A missing user passes an empty id.
        String userId = user == null ? "" : user.getUserId();
        // Without a caller listener, isStarting drops repeat requests until the internal listener
        // sees success or fail; calls with a listener bypass this guard.
        if (listener == null) {
            if (isStarting) return;
            isStarting = true;

            QuickfoxVpn.startVpn(activity, new VpnListener() {
                @Override
                public void process(int process) {
                    super.process(process);
                    // Progress callbacks keep the guard raised while the start is under way.
                    isStarting = true;
                }

                @Override
                public void success() {
                    AppPrefs.getInstance().setVpnUsed(true);
                    isStarting = false;
                }

                @Override
                public void fail() {
                    isStarting = false;
                }
            }, userId);
        } else {
            QuickfoxVpn.startVpn(activity, listener, userId);
        }
    }

    public boolean isVpnPrepared(Activity activity) {
        return VpnService.prepare(activity) == null;
    }

    public void startVpnWithCallback(Activity activity, VpnCallback callback) {
        if (!HomeConfig.getInstance().isVpnAvailable() || !enabled) {
            if (callback != null)
                callback.onFail();
            return;
        }

        // VpnService.prepare returns an intent while the user has not yet granted VPN consent, so
        // the waiting dialog is shown only in that case.
        if (!isVpnPrepared(activity)) {
            ProgressDialogUtils.showWaiting(activity);
        }

        // Success records that the VPN was used and calls onDismiss. Failure, including startVpn's
        // own guard checks such as a missing initialize, calls onFail.
        startVpn(activity, new VpnListener() {
            @Override
            public void success() {
                AppPrefs.getInstance().setVpnUsed(true);
                if (callback != null)
                    callback.onDismiss();
            }

            @Override
            public void fail() {
                if (callback != null)
                    callback.onFail();
            }
        });

    }

    public void stopVpn(Activity activity) {
        if (!enabled) return;
        if (!HomeConfig.getInstance().isVpnAvailable())
            return;
        if (!initialized) return;
        // A null or finishing activity skips the stop. QuickfoxVpn.stop runs on a new thread, so
        // this method returns before the VPN has stopped.
        if (activity == null || activity.isFinishing()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                QuickfoxVpn.stop();
            }
        }).start();
    }
}
