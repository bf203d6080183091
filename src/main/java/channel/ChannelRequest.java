/*
 * Base for one server call: a subclass supplies the URL, the body string and a parser, and
 * receives the outcome in onResult. ServerRequester.performRequest drives these in that order
 * (getUrl, getBody, parseResponse), then posts onResult, and copies retryCount into the HTTP
 * request. The two build helpers fill PackageInfo and DeviceInfo from ChannelConfig, DeviceUtils
 * and a caller's parameter map, so a subclass can put them into the body it returns from getBody.
 */
package channel;

import android.content.Context;
import android.graphics.Point;

import java.util.HashMap;

import util.StringUtils;
import app.proto.DeviceUtils;

public abstract class ChannelRequest<T> {
    public final Context context;

    /**
     * Copied into HttpRequest.retryCount by performRequest; starts at 1.
     */
    public int retryCount = 1;

    /**
     * Reached through ChannelThreadManager.postTask, not directly from performRequest; result is
     * null whenever code is not 0.
     */
    public abstract void onResult(T result, int code);

    /**
     * Returning null makes performRequest report code 2.
     */
    public abstract T parseResponse(String content);

    /**
     * A body that StringUtils.isEmpty flags ends the request with code 3 before any network call.
     */
    public abstract String getBody();

    public abstract String getUrl();

    public ChannelRequest(Context context) {
        this.context = context;
    }

    // Missing or empty values come back as ""
    public static String getParam(HashMap<String, String> map, String key) {
        String value;
        if (map == null || !map.containsKey(key)) {
            value = null;
        } else {
            value = map.get(key);
        }
        return StringUtils.isEmpty(value) ? "" : value;
    }

    public final RequestModels.PackageInfo buildPackageInfo(HashMap<String, String> hashMap) {
        RequestModels.PackageInfo packageInfo = new RequestModels.PackageInfo();
        packageInfo.appKey = ChannelConfig.SingletonHolder.getInstance().appKey;
        packageInfo.packageName = DeviceUtils.getPackageName(this.context);
        packageInfo.version = DeviceUtils.getVersionName(this.context);
        // The map keys here equal the JSON keys of PackageInfo, for example "bseq" maps to
        // bizSeq.
        packageInfo.bid = getParam(hashMap, "bid");
        packageInfo.lang = getParam(hashMap, "lang");
        packageInfo.sn = getParam(hashMap, "sn");
        packageInfo.bizSeq = getParam(hashMap, "bseq");
        packageInfo.channel = getParam(hashMap, "ch");
        packageInfo.bizType = getParam(hashMap, "btype");
        packageInfo.bizMode = getParam(hashMap, "bmode");
        packageInfo.protocolVersion = getParam(hashMap, "pver");
        packageInfo.sdkVersion = getParam(hashMap, "sver");
        packageInfo.aid = getParam(hashMap, "aid");
        packageInfo.cid = getParam(hashMap, "cid");
        return packageInfo;
    }
    public final RequestModels.DeviceInfo buildDeviceInfo(HashMap<String, String> hashMap) {
        RequestModels.DeviceInfo deviceInfo = new RequestModels.DeviceInfo();
        deviceInfo.from = DeviceUtils.getFrom();
        deviceInfo.utdid = getParam(hashMap, "utdid");
        // A null size gives an empty string; otherwise, for example, x = 1080 and y = 1920 give
        // "1080x1920".
        Point screenSize = DeviceUtils.getScreenSize(this.context);
        if (screenSize != null) {
            deviceInfo.screenSize = screenSize.x + "x" + screenSize.y;
        }
        else {
            deviceInfo.screenSize = "";
        }
        deviceInfo.ip = DeviceUtils.getIpAddress();
        deviceInfo.mac = DeviceUtils.getMacAddress();
        deviceInfo.imei = DeviceUtils.getImei(this.context);
        deviceInfo.imsi = DeviceUtils.getImsi(this.context);
        deviceInfo.brand = DeviceUtils.getBrand();
        deviceInfo.model = DeviceUtils.getModel();
        deviceInfo.hardwareId = DeviceUtils.getHardwareId(this.context);
        deviceInfo.buildId = DeviceUtils.getBuildId();
        deviceInfo.osRelease = DeviceUtils.getOsRelease();
        deviceInfo.userAgent = DeviceUtils.getUserAgent();
        return deviceInfo;
    }
}
