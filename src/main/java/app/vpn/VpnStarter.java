/*
 * Runs the VPN startup flow and the config update on a shared thread pool. Each run stores its
 * start time in the static startTime and in a thread-local, with a false flag for that time;
 * markFinished sets the flag for the latest startTime to true. The flow reports progress 1, 10, 30
 * and 50, checks the line list, hands it to LineConfigUploader, and requests VPN permission only
 * while its own flag is still false.
 */
package app.vpn;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.line.SpeedConfig;
import com.zx.a2_quickfox.bean.line.request.LineConfigRequest;
import com.zx.a2_quickfox.provider.VpnListener;

import vpn.VpnManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import config.ConfigRepository;

/**
 * VPN启动器类，用于管理VPN的启动和配置更新
 */
public class VpnStarter {


    public static long startTime;

    /**
     * The core size is the processor count plus one; because the queue is unbounded, extra tasks
     * wait in it and the pool does not grow past the core size.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(
           Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>()
    );
    /**
     * Keyed by run start time in milliseconds; entries leave only through clearStates.
     */
    public static final Map<Long, Boolean> startedFlags = new HashMap<>();
    public static ThreadLocal<Long> threadStartTime = new ThreadLocal<>();

    //标记本次启动已结束
    public static void markFinished() {
        startedFlags.put(startTime, true);
    }


    //开始线路测试
    public static void startLineTest(Activity activity, VpnListener vpnListener) {

        executor.execute(() -> runVpnFlow(vpnListener, activity));
    }


    public static void checkConfigUpdate(Application application) {
        executor.execute(() -> {
            try {
                // Waits one second before fetching; an interrupt is printed and the fetch goes
                // ahead.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpeedConfig config = ConfigRepository.fetchSpeedConfig();
            if (config != null) {
                if (!config.isLatest()) {
                    ConfigUpdater.updateVersion(config.getSocksGroup().getVersion());
                    //更新游戏json字符串
                    ConfigUpdater.updateGameText(config.getSocksGroup().getGameText());
                }
            } else {
                ConfigRepository.reportError("1", "配置文件下载失败");
            }
        });
    }

    public static void runVpnFlow(VpnListener vpnListener, Activity activity) {
        try {
            // The thread-local keeps this run's own time, since any later run overwrites the
            // static startTime.
            long now = startTime = System.currentTimeMillis();
            threadStartTime.set(now);
            startedFlags.put(startTime, false);
            Log.d("vpn", "开始执行vpn");
            vpnListener.process(1);
            SocksDefaultListBean config = ConfigRepository.fetchLineList();
            vpnListener.process(10);
            if (config == null) {
                vpnListener.fail();
                ConfigRepository.reportError("2", "线路为空");
                return;
            }
            Singletons.getInstance(LineConfigRequest.PublicTestNet.class).setPingIp(config.getPublicTestIp());
            for (SocksDefaultListBean.LineListBean lineListBean : config.getLineList()) {
                // Any type-1 line with an empty region list fails the whole flow before progress
                // reaches 30.
                if (lineListBean.getTypeId() == Integer.parseInt("1")) {
                    if (lineListBean.getRegionNameList().size() == 0) {
                        Log.d("vpn", "vpn线路请求失败");
                        ConfigRepository.reportError("2", "线路为空");
                        vpnListener.fail();
                        return;
                    }
                }
            }
            vpnListener.process(30);
            LineConfigUploader.processLineList(config.getLineList());
            vpnListener.process(50);
            // Comparing with false means that a run whose flag markFinished set to true, or whose
            // flag is missing, skips the permission request.
            if (Objects.equals(startedFlags.get(threadStartTime.get()), false)) {
                VpnManager.SingletonHolder.INSTANCE.requestVpnPermission(activity);
            }
        } finally {
            threadStartTime.remove();
        }
    }

    public static void clearStates() {
        startedFlags.clear();
    }

}
