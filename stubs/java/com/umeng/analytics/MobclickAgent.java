// Stand-in for the Umeng analytics SDK: events are recorded locally (kept in memory and logged);
// nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final int MAX_RECORDS = 500;
    private static final List<String> RECORDS = new ArrayList<>();

    private MobclickAgent() {
    }

    /** Keeps the last events locally (the oldest go first) and logs them; nothing leaves the device. */
    public static synchronized void record(String kind, String value) {
        if (RECORDS.size() >= MAX_RECORDS) {
            RECORDS.remove(0);
        }
        RECORDS.add(kind + ":" + value);
        Log.d("MobclickAgent", kind + " " + value);
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(RECORDS);
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("pageMode", String.valueOf(mode));
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId);
    }

    public static void onResume(Context context) {
        record("resume", context == null ? null : context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause", context == null ? null : context.getClass().getName());
    }

    public static void onPageStart(String page) {
        record("pageStart", page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd", page);
    }

    public static void onProfileSignIn(String userId) {
        record("signIn", userId);
    }

    public static void onProfileSignOff() {
        record("signOff", null);
    }
}
