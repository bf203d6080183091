/*
 * A static wrapper that sends the gift-center click as the gift_center_click event through the
 * UmengAnalytics singleton.
 */
package net;

import android.app.Activity;

import app.user.UmengAnalytics;

/**
 * Click reports of the list screens, sent as analytics events (dropped while analytics is not
 * initialised, as all events are).
 */
public class ClickReports {

    public static void onGiftCenterClick(Activity activity) {
        UmengAnalytics.getInstance().logEvent(activity, "gift_center_click");
    }
}
