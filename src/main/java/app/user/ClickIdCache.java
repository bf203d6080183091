/*
 * Looks up the GDT click id once and keeps it in a lazily created singleton, so later calls reuse
 * the stored value.
 */
package app.user;

import android.content.Context;

import com.qq.gdt.action.GDTAction;

/**
 * 使用单例模式获取点击id的缓存,避免重复请求新值.
 */
public class ClickIdCache {

    public volatile static ClickIdCache instance; //单例模式
    public String clickId = null;

    public static ClickIdCache getInstance() {
        // Double-checked locking, with volatile so other threads see a fully built instance.
        if (instance == null) {
            synchronized (ClickIdCache.class) {
                if (instance == null) {
                    instance = new ClickIdCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null result or an exception stores an empty string, so the lookup is not retried; nothing
     * locks the field, so concurrent first calls may both query.
     */
    public String fetchClickId(Context context) {
        if (clickId == null) {
            try {
                clickId = GDTAction.getClickID(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (clickId == null) {
                clickId = "";
            }
        }
        return clickId;
    }
}
