/*
 * Holds one app-wide set of settings for a floating back widget (an enabled flag, a shown flag,
 * its URL and its title) and decides whether to ask FloatingBackManager to show that window on a
 * given Activity. Callers set the URL and the enabled flag first, and showFloatingWidget reads
 * them again on every call.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.cwbgamebox.widget.floating.FloatingBackManager;
import com.a3733.gamebox.ui.SplashActivity;

import app.util2.ActivityUtils;

public class FloatingConfig {

    /**
     * Starts false, so showFloatingWidget does nothing until setEnabled(true) is called.
     */
    public boolean enabled = false;
    public boolean shown = false;

    /**
     * 悬浮小部件的URL地址
     */
    public String url = "";

    /**
     * 悬浮小部件的标题
     */
    public String title = "";

    public FloatingConfig() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this nested class is first used through
     * getInstance, so the instance is created lazily and only once.
     */
    public static final class InstanceHolder {
        public static final FloatingConfig INSTANCE = new FloatingConfig();

        /**
         * 获取单例实例的方法
         * 提供全局访问点获取FloatingConfig的唯一实例
         *
         * @return FloatingConfig的单例实例
         */
        public static FloatingConfig get() {
            return INSTANCE;
        }
    }

    /**
     * 外部获取单例实例的主要方法
     * 通过此方法可以在任何地方获取到FloatingConfig的唯一实例
     *
     * @return FloatingConfig类的单例实例
     */
    public static FloatingConfig getInstance() {
        return InstanceHolder.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 显示悬浮小部件的控制方法
     * 根据配置决定是否显示悬浮小部件
     *
     * @param activity 当前的Activity实例，用于显示悬浮窗口
     */
    public void showFloatingWidget(Activity activity) {
        // The splash screen never gets the widget. The checks that follow also skip a null or dead
        // activity, an empty URL and a disabled config.
        if (activity instanceof SplashActivity) {
            return;
        }
        if (activity==null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        String url = getUrl(); //悬浮小部件的URL地址
        boolean isEnabled = isEnabled(); //悬浮小部件是否启用
        if (TextUtils.isEmpty(url) || !isEnabled) {
            return;
        }
        // The window is given the current activity together with the configured URL.
        FloatingBackManager.getInstance().showWindow(activity,url);
    }
}
