/*
 * Persists the logged-in user's nickname, avatar and login info as one JSON string in a private
 * SharedPreferences file, or removes it when given null. saveUserInfo builds the JSON through
 * toJsonString and writes it with apply, which updates memory at once and writes to disk
 * asynchronously.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import login.account.record.user.cache.model.UserInfo;

import app.callback2.LoginResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK登录管理器实现。
 *
 * <p>实现 {@link LoginResultHandler}，将用户信息保存到 SharedPreferences。
 */
public final class SdkLoginManager implements LoginResultHandler {

    /**
     * Single key that holds the whole user record, so saving overwrites the previous user and null
     * removes it.
     */
    private static final String EXT_SP_KEY_DATA = "key_open_sdk_user_info";

    public final Context context;

    public SdkLoginManager(Context context) {
        this.context = context;
    }

    /** 保存用户信息；传 null 时清除缓存。 */
    public void saveUserInfo(@Nullable UserInfo userInfo) {
        QMLog.d("OpenSdkLoginManager", "queryAndSaveUserInfo userInfo:" + userInfo);
        SharedPreferences sp = context.getSharedPreferences("mini_game_sdk_open_sdk_external", Context.MODE_PRIVATE);
        // Null selects remove rather than storing a JSON null, so a later read finds the key
        // absent.
        SharedPreferences.Editor editor = userInfo != null
                ? sp.edit().putString(EXT_SP_KEY_DATA, toJsonString(userInfo))
                : sp.edit().remove(EXT_SP_KEY_DATA);
        editor.apply();
    }

    /**
     * A JSONException is logged and the keys put before it are still returned, so the stored JSON
     * may lack later entries such as the login info.
     */
    private String toJsonString(UserInfo info) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("user_info_key_nick_name", info.nickname);
            jsonData.put("user_info_key_avatar", info.avatarUrl);
            jsonData.put("user_info_key_login_info", info.loginInfo.toLoginInfoJson());
        } catch (JSONException e) {
            QMLog.e("UserInfo", "toJsonString throw e:", e);
        }
        return jsonData.toString();
    }
}
