package app.util;

import android.content.Context;

import com.a3733.gamebox.bean.BeanConfigHotSearch;

import java.util.List;

import app.user.HomeConfig;

/**
 * The hot keyword shown as the search hint. The keywords come from the stored home config; one
 * index, shared by the whole app, picks the current one, and nextHotSearchIndex() moves on after
 * each search, wrapping at the end of the list.
 */
public class HotSearchHelper {

    public static int hotSearchIndex;

    /**
     * The current keyword, or null when there is none.
     */
    public static String getHotSearchKeyword(Context context) {
        List<BeanConfigHotSearch> list = HomeConfig.getInstance().getHotSearchList();
        if (list == null || list.isEmpty()) return null;
        BeanConfigHotSearch item = list.get(Math.abs(hotSearchIndex) % list.size());
        return item == null ? null : item.getKeyword();
    }

    public static void nextHotSearchIndex() {
        hotSearchIndex = hotSearchIndex == Integer.MAX_VALUE ? 0 : hotSearchIndex + 1;
    }
}
