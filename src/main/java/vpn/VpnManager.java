/*
 * Starts and stops a VPN tunnel service. requestVpnPermission asks the system for VPN consent, and
 * the outcome reaches onVpnResult: through the activity result, or at once through
 * VpnController.onActivityResult when consent is already held. On success, prepareConfig builds a
 * LineConfigInfo from the stored config JSON and fills in its user, rate-limit, server, local and
 * app-list fields. A background thread then merges the bean back into the JSON and starts
 * TunnelVpnService with it. Stopping sends a broadcast limited to this package, either directly or
 * by posting message 1 to the main-thread handler.
 */
package vpn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.zx.a2_quickfox.bean.line.LineConfigInfo;
import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.ping.GameAndVideoList;
import com.zx.a2_quickfox.bean.ping.SpareAddr;
import com.zx.a2_quickfox.tunnelvpn.Common.JsonParser;
import com.zx.a2_quickfox.tunnelvpn.VpnTunnel.TunnelVpnService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import config.ConfigRepository;

import app.vpn.LineConfigFiller;
import app.vpn.BodyEncoder;
import app.vpn.ConfigUpdater;
import app.vpn.TcpProbe;
import app.vpn.ServiceLocator;
import app.vpn.VpnController;
import app.vpn.VpnStarter;

public class VpnManager {
    /**
     * Passed both to startActivityForResult and to VpnController.onActivityResult, so the consent
     * result can be matched to this request either way.
     */
    public static final int VPN_REQUEST_CODE = 23491;
    /**
     * Five public mutable slots, with slot 2 starting at 30; resetCounters writes these same
     * values back, so change both together.
     */
    public Integer[] counters = {0, 0, 30, 0, 0};
    public Thread workerThread;
    public final String actionStart = "QuickFox.Action.Start";
    /**
     * Intent extra key under which startVpnService hands the merged config JSON to
     * TunnelVpnService.
     */
    public final String extraJsonConfig = "QuickFox.Json.Config";
    public final String actionStop = "QuickFox.Action.Stop";


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendStopBroadcast();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public VpnManager() {
    }

    /**
     * Runs on the thread started by prepareConfig. When useGameAtliRate is set it first waits 3
     * seconds, and an interrupt is only printed before it carries on. It serializes the filled
     * bean, merges it into the original JSON by the bean's class name, and starts the service.
     */
    private void connectWithConfig(boolean useGameAtliRate, LineConfigInfo lineConfigInfo, String jsonStr) {
        if (useGameAtliRate) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String lineConfigJson = JsonParser.javabeanToJson(lineConfigInfo);
        jsonStr = VpnUtils.mergeJsonByFields(jsonStr, lineConfigJson, LineConfigInfo.class.getName());
        startVpnService(jsonStr);
    }

    public static VpnManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created by class initialization on the first getInstance call, which the JVM
     * performs once even when several threads race.
     */
    public static class SingletonHolder {
        public static final VpnManager INSTANCE = new VpnManager();
    }

    /**
     * Adds up TcpProbe results over at most `times` probes. It stops early once slot 1 of
     * the total reaches 1. A times value of 0 or less returns {0, 0, 0}.
     */
    public int[] collectStats(String ip, int port, int times) {
        int[] countAll = new int[]{0, 0, 0};
        for (int i = 0; i < times; i++) {
            int[] count = TcpProbe.check(ip, port);
            countAll[0] += count[0];
            countAll[1] += count[1];
            countAll[2] += count[2];
            // Example: if the first probe returns {2, 1, 0}, the loop ends after that single probe
            // and returns {2, 1, 0}.
            if (countAll[1] >= 1) {
                break;
            }
        }
        return countAll;
    }

    public void resetCounters() {
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 30;
        counters[3] = 0;
        counters[4] = 0;
    }

    /**
     * On RESULT_OK, progress 100 and success are reported as soon as prepareConfig returns, which
     * is after it spawns its thread but before the service is started. On any other result,
     * failure is reported and an event is logged. clearStates runs on both paths.
     */
    public void onVpnResult(int result) {
        if (result == Activity.RESULT_OK) {
            VpnController.getVpnListener().process(80);
            prepareConfig(false);
            VpnController.vpnListener.process(100);
            VpnController.vpnListener.success();
        } else {
            VpnController.getVpnListener().fail();
            ConfigRepository.reportEvent("4", "vpn开启失败");
            // The always-on setting is read only on API level 30 and below; if the named package
            // is not installed, the exception is printed and no dialog appears.
            if (Build.VERSION.SDK_INT <= 30) {
                // package of the app holding the always-on VPN
                String vpnPackageName = Settings.Secure.getString(VpnController.currentActivity.getContentResolver(), "always_on_vpn_app");
                if (!VpnUtils.isNullOrEmpty(vpnPackageName)) {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = VpnController.currentActivity.getPackageManager().getApplicationInfo(vpnPackageName, 0);
                        CharSequence appLabel = VpnController.currentActivity.getPackageManager().getApplicationLabel(applicationInfo);
                        VpnUtils.showVpnOccupiedDialog(VpnController.currentActivity, appLabel.toString());
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        VpnStarter.clearStates();
    }

    public void startVpnService(String jsonStr) {
        Context context = VpnController.getApplication();
        Intent intent = new Intent(context, TunnelVpnService.class);
        intent.putExtra(extraJsonConfig, jsonStr);
        context.startService(intent);
        Log.d("vpn", "startVpnServiceEnd");
    }

    /**
     * Needs the config JSON to parse with non-null user_info, log, group_configs, local_config and
     * app_list. It also needs a non-empty game server list and a numeric current user id,
     * otherwise parseInt throws.
     */
    public void prepareConfig(boolean useGameAtliRate) {
        int gameRateLimt = LineConfigFiller.getGameSpeedLimit();
        int videoRatelimt = LineConfigFiller.getVideoSpeedLimit();
        String jsonStr = ConfigUpdater.getConfigJson();
        LineConfigInfo lineConfigInfo = new Gson().fromJson(jsonStr, LineConfigInfo.class);
        lineConfigInfo.getUser_info().setDevice_code(VpnUtils.getAndroidId());
        LineConfigInfo.UserInfoBean loginInfo = lineConfigInfo.getUser_info();
        loginInfo.setToken(VpnController.getApiProvider().getToken());
        loginInfo.setUser_id(Integer.parseInt(app.user.UserManager.getInstance().getCurrentUser().getUserId()));
        loginInfo.setCid(VpnController.getCid());
        loginInfo.setApp_version("1.0.0");
        loginInfo.setChannel("3733");
        // Dropping the last three digits of the millisecond time gives seconds, e.g. "12345678901"
        // becomes "12345678", which is appended to the prefix before encoding.
        String time = String.valueOf(System.currentTimeMillis());
        loginInfo.setVcode(BodyEncoder.encode("quickfox" + time.substring(0, time.length() - 3)));


        lineConfigInfo.getLog().setLog_level(4);//日志设置

        List<LineConfigInfo.GroupConfigsBean> group_configs = lineConfigInfo.getGroup_configs();


        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info = ServiceLocator.getInstance(GameAndVideoList.class).getGameServerList().get(0);
        // A single RateLimitBean instance is given to every group, so a later change to it affects
        // all groups at once.
        LineConfigInfo.GroupConfigsBean.RateLimitBean rateLimitBean = new LineConfigInfo.GroupConfigsBean.RateLimitBean();
        rateLimitBean.setTcp(gameRateLimt);
        int speedLimitb = info.getSpeedLimit();
        rateLimitBean.setTcp_v2(speedLimitb);
        for (LineConfigInfo.GroupConfigsBean group : group_configs) {
            group.setRate_limit(rateLimitBean);
        }

        List<LineConfigInfo.GroupConfigsBean> trackDetail = lineConfigInfo.getGroup_configs();
        // Walks group_configs by the size of a second getGroup_configs() result; groups with a
        // null ext_list get no video limit.
        for (int i = 0; i < trackDetail.size(); i++) {
            if (group_configs.get(i).getExt_list() != null) {
                group_configs.get(i).getExt_list().setRate_limit(videoRatelimt);
            }
        }
        Log.d("vpn", new Gson().toJson(group_configs));

        LineConfigInfo.ServerListBean serverConfig = ServiceLocator.getInstance(LineConfigInfo.ServerListBean.class);
        // Builds "ip:port" from the first game server's endpoint IP and UDP port.
        serverConfig.setServer_addr(info.getEndpointIp() + ":" + info.getUdp());
        serverConfig.setLine_id(info.getLineId());
        serverConfig.setLine_type_id(info.getTypeId());

        SpareAddr spareAddr = ServiceLocator.getInstance(SpareAddr.class);
        // The fallback address comes from the shared SpareAddr instance and uses the same
        // "ip:port" form.
        serverConfig.setExt_server_addr(spareAddr.getIp() + ":" + spareAddr.getPort());
        serverConfig.setExt_line_id(spareAddr.getLineId());


        // Called after the server fields are set, so anything it derives from them sees the new
        // values.
        LineConfigFiller.fillLineConfig(lineConfigInfo);
        LineConfigInfo.LocalConfigBean localConfig = lineConfigInfo.getLocal_config();
        localConfig.setAndroid_acc_self(true);
        localConfig.setPlatform_type(10);


        LineConfigInfo.AppListBean packages = lineConfigInfo.getApp_list();

        loginInfo.setAppid(0);
        // Debuggable builds add one extra package to the app list before the filter is set.
        if (VpnUtils.isDebuggable()) {
            packages.getList().add("com.android.chrome");
        }
        packages.setFilter(1);
        Log.d("packages---->", new Gson().toJson(packages.getList()));
        // The thread captures the filled bean and the unmodified jsonStr, and prepareConfig
        // returns without waiting for it.
        new Thread(() -> connectWithConfig(useGameAtliRate, lineConfigInfo, jsonStr)).start();
    }

    /**
     * Sends the start broadcast only when countPing is exactly 200; any other value does nothing.
     */
    public void sendStartBroadcast(String times, int countPing) {
        Context context = VpnController.getCurrentActivity();
        if (countPing == 200) {
            Intent vpnIntent = new Intent(actionStart);
            // setPackage limits delivery to receivers inside this app.
            vpnIntent.setPackage(context.getPackageName());
            context.sendBroadcast(vpnIntent);
        }
    }

    /**
     * Returns false when the consent dialog is launched or an exception occurs. Returns true when
     * consent is already held and the OK result has been forwarded synchronously.
     */
    public boolean requestVpnPermission(Activity context) {
        try {
            Log.d("vpn", "onCreate2");
            Intent intent = VpnService.prepare(context);
            if (intent != null) {
                Log.d("vpn", "onCreate3");
                context.startActivityForResult(intent, VPN_REQUEST_CODE);
                return false;
            }
            Log.d("vpn", "onCreate4");
            VpnController.onActivityResult(VPN_REQUEST_CODE, Activity.RESULT_OK, null);
        } catch (Exception e) {
            Log.d("vpn", "---->Wrong!!--->" + e);
            return false;
        }
        return true;
    }

    /**
     * Does nothing when workerThread is null; otherwise it interrupts the thread and blocks the
     * caller for 500 ms to give it time to stop.
     */
    public void interruptWorker() {
        if (workerThread != null) {
            workerThread.interrupt();
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendStopBroadcast() {
        Context context = VpnController.getApplication();
        Log.d("vpn", "Stop!!!!!!!!");
        // With no application context, only the log line is written and no broadcast is sent.
        if (context != null) {
            Intent vpnIntent = new Intent(actionStop);
            vpnIntent.setPackage(context.getPackageName());
            context.sendBroadcast(vpnIntent);
        }
    }
}
