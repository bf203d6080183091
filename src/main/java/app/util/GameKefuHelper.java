package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.user.HomeConfig;
import app.util2.ActivityUtils;
import app.util2.SystemUtils;

import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;

public class GameKefuHelper {

    /**
     * Null-safe at both levels; it returns null when the data or its detail is missing.
     */
    public static String getKefuQq(JBeanGameDetail.DataBean data) {
        if (data == null) return null;
        BeanGame beanGame = data.getDetail();
        return beanGame == null ? null : beanGame.getKefuQq();
    }

    public static String getKefuQqUrl(JBeanGameDetail.DataBean data) {
        if (data == null) return null;
        BeanGame beanGame = data.getDetail();
        return beanGame == null ? null : beanGame.getKefuQqUrl();
    }

    public static String getQqQun(JBeanGameDetail.DataBean data) {
        if (data == null) return null;
        BeanGame beanGame = data.getDetail();
        return beanGame == null ? null : beanGame.getQqQun();
    }

    /**
     * Does nothing when no customer-service config has been loaded.
     */
    public static void openKefu(Activity activity) {
        BeanConfigKefu config = HomeConfig.getInstance().getKefu();
        if (config == null) return;
        String url = config.getQqUrl();
        String qq = config.getQq();
        openQqOrUrl(activity, url, qq);
    }

    /**
     * A non-empty URL takes priority; the QQ chat is the fallback and may receive a null number.
     */
    public static void openQqOrUrl(Activity activity, String url, String qq) {
        if (!TextUtils.isEmpty(url)) {
            ActivityUtils.openUrl(activity, url);
        } else {
            SystemUtils.openQqChat(activity, qq);
        }
    }

    public static void openGameKefu(Activity activity, JBeanGameDetail.DataBean data) {
        String url = getKefuQqUrl(data);
        String qq = getKefuQq(data);
        openQqOrUrl(activity, url, qq);
    }

    public static void openGameQqGroup(Activity activity, JBeanGameDetail.DataBean data) {
        String qqGroup = getQqQun(data);
        SystemUtils.openQqGroupCard(activity, qqGroup);
    }

}
