/*
 * Decides whether a notice dialog should appear for a notice type and shows it when needed. The
 * decision combines two stored preference values per type, the last notice id shown and the last
 * alert time, with an in-memory record of which types were shown during this process. A new notice
 * id is shown right away. The same id is shown again only if it has not been shown in this run and
 * its alert period has passed.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanNotice;

import java.util.HashMap;
import java.util.Map;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;

/**
 * 公告弹框管理器，负责判断弹框频率并触发展示
 * 使用单例模式确保全局唯一实例
 */
public class NoticeAlertManager {

    public static NoticeAlertManager INSTANCE;

    public static NoticeAlertManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoticeAlertManager();
        }
        return INSTANCE;
    }

    /**
     * 内存中记录本次运行已展示过的公告类型
     */
    public Map<String, Boolean> shownNotices = new HashMap<>();

    /**
     * 尝试展示公告弹框
     * 根据 noticeType + noticeId 及弹框间隔判断该公告是否需要展示，需要则弹出对话框
     *
     * @param activity 当前页面 Activity
     * @param type     公告类型
     * @param notice   公告内容对象
     */
    public void showNotice(Activity activity, String type, BeanNotice notice) {
        if (notice == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }

        if (notice.getEnabled() != 1) {
            return;
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }

        String shownNoticeIdKey = KEY_NOTICE_ID_PREFIX + type;
        // Defaults to 0 when nothing has been stored for this type yet.
        int shownNoticeId = AppPrefs.getInstance().getPreferences().getInt(shownNoticeIdKey, 0);
        Boolean shown = shownNotices.get(type);
        // The early return needs both conditions: the same id as stored and already shown during
        // this process.
        if (shownNoticeId == notice.getId() && (shown != null && shown)) {
            return;
        }

        String shownNoticeTypeKey = KEY_NOTICE_TYPE_PREFIX + type;
        long now = System.currentTimeMillis();
        long lastAlert = AppPrefs.getInstance().getPreferences().getLong(shownNoticeTypeKey, 0);
        // Example: same id, not yet shown this run, alertPeriod 3,600,000 and lastAlert 1,000,000.
        // At now = 2,000,000 nothing is shown; at now = 4,600,000 the dialog appears. The period
        // is compared against a millisecond difference.
        if (shownNoticeId != notice.getId() || now - lastAlert >= notice.getAlertPeriod()) {
            shownNotices.put(type, true);
            // The time and the id are written through two separate asynchronous apply() calls
            // before the dialog opens.
            AppPrefs.getInstance().getPreferences().edit().putLong(shownNoticeTypeKey, now).apply();
            AppPrefs.getInstance().getPreferences().edit().putInt(shownNoticeIdKey, notice.getId()).apply();
            DialogUtil.showTitledMessage(activity, notice.getTitle(), notice.getContent());
        }

    }

    /**
     * 记录上次弹框时间的 SharedPreferences key 前缀
     */
    public static final String KEY_NOTICE_TYPE_PREFIX = "notice_type_";
    /**
     * 记录该公告类型已展示的公告 id 的 SharedPreferences key 前缀
     */
    public static final String KEY_NOTICE_ID_PREFIX = "notice_id_";
}
