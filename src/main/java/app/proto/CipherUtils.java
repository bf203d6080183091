package app.proto;

import android.content.Context;
import android.os.Build;

import app.push.core.PushConfig;

/**
 * Crypto Utilities
 */

public class CipherUtils {
    /**
     * Returns null when encryption throws. Callers must check for null instead of expecting an
     * exception.
     */
    public static byte[] encrypt(String key, byte[] data) {

        byte[] rawKey = RouteSelector.toKeyBytes(key);

        byte[] result = null;
        try {
            // Overwrites the first two bytes of the derived key in place. Both directions do the
            // same, so encrypt and decrypt use the same key.
            markHeader(rawKey);

            result = CryptoUtils.encrypt(rawKey, data);

        } catch (Exception e) {

        }

        return result;
    }

    public static byte[] decrypt(String key, byte[] data) {
        byte[] rawKey = RouteSelector.toKeyBytes(key);

        byte[] result = null;
        try {
            markHeader(rawKey);

            result = CryptoUtils.decrypt(rawKey, data);

        } catch (Exception e) {

        }

        return result;
    }

    public static void markHeader(byte[] rawKey) {
        // A key shorter than two bytes is used unchanged.
        if (rawKey.length >= 2) {
            rawKey[0] = 'c';
            rawKey[1] = 'd';
        }
    }

    /**
     * True only if the DCJobMutualSwitch config is on, the app is not targeting API 29 or higher
     * on an API 29+ device, and StatisticsManager.isAllowed returns false.
     */
    public static boolean isCollectionAllowed(Context context, String key, long currentTime) {

        PushConfig pushConfig = PushConfig.getInstance(context);

        boolean isAllowed = pushConfig.getBoolean(PushSetting.DCJobMutualSwitch.getValue(), false);

        if (isAllowed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (context.getApplicationInfo().targetSdkVersion >= 29) {
                    isAllowed = false;
                }
            }
        }
        
        if(isAllowed){
            if(StatisticsManager.isAllowed(context, key, currentTime)){
                isAllowed = false;
            }
        }
        

        return isAllowed;
    }
}
