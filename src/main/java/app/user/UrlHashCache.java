/*
 * Lazily builds and caches hashes of five device identifiers, each computed with
 * PasswordCrypto.hash on first request and then reused. The singleton is created with
 * double-checked locking on a volatile field; the getters themselves are not synchronized.
 */
package app.user;

import android.text.TextUtils;

import app.util.PasswordCrypto;

public class UrlHashCache {

    public static volatile UrlHashCache instance;

    public static UrlHashCache getInstance() {
        if (instance == null) {
            synchronized (UrlHashCache.class) {
                if (instance == null) {
                    instance = new UrlHashCache();
                }
            }
        }
        return instance;
    }

    public String appSecretHash;
    public String channelHash;
    public String platformHash;
    public String cacheHash;
    public String appKey;

    /**
     * Caches the Android-id hash in channelHash, while getChannelHash caches the IMEI hash in
     * appSecretHash; each getter reads and writes only its own field.
     */
    public String getAppSecretHash() {
        // A null or empty result is not cached, so the hash is computed again on the next call.
        if (!TextUtils.isEmpty(channelHash)) {
            return channelHash;
        }
        channelHash = PasswordCrypto.hash(AppPrefs.getInstance().getAndroidId());
        return channelHash;
    }

    public String getChannelHash() {
        if (!TextUtils.isEmpty(appSecretHash)) {
            return appSecretHash;
        }
        appSecretHash = PasswordCrypto.hash(AppPrefs.getInstance().getImei());
        return appSecretHash;
    }

    public String getPlatformHash() {
        if (!TextUtils.isEmpty(platformHash)) {
            return platformHash;
        }
        platformHash = PasswordCrypto.hash(AppPrefs.getInstance().getOaid());
        return platformHash;
    }

    public String getCacheHash() {
        if (!TextUtils.isEmpty(cacheHash)) {
            return cacheHash;
        }
        cacheHash = PasswordCrypto.hash(ReyunTracking.getInstance().getDeviceId());
        return cacheHash;
    }

    public String getAppKey() {
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        appKey = PasswordCrypto.hash(AppPrefs.getInstance().getSerial());
        return appKey;
    }

}
