package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.etc.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/**
 * The customer-service chat, opened as the service web page (the chat SDK is not in this build).
 * The signed-in user is attached to every visit (syncUserInfo on login, cleared on logout), and a
 * visit started from a page also carries that page's address and title as its source.
 */
public class CustomerServiceHelper {

    /**
     * The visitor fields of the signed-in user; empty when signed out.
     */
    public static final Map<String, String> visitor = new HashMap<>();

    public static synchronized void syncUserInfo(Activity activity, BeanUser beanUser) {
        visitor.clear();
        if (beanUser == null) return;
        putIfPresent(visitor, "userId", beanUser.getUserId());
        putIfPresent(visitor, "username", beanUser.getUsername());
    }

    public static synchronized void logout() {
        visitor.clear();
    }

    public static void openService(Activity activity) {
        openServiceWithTitle(activity, null, null);
    }

    public static void openServiceWithTitle(Activity activity, String sourceUrl, String sourceTitle) {
        if (activity == null) return;
        Map<String, String> params;
        synchronized (CustomerServiceHelper.class) {
            params = new HashMap<>(visitor);
        }
        putIfPresent(params, "sourceUrl", sourceUrl);
        putIfPresent(params, "sourceTitle", sourceTitle);
        WebViewActivity.start(activity, ApiEndpoints.HostPages.kefuUrl(), params);
    }

    public static void putIfPresent(Map<String, String> map, String key, Object value) {
        if (value == null) return;
        String text = String.valueOf(value);
        if (!TextUtils.isEmpty(text)) map.put(key, text);
    }
}
