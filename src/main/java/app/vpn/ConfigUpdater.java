/*
 * Keeps two values in the private quickfox_config preferences of the application that
 * VpnController returns, which must be set before any call. getConfigJson prefers the stored text
 * and reads the asset file when that text is empty.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import vpn.VpnUtils;

/**
 * Stores the tunnel config text that the speed-config check delivers, and its version. Until one
 * is delivered, the config bundled in assets is used.
 */
public class ConfigUpdater {
    private static final String PREFS = "quickfox_config";
    private static final String KEY_VERSION = "version";
    private static final String KEY_GAME_TEXT = "game_text";
    static final String ASSET_CONFIG = "quickfox_config.json";

    private static SharedPreferences prefs() {
        return VpnController.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void updateVersion(String version) {
        prefs().edit().putString(KEY_VERSION, version).apply();
    }

    public static String getVersion() {
        return prefs().getString(KEY_VERSION, "");
    }

    public static void updateGameText(String gameText) {
        // An empty text is ignored, so a config that is already stored is never replaced by
        // nothing.
        if (VpnUtils.isNullOrEmpty(gameText)) {
            return;
        }
        prefs().edit().putString(KEY_GAME_TEXT, gameText).apply();
    }

    public static String getConfigJson() {
        String text = prefs().getString(KEY_GAME_TEXT, "");
        if (VpnUtils.isNullOrEmpty(text)) {
            text = VpnUtils.readAssetFile(ASSET_CONFIG, VpnController.getApplication());
        }
        return text;
    }
}
