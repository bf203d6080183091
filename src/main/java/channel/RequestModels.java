/*
 * JSON models for the channel server exchange, with each field mapped to its wire name by
 * @JsonField. A request is a RequestBody that holds PackageInfo, DeviceInfo, AdInfo and SdkInfo,
 * and ChannelRequest's helpers fill the first two. A response is an AdResponse wrapping an
 * AdResult, which carries an integer result, a LocalInfo and a writeLocal string. The EmptyModel
 * classes carry no fields.
 */
package channel;

import app.json.JsonField;

public final class RequestModels {

    /**
     * Nested as adInfo inside RequestBody.
     */
    public static final class AdInfo {
        @JsonField(name = "bid")
        public String bid;
        /**
         * Wire key "ch", the same key PackageInfo.channel uses.
         */
        @JsonField(name = "ch")
        public String channel;
        @JsonField(name = "cid")
        public String cid;
        @JsonField(name = "appId")
        public String appId;
        @JsonField(name = "targetPkg")
        public String targetPkg;
        @JsonField(name = "deeplink")
        public String deepLink;
        @JsonField(name = "adPosId")
        public String adPosId;
    }

    public static final class AdResponse {
        @JsonField(name = "adResult")
        public AdResult adResult;
    }

    public static final class AdResult {
        @JsonField(name = "result")
        public int result;
        @JsonField(name = "localInfo")
        public LocalInfo localInfo;
        @JsonField(name = "writeLocal")
        public String writeLocal;
    }

    /**
     * Filled by ChannelRequest.buildDeviceInfo: utdid comes from the caller's map, every other
     * field from DeviceUtils, and screenSize is "WxH" or empty.
     */
    public static final class DeviceInfo {
        /**
         * Serialized as "fr", not "from".
         */
        @JsonField(name = "fr")
        public String from;
        @JsonField(name = "utdid")
        public String utdid;
        @JsonField(name = "hardwareId")
        public String hardwareId;
        @JsonField(name = "imei")
        public String imei;
        @JsonField(name = "imsi")
        public String imsi;
        @JsonField(name = "mac")
        public String mac;
        @JsonField(name = "ip")
        public String ip;
        @JsonField(name = "brand")
        public String brand;
        @JsonField(name = "model")
        public String model;
        @JsonField(name = "buildId")
        public String buildId;
        /**
         * Serialized as "release", not "osRelease".
         */
        @JsonField(name = "release")
        public String osRelease;
        /**
         * Serialized as "ua".
         */
        @JsonField(name = "ua")
        public String userAgent;
        /**
         * Lower-case "screensize" on the wire.
         */
        @JsonField(name = "screensize")
        public String screenSize;
    }

    public static final class EmptyModelA {

    }

    public static final class EmptyModelB {

    }

    public static final class EmptyModelC {

    }

    public static final class EmptyModelD {

    }

    public static final class EmptyModelE {

    }

    public static final class EmptyModelF {

    }

    public static final class EmptyModelG {

    }

    public static final class EmptyModelH {

    }

    /**
     * Only holds the "fp" value nested in AdResult.localInfo.
     */
    public static final class LocalInfo {
        @JsonField(name = "fp")
        public String fingerprint;
    }

    /**
     * Filled by ChannelRequest.buildPackageInfo: appKey from ChannelConfig, pkg and ver from
     * DeviceUtils, and every other field from the caller's map under its own wire key.
     */
    public static final class PackageInfo {
        @JsonField(name = "appKey")
        public String appKey;
        @JsonField(name = "bid")
        public String bid;
        @JsonField(name = "pkg")
        public String packageName;
        @JsonField(name = "ver")
        public String version;
        @JsonField(name = "lang")
        public String lang;
        @JsonField(name = "sn")
        public String sn;
        @JsonField(name = "bseq")
        public String bizSeq;
        @JsonField(name = "ch")
        public String channel;
        @JsonField(name = "btype")
        public String bizType;
        @JsonField(name = "bmode")
        public String bizMode;
        @JsonField(name = "aid")
        public String aid;
        @JsonField(name = "cid")
        public String cid;
        @JsonField(name = "pver")
        public String protocolVersion;
        @JsonField(name = "sver")
        public String sdkVersion;
    }

    /**
     * Each part sits under its own key, so PackageInfo's "ver" and SdkInfo's "ver" do not collide.
     */
    public static final class RequestBody {
        @JsonField(name = "packageInfo")
        public PackageInfo packageInfo;
        @JsonField(name = "deviceInfo")
        public DeviceInfo deviceInfo;
        @JsonField(name = "adInfo")
        public AdInfo adInfo;
        @JsonField(name = "sdkInfo")
        public SdkInfo sdkInfo;
    }

    public static final class SdkInfo {
        @JsonField(name = "ver")
        public String sdkVersion;
        @JsonField(name = "type")
        public String sdkType;
    }
}
