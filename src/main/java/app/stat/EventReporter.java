/*
 * Sends analytics events to a server by encoding them into a request URL. report uses the fixed
 * ad_sdk stat name, while the Delegate takes a stat name per call and can be switched off on its
 * own; both go through the one shared ReportConfig. ReportConfig.send queues work on a background
 * thread. That work adds device and app fields, builds the URL with generateUrl and sends one
 * request without retries. The context, appKey and serverUrl fields of the config must be set
 * before sending, because the background task reads them when it runs.
 */
package app.stat;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.jalvovia.HttpClient;
import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import threading.ChannelThreadManager;

import app.proto.DeviceUtils;
import util.Logger;
import util.StringUtils;

public final class EventReporter {

    /**
     * Shared by report and the delegate, so configuring or disabling it affects both paths.
     */
    public ReportConfig config = new ReportConfig();

    public final void report(String time, HashMap<String, String> params) {
        config.send(ReportConfig.STAT_NAME, time, params);
    }

    /**
     * What the channel SDK reports through: the same sender, under the stat name the caller gives.
     */
    public final Delegate delegate = new Delegate(config);

    public static final class Delegate {
        /**
         * Turning this off silences only the delegate. The config's own enabled flag stops every
         * path.
         */
        public boolean enabled = true;
        public final ReportConfig config;

        public Delegate(ReportConfig config) {
            this.config = config;
        }

        public final void report(String statName, String time, HashMap<String, String> params) {
            if (!enabled) {
                return;
            }
            config.send(statName, time, params);
        }
    }

    public static final class ReportConfig {
        public Context context;
        public boolean enabled = true;
        public String appKey;
        public String serverUrl;
        private static final String STAT_NAME = "ad_sdk";

        /**
         * Returns at once and gives the caller no result. An event dropped because enabled is
         * false leaves no log.
         */
        public final void send(final String statName,
                          final String time,
                          final HashMap<String, String> params) {
            if (!enabled) {
                return;
            }

            ChannelThreadManager.postTask(3, new Runnable() {
                @Override
                public void run() {
                    // Device fields are read on the worker thread each time, so they reflect the
                    // state when the task runs.
                    HashMap<String, String> defaultParams = new HashMap<>();
                    defaultParams.put(StatCollectParam.PARAM_APP_KEY, appKey);
                    defaultParams.put(StatCollectParam.PARAM_AND_ID, DeviceUtils.getAndroidId(context));
                    defaultParams.put(StatCollectParam.PARAM_IMEI, DeviceUtils.getImei(context));
                    defaultParams.put(StatCollectParam.PARAM_MAC, DeviceUtils.getMacAddress());
                    defaultParams.put(StatCollectParam.PARAM_OS_VERSION, String.valueOf(DeviceUtils.getOsVersion()));
                    defaultParams.put(StatCollectParam.PARAM_PKG_NAME, DeviceUtils.getPackageName(context));
                    defaultParams.put(StatCollectParam.PARAM_PKG_VERSION_NAME, DeviceUtils.getVersionName(context));
                    defaultParams.put(StatCollectParam.PARAM_DEVICE_BRAND, DeviceUtils.getBrand());
                    defaultParams.put(StatCollectParam.PARAM_DEVICE_MODEL, DeviceUtils.getModel());
                    defaultParams.put(StatCollectParam.PARAM_SDK_TYPE, "android");
                    defaultParams.put(StatCollectParam.PARAM_SDK_VERSION, "1.1.0-SNAPSHOT");
                    // Caller parameters are copied last and replace any default with the same key.
                    // Because this runs later on the worker thread, changes the caller makes to
                    // params after send can still be picked up.
                    defaultParams.putAll(params);

                    String requestUrl = generateUrl(statName, time, defaultParams);
                    HttpRequest request = new HttpRequest(requestUrl, 0);
                    // Only one attempt is made, and a failed request is just logged.
                    request.retryCount = 0;
                    Logger.d("EventHelper", "stat request url:" + requestUrl);
                    HttpResponse response = HttpClient.send(request);
                    if (response != null) {
                        Logger.d("EventHelper", "stat response code:" + response.statusCode);
                    } else {
                        Logger.d("EventHelper", "Can't get response from server");
                    }

                }
            });

        }

        /**
         * Builds serverUrl + /v2/collect?st_name=..&st_tm=.. followed by one &key=value pair per
         * entry. The stat name, time and keys are appended as given, and only values are
         * URL-encoded. Because params is a HashMap, the extra pairs come in no fixed order.
         */
        public final String generateUrl(String statName, String time, HashMap<String, String> params) {

            String url = serverUrl + DEFAULT_STAT_REQUEST_ROUTE;
            StringBuilder sb = new StringBuilder(url);

            sb.append("?")
                    .append(StatCollectParam.PARAM_STATNAME)
                    .append("=")
                    .append(statName);

            sb.append("&")
                    .append(StatCollectParam.PARAM_STATTIME)
                    .append("=")
                    .append(time);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty key or value are dropped entirely.
                if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                    continue;
                }

                // If UTF-8 encoding throws, the key is still sent with an empty value.
                String encodedValue = "";
                try {
                    encodedValue = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.e("EventHelper", "generateUrl failed.", e);
                }

                // For serverUrl S, statName ad_sdk, time t1 and params {a=x y}, the result is
                // S/v2/collect?st_name=ad_sdk&st_tm=t1&a=x+y.
                sb.append("&")
                        .append(key)
                        .append("=")
                        .append(encodedValue);
            }

            return sb.toString();
        }
    }


    private static final String DEFAULT_STAT_REQUEST_ROUTE = "/v2/collect";

    /**
     * Query key names shared by send and generateUrl.
     */
    private static final class StatCollectParam {
        // 基础字段
        public static final String PARAM_STATNAME = "st_name";
        public static final String PARAM_STATTIME = "st_tm";
        public static final String PARAM_APP_KEY = "app_key";

        // 设备信息
        public static final String PARAM_AND_ID = "and_id";
        public static final String PARAM_IMEI = "imei";
        public static final String PARAM_MAC = "mac";
        public static final String PARAM_OS_VERSION = "os_ver";
        public static final String PARAM_PKG_NAME = "pkg_nm";
        public static final String PARAM_PKG_VERSION_NAME = "pkg_ver_nm";
        public static final String PARAM_DEVICE_BRAND = "bd";
        public static final String PARAM_DEVICE_MODEL = "ml";

        // SDK 信息
        public static final String PARAM_SDK_TYPE = "sdk_type";
        public static final String PARAM_SDK_VERSION = "sdk_ver";
    }
}
