/*
 * Helpers for keeping push settings in sync. checkSyncInfo schedules a RequestSyncTask through
 * JobScheduler once the configured interval has passed. updateLocalInfo replaces the accept time,
 * aliases, topics and accounts through MiPushClient using a request's params. sortAndJoin and
 * getShortHash turn a list into a sorted comma-joined string and a four-character hash key.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.log.LogUtil;
import app.proto.CollectionUtils;
import app.util.HashUtils;
import app.proto.JobScheduler;
import app.proto.PushRequest;
import app.proto.PushSetting;
import app.push.core.PushConfig;

public class PushSyncUtils {

    /**
     * 获取计算HashKey
     */
    public static String hashKey(List<String> topics) {
        return getShortHash(topics);
    }

    /**
     * 检查距上次同步是否已超过同步周期, 超过则发起更新
     */
    public static void checkSyncInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // Times are kept in seconds, and -1 means no sync time has been stored yet.
        long lastSyncTime = sp.getLong("last_sync_info", -1);
        long currentTime = System.currentTimeMillis() / 1000;
        // The default interval is 14*24*60*60 = 1,209,600 seconds.
        long expiryTime = PushConfig.getInstance(context).getLong(PushSetting.SyncInfoFrequency.getKey(), 14 * 24 * 60 * 60);
        // The first call only records the current time, so the first sync happens one interval
        // later rather than immediately.
        if (lastSyncTime == -1) {
            sp.edit().putLong("last_sync_info", currentTime).commit();
        } else if (Math.abs(currentTime - lastSyncTime) > expiryTime) {
            PushSyncUtils.requestSync(context, true);
            sp.edit().putLong("last_sync_info", currentTime).commit();
        }
    }

    /**
     * 更新本地信息缓存
     */
    public static void updateLocalInfo(Context context, PushRequest request) {
        LogUtil.logInfo("need to update local info with: " + request.getParams());
        String acceptTime = request.getParams().get("accept_time");
        // A key absent from params leaves that setting untouched, while a present key replaces
        // everything of its kind.
        if (acceptTime != null) {
            MiPushClient.removeAcceptTime(context);
            String[] times = acceptTime.split("-");
            // A value such as "08:00-22:00" splits into two parts and is re-added. Any value not
            // splitting into exactly two parts clears the accept time and adds nothing.
            if (times.length == 2) {
                MiPushClient.addAcceptTime(context, times[0], times[1]);
                // "00:00-00:00" marks pushes as paused, and any other two-part range unpauses
                // them.
                if ("00:00".equals(times[0]) && "00:00".equals(times[1])) {
                    PushPrefs.getInstance(context).setPaused(true);
                } else {
                    PushPrefs.getInstance(context).setPaused(false);
                }
            }
        }
        String aliases = request.getParams().get("aliases");
        if (aliases != null) {
            MiPushClient.removeAllAliases(context);
            // An empty string clears all aliases without adding any. split(",") keeps inner empty
            // parts ("a,,b" gives three) but drops trailing ones ("a," gives one).
            if (!"".equals(aliases)) {
                String[] parts = aliases.split(",");
                for (String alias : parts) {
                    MiPushClient.addAlias(context, alias);
                }
            }
        }
        String topics = request.getParams().get("topics");
        if (topics != null) {
            MiPushClient.removeAllTopics(context);
            if (!"".equals(topics)) {
                String[] parts = topics.split(",");
                for (String topic : parts) {
                    MiPushClient.addTopic(context, topic);
                }
            }
        }
        String accounts = request.getParams().get("user_accounts");
        if (accounts != null) {
            MiPushClient.removeAllAccounts(context);
            if (!"".equals(accounts)) {
                String[] parts = accounts.split(",");
                for (String account : parts) {
                    MiPushClient.addAccount(context, account);
                }
            }
        }
    }

    /**
     * 提交一个同步任务
     */
    public static void requestSync(Context context, boolean checkChange) {
        JobScheduler.getInstance(context).scheduleNow(new RequestSyncTask(context, checkChange));
    }

    /**
     * 取hash的前4位作为hash key
     */
    public static String getShortHash(List<String> data) {
        String hash = HashUtils.digest(sortAndJoin(data));
        // A digest that is empty or four characters or shorter yields "", otherwise the first four
        // characters are returned in lower case.
        if (!TextUtils.isEmpty(hash) && hash.length() > 4) {
            return hash.substring(0, 4).toLowerCase();
        }
        return "";
    }

    public static String joinList(List<String> data) {
        return sortAndJoin(data);
    }

    // 考虑中文排序
    public static String sortAndJoin(List<String> data) {
        // An empty list yields an empty string, which getShortHash then digests.
        if (CollectionUtils.isEmpty(data)) return "";

        // Sorting a copy leaves the caller's list untouched. The Locale.CHINA collator orders
        // Chinese text by that locale's rules, so the same set of topics in any order gives the
        // same string and hash.
        List<String> tmp = new ArrayList<>(data);
        Collections.sort(tmp, Collator.getInstance(Locale.CHINA));

        String s = "";
        for (String topic : tmp) {
            // A comma is added only once s is non-empty, so a leading empty element is absorbed.
            // For example, ["", "a"] sorts with "" first and joins to "a", not ",a".
            if (!TextUtils.isEmpty(s)) {
                s += ",";
            }
            s += topic;
        }
        return s;
    }
}
