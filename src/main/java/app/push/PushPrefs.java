package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.log.LogUtil;
import app.proto.DeviceIdUtils;
import app.util.PackageUtils;

import org.json.JSONObject;

/**
 * Manages push configuration and preferences for app-specific settings.
 * 
 * <p>
 * This class handles storage and retrieval of push configuration including
 * credentials, app information, registration data, and preferences. It uses 
 * singleton pattern to ensure consistent access across the app.
 */
public class PushPrefs {
    
    public Context mContext;
    public String mTag;
    public AppInfo mInfo;
    /**
     * Per-package info read from or written to storage, held in memory to avoid re-parsing JSON.
     */
    public Map<String, AppInfo> mAppInfoCache;

    /**
     * Initializes preferences storage and loads existing data.
     *
     * @param context Application context
     */
    public PushPrefs(Context context) {
        this.mContext = context;
        loadPreferences();
    }

    /** Singleton instance */
    public static volatile PushPrefs sInstance;

    /**
     * Gets the singleton instance of PushPrefs.
     *
     * @param context Application context
     * @return Singleton instance
     */
    public static PushPrefs getInstance(Context context) {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip it. The context passed on the first call is the one kept
        // for the life of the process.
        if (sInstance == null) {
            synchronized (PushPrefs.class) {
                if (sInstance == null) {
                    sInstance = new PushPrefs(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Saves app credentials and registration resource.
     *
     * @param appId       The application ID
     * @param appToken    The application token
     * @param regResource The registration resource
     */
    public void saveCredentials(String appId, String appToken, String regResource) {
        mInfo.setAppCredentials(appId, appToken, regResource);
    }

    /**
     * Gets the environment type setting.
     *
     * @return Environment type
     */
    public int getEnvType() {
        return mInfo.envType;
    }

    /**
     * Gets the application ID.
     *
     * @return The application ID
     */
    public String getAppId() {
        return mInfo.appId;
    }

    /**
     * Gets app information for a specific package.
     *
     * @param packageName The package name
     * @return AppInfo for the package or null if not found
     */
    public AppInfo getAppInfo(String packageName) {
        // Entries written here are keyed by the prefixed key, while saveAppInfo and removeAppInfo
        // key by the bare package name, so an entry loaded from storage is never found by this
        // check and is re-read from storage on each call.
        if (mAppInfoCache.containsKey(packageName)) {
            return mAppInfoCache.get(packageName);
        }
        // The key must match the one built in saveAppInfo and removeAppInfo, or stored entries are
        // never found.
        String cacheKey = "hybrid_app_info_" + packageName;
        SharedPreferences prefs = getPreferences(mContext);
        if (!prefs.contains(cacheKey)) {
            return null;
        }
        String jsonData = prefs.getString(cacheKey, "");
        // fromJson returns null when the stored string cannot be parsed or a field is missing;
        // that null is cached and returned as if no info were stored.
        AppInfo appInfo = AppInfo.fromJson(mContext, jsonData);
        mAppInfoCache.put(cacheKey, appInfo);
        return appInfo;
    }

    /**
     * Clears all stored push preferences.
     */
    public void clear() {
        mInfo.clear();
        mAppInfoCache.clear();
    }

    /**
     * Sets the environment type.
     *
     * @param envType Environment type
     */
    public void setEnvType(int envType) {
        mInfo.setEnvType(envType);
        // The in-memory value is set before the write, so a failed commit leaves memory and
        // storage out of step until the next load.
        getPreferences(mContext).edit().putInt("envType", envType).commit();
    }

    /**
     * Sets the version name.
     *
     * @param versionName The version name
     */
    public void setVersionName(String versionName) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString("vName", versionName);
        editor.commit();
        mInfo.versionName = versionName;
    }

    /**
     * Saves app information for a specific package.
     *
     * @param packageName The package name
     * @param info        The appInfo to save
     */
    public void saveAppInfo(String packageName, AppInfo info) {
        mAppInfoCache.put(packageName, info);
        String jsonData = AppInfo.toJson(info);
        String key = "hybrid_app_info_" + packageName;
        getPreferences(mContext).edit().putString(key, jsonData).commit();
    }

    /**
     * Sets the paused state of push service.
     *
     * @param paused true to pause, false to resume
     */
    public void setPaused(boolean paused) {
        mInfo.setPaused(paused);
        getPreferences(mContext).edit().putBoolean("paused", paused).commit();
    }

    /**
     * Checks if the app version has changed since last save.
     *
     * @return true if version changed, false otherwise
     */
    public boolean isVersionChanged() {
        String currentVersion = PackageUtils.getVersionName(mContext, mContext.getPackageName());
        // TextUtils.equals treats two nulls as equal, so a null current version with no stored
        // version reports no change.
        return !TextUtils.equals(currentVersion, mInfo.versionName);
    }

    /**
     * Checks if credentials match stored info for a package.
     *
     * @param appId  The app ID to check
     * @param appToken The app token to check
     * @param pkg    The package name to check
     * @return true if credentials match, false otherwise
     */
    public boolean matchesAppInfo(String appId, String appToken, String pkg) {
        AppInfo info = getAppInfo(pkg);
        // A package with no stored info never matches, even when both given credentials are null.
        return info != null && 
               TextUtils.equals(appId, info.appId) && 
               TextUtils.equals(appToken, info.appToken);
    }

    /**
     * Checks if credentials match the current credentials.
     *
     * @param appId  The app ID to check
     * @param appToken The app token to check
     * @return true if credentials match, false otherwise
     */
    public boolean checkCredentials(String appId, String appToken) {
        return mInfo.isCredentialValid(appId, appToken);
    }

    /**
     * Gets the application token.
     *
     * @return The application token
     */
    public String getAppToken() {
        return mInfo.appToken;
    }

    /**
     * Invalidates the current credentials.
     */
    public void invalidate() {
        mInfo.invalidate();
    }

    /**
     * Saves registration data.
     *
     * @param regId     The registration ID
     * @param regSecret The registration secret
     * @param appRegion The app region
     */
    public void saveRegInfo(String regId, String regSecret, String appRegion) {
        mInfo.saveRegistration(regId, regSecret, appRegion);
    }

    /**
     * Removes app information for a specific package.
     *
     * @param packageName The package name
     */
    public void removeAppInfo(String packageName) {
        mAppInfoCache.remove(packageName);
        String cacheKey = "hybrid_app_info_" + packageName;
        getPreferences(mContext).edit().remove(cacheKey).commit();
    }

    /**
     * Checks if the push service is properly initialized.
     *
     * @return true if initialized, false otherwise
     */
    public boolean isInitialized() {
        // Validity here means the stored credentials match themselves, a registration ID and
        // secret are present, and the stored device ID matches this device; the valid flag is not
        // consulted.
        if (!mInfo.isValid()) {
            LogUtil.logInfo("Don't send message before initialization succeeded!");
            return false;
        }
        return true;
    }

    /**
     * Checks if push service is paused.
     *
     * @return true if paused, false otherwise
     */
    public boolean isPaused() {
        return mInfo.paused;
    }

    /**
     * Loads preferences from storage.
     */
    public final void loadPreferences() {
        // Replaces both the current info and the per-package cache, so anything cached before a
        // reload is dropped.
        mInfo = new AppInfo(mContext);
        mAppInfoCache = new HashMap<>();
        SharedPreferences prefs = getPreferences(mContext);
        mInfo.appId = prefs.getString("appId", null);
        mInfo.appToken = prefs.getString("appToken", null);
        mInfo.regId = prefs.getString("regId", null);
        mInfo.regSecret = prefs.getString("regSec", null);
        mInfo.devId = prefs.getString("devId", null);

        // A stored device ID in the legacy format is replaced by the current one and written back
        // at once, so later credential checks compare against the current format.
        if (!TextUtils.isEmpty(mInfo.devId) &&
                DeviceIdUtils.isLegacyDeviceId(mInfo.devId)) {
            mInfo.devId = DeviceIdUtils.getDeviceId(mContext);
            prefs.edit().putString("devId", mInfo.devId).commit();
        }

        mInfo.versionName = prefs.getString("vName", null);
        // With no stored value, the credentials count as valid; only clear and invalidate ever set
        // this to false.
        mInfo.valid = prefs.getBoolean("valid", true);
        mInfo.paused = prefs.getBoolean("paused", false);
        // Defaults to 1 when nothing is stored; AppInfo and clear use the same value, so a fresh
        // and a cleared state agree.
        mInfo.envType = prefs.getInt("envType", 1);
        mInfo.regResource = prefs.getString("regResource", null);
        mInfo.appRegion = prefs.getString("appRegion", null);
    }

    /**
     * Gets the SharedPreferences for app storage.
     *
     * @param context Application context
     * @return SharedPreferences instance
     */
    public static SharedPreferences getPreferences(Context context) {
        // All keys of this class and of AppInfo share this one preferences file; clear wipes the
        // whole file, including per-package entries.
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /**
     * Gets the registration ID.
     *
     * @return The registration ID
     */
    public String getRegId() {
        return mInfo.regId;
    }

    /**
     * Checks if the current credentials are valid.
     *
     * @return true if valid, false otherwise
     */
    public boolean isValid() {
        return mInfo.isValid();
    }

    /**
     * Gets the registration secret.
     *
     * @return The registration secret
     */
    public String getRegSecret() {
        return mInfo.regSecret;
    }

    /**
     * Checks if credentials are invalid.
     *
     * @return true if invalid, false otherwise
     */
    public boolean isInvalid() {
        return !mInfo.valid;
    }

    /**
     * Gets the registration resource.
     *
     * @return The registration resource
     */
    public String getRegResource() {
        return mInfo.regResource;
    }

    /**
     * Gets the app region.
     *
     * @return The app region
     */
    public String getAppRegion() {
        return mInfo.appRegion;
    }

    /**
     * Contains application-specific information for push service.
     */
    public static class AppInfo {
        public String appId;
        public String appToken;
        public String regId;
        public String regSecret;
        public String devId;
        public String versionName;
        public boolean valid = true;
        public boolean paused = false;
        public int envType = 1;
        public String regResource;
        public Context context;
        public String appRegion;

        /**
         * Creates a new AppInfo instance.
         *
         * @param context Application context
         */
        public AppInfo(Context context) {
            this.context = context;
        }

        /**
         * Converts AppInfo to JSON string.
         *
         * @param info The AppInfo to convert
         * @return JSON string representation
         */
        public static String toJson(AppInfo info) {
            // The app region is not written here, and fromJson does not read it, so it does not
            // survive a round trip through JSON.
            try {
                JSONObject json = new JSONObject();
                json.put("appId", info.appId);
                json.put("appToken", info.appToken);
                json.put("regId", info.regId);
                json.put("regSec", info.regSecret);
                json.put("devId", info.devId);
                json.put("vName", info.versionName);
                json.put("valid", info.valid);
                json.put("paused", info.paused);
                json.put("envType", info.envType);
                json.put("regResource", info.regResource);
                return json.toString();
            } catch (Throwable t) {
                LogUtil.logThrowableError(t);
                return null;
            }
        }

        /**
         * Creates AppInfo from JSON string.
         *
         * @param context   Application context
         * @param jsonStr   JSON string to parse
         * @return AppInfo or null if parsing failed
         */
        public static AppInfo fromJson(Context context, String jsonStr) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                AppInfo info = new AppInfo(context);
                // getString throws when a key is absent, so every field written by toJson other than
                // the version name and registration resource must be present or the whole parse
                // fails and returns null.
                info.appId = json.getString("appId");
                info.appToken = json.getString("appToken");
                info.regId = json.getString("regId");
                info.regSecret = json.getString("regSec");
                info.devId = json.getString("devId");
                info.versionName = json.optString("vName", null);
                info.valid = json.getBoolean("valid");
                info.paused = json.getBoolean("paused");
                info.envType = json.getInt("envType");
                info.regResource = json.optString("regResource", null);
                return info;
            } catch (Throwable t) {
                LogUtil.logThrowableError(t);
                return null;
            }
        }

        /**
         * Checks if the credentials are valid and match the device.
         *
         * @return true if valid, false otherwise
         */
        public boolean isValid() {
            return isCredentialValid(appId, appToken);
        }

        /**
         * Gets the current package version name.
         *
         * @return The version name
         */
        public final String getPackageVersion() {
            return PackageUtils.getVersionName(context, context.getPackageName());
        }

        /**
         * Clears the credentials and resets to default state.
         */
        public void clear() {
            // Clearing storage first means a stored value cannot come back on the next load even
            // if this object is left in use. regResource is not reset here.
            getPreferences(context).edit().clear().commit();
            appId = null;
            appToken = null;
            regId = null;
            regSecret = null;
            devId = null;
            versionName = null;
            // Unlike the default of true, a cleared state is explicitly invalid until a new
            // registration is saved.
            valid = false;
            paused = false;
            appRegion = null;
            envType = 1;
        }

        /**
         * Sets the registration credentials.
         *
         * @param regId       The registration ID
         * @param regSecret   The registration secret
         */
        public void setRegistration(String regId, String regSecret) {
            this.regId = regId;
            this.regSecret = regSecret;
            this.devId = DeviceIdUtils.getDeviceId(context);
            this.versionName = getPackageVersion();
            valid = true;
        }

        /**
         * Sets the environment type.
         *
         * @param envType The environment type
         */
        public void setEnvType(int envType) {
            this.envType = envType;
        }

        /**
         * Sets the application credentials.
         *
         * @param appId       The application ID
         * @param appToken    The application token
         * @param regResource The registration resource
         */
        public void setAppCredentials(String appId, String appToken, String regResource) {
            this.appId = appId;
            this.appToken = appToken;
            this.regResource = regResource;
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString("appId", this.appId);
            editor.putString("appToken", appToken);
            editor.putString("regResource", regResource);
            editor.commit();
        }

        /**
         * Sets the paused state.
         *
         * @param paused true to pause, false to resume
         */
        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Checks if the provided credentials are valid.
         *
         * @param appId     The application ID
         * @param appToken  The application token
         * @return true if credentials are valid, false otherwise
         */
        public boolean isCredentialValid(String appId, String appToken) {
            return TextUtils.equals(this.appId, appId) &&
                   TextUtils.equals(this.appToken, appToken) &&
                   !TextUtils.isEmpty(regId) &&
                   !TextUtils.isEmpty(regSecret) &&
                   (TextUtils.equals(devId, DeviceIdUtils.getDeviceId(context)) ||
                    TextUtils.equals(devId, DeviceIdUtils.getFallbackDeviceId(context)));
        }

        /**
         * Invalidates the current credentials.
         */
        public void invalidate() {
            valid = false;
            getPreferences(context).edit().putBoolean("valid", valid).commit();
        }

        /**
         * Saves registration information.
         *
         * @param regId       The registration ID
         * @param regSecret   The registration secret
         * @param appRegion   The app region
         */
        public void saveRegistration(String regId, String regSecret, String appRegion) {
            this.regId = regId;
            this.regSecret = regSecret;
            this.devId = DeviceIdUtils.getDeviceId(context);
            this.versionName = getPackageVersion();
            valid = true;
            this.appRegion = appRegion;
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString("regId", regId);
            editor.putString("regSec", regSecret);
            editor.putString("devId", devId);
            // Stored version comes from the package, not from the versionName field, though both
            // read the same value.
            editor.putString("vName", getPackageVersion());
            editor.putBoolean("valid", true);
            editor.putString("appRegion", appRegion);
            editor.commit();
        }

        /**
         * Sets credentials in memory without saving to storage.
         *
         * @param appId       The application ID
         * @param appToken    The application token
         * @param regResource The registration resource
         */
        public void setCredentialsInMemory(String appId, String appToken, String regResource) {
            this.appId = appId;
            this.appToken = appToken;
            this.regResource = regResource;
            // Note: We don't save to SharedPreferences here
        }
    }
}
