// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class MiPushClient {
    private static final String PREFS = "mipush_extra";

    private MiPushClient() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void add(Context context, String key, String value) {
        Set<String> set = new HashSet<>(prefs(context).getStringSet(key, new HashSet<>()));
        set.add(value);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    public static void addAcceptTime(Context context, String start, String end) {
        prefs(context).edit().putString("accept_time", start + "," + end).apply();
    }

    public static void removeAcceptTime(Context context) {
        prefs(context).edit().remove("accept_time").apply();
    }

    public static void addAlias(Context context, String alias) {
        add(context, "aliases", alias);
    }

    public static void removeAllAliases(Context context) {
        prefs(context).edit().remove("aliases").apply();
    }

    public static void addTopic(Context context, String topic) {
        add(context, "topics", topic);
    }

    public static void removeAllTopics(Context context) {
        prefs(context).edit().remove("topics").apply();
    }

    public static void addAccount(Context context, String account) {
        add(context, "accounts", account);
    }

    public static void removeAllAccounts(Context context) {
        prefs(context).edit().remove("accounts").apply();
    }

    /** The click is recorded locally; no report is sent. */
    public static void reportMessageClicked(Context context, MiPushMessage message) {
        PushLog.record("clicked " + (message == null ? null : message.getMessageId()));
    }

    /** The system push service is never used: false. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    /** FCM is never used: false. */
    public static boolean getOpenFCMPush(Context context) {
        return false;
    }
}
