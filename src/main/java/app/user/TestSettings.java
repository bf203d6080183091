package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import app.resources.ConfigStore;

/**
 * Local overrides of server switches for testing (bind e-mail, Huawei login, SMS login). They
 * are kept in their own preferences file and take effect only in debug builds with test mode on;
 * HomeConfig then returns them instead of the server values.
 */
class TestSettings {

    static final String PREFS_NAME = "test_settings";
    static final String KEY_ENABLED = "test_enabled";
    static final String KEY_BANG_EMAIL = "bang_email";
    static final String KEY_HW = "hw";
    static final String KEY_SMS_LOGIN = "sms_login";

    static TestSettings instance;

    static synchronized TestSettings getInstance() {
        if (instance == null) {
            instance = new TestSettings(Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    final SharedPreferences prefs;

    TestSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    boolean isTestEnabled() {
        return ConfigStore.isDebug && prefs.getBoolean(KEY_ENABLED, false);
    }

    boolean isBangEmail() {
        return prefs.getBoolean(KEY_BANG_EMAIL, false);
    }

    boolean isHw() {
        return prefs.getBoolean(KEY_HW, false);
    }

    boolean isSmsLogin() {
        return prefs.getBoolean(KEY_SMS_LOGIN, false);
    }
}
