/*
 * Each call is one ApiRequest chain that sets the address, adds parameters, builds the body, and
 * then either parses the answer into a bean or sends without reading it. The two fetches run on
 * the calling thread and return their bean. The three report methods share send, differ only in
 * the type they pass ("error", "event" or "report"), and run on VpnStarter.executor.
 */
package config;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.line.SpeedConfig;

import app.vpn.ApiRequest;
import app.vpn.ConfigUpdater;
import app.vpn.VpnStarter;
import vpn.VpnUtils;

/**
 * The accelerator's server calls: the speed-config check, the line list and the error/event
 * reports. ServerConfig sets the addresses, on the app's API server; while one is unset its call
 * is skipped (fetches give null).
 */
public class ConfigRepository {
    /** Speed-config check address. */
    public static String speedConfigUrl;
    /** Line list address. */
    public static String lineListUrl;
    /** Error and event report address. */
    public static String reportUrl;

    /**
     * Sends the stored config version; the answer says whether it is the latest. Null when the
     * address is unset or the call fails.
     */
    public static SpeedConfig fetchSpeedConfig() {
        // isNullOrEmpty treats a null address and an empty one the same.
        if (VpnUtils.isNullOrEmpty(speedConfigUrl)) {
            return null;
        }
        return ApiRequest.create()
                .setUrl(speedConfigUrl)
                .addParam("version", ConfigUpdater.getVersion())
                .buildBody(true)
                .executeAs(SpeedConfig.class);
    }

    /** The line list, or null when the address is unset or the call fails. */
    public static SocksDefaultListBean fetchLineList() {
        if (VpnUtils.isNullOrEmpty(lineListUrl)) {
            return null;
        }
        return ApiRequest.create()
                .setUrl(lineListUrl)
                .buildBody(true)
                .executeAs(SocksDefaultListBean.class);
    }

    public static void reportError(String code, String message) {
        send("error", code, message);
    }

    public static void reportEvent(String code, String message) {
        send("event", code, message);
    }

    public static void report(String code, String message) {
        send("report", code, message);
    }

    /** Sent on the starter's pool, so callers on the main thread do not wait for the network. */
    static void send(String type, String code, String message) {
        // The address is checked on the caller's thread before anything is queued, so with no
        // address nothing is scheduled at all.
        if (VpnUtils.isNullOrEmpty(reportUrl)) {
            return;
        }
        // Nothing in this method waits for or reads the answer, so a failed report is not seen by
        // the caller.
        VpnStarter.executor.execute(() -> ApiRequest.create()
                .setUrl(reportUrl)
                .addParam("type", type)
                .addParam("code", code)
                .addParam("msg", message)
                .buildBody(true)
                .fireAndForget());
    }
}
