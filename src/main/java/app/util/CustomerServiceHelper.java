package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.Map;

import app.util2.GsonHolder;

/**
 * The customer-service chat of the qiyu SDK. The signed-in user is attached to every visit
 * (syncUserInfo on login, cleared on logout), and a visit started from a page also carries that
 * page's address and title as its source.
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
        String custom;
        synchronized (CustomerServiceHelper.class) {
            custom = GsonHolder.getGson().toJson(visitor);
        }
        Unicorn.openServiceActivity(activity, activity.getString(R.string.contact_the_customer_service),
                new ConsultSource(sourceUrl, sourceTitle, custom));
    }

    public static void putIfPresent(Map<String, String> map, String key, Object value) {
        if (value == null) return;
        String text = String.valueOf(value);
        if (!TextUtils.isEmpty(text)) map.put(key, text);
    }
}
