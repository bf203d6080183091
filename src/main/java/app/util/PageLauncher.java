package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.ui.etc.WebViewActivity;

/**
 * Opens the web entry pages of the "my" functions 5000 and 5001.
 */
class PageLauncher {

    /**
     * Opens the configured page without a toolbar; with no page configured, the default page.
     */
    static void openUrlPage(Activity activity, String url) {
        if (activity == null) return;
        if (TextUtils.isEmpty(url)) {
            openDefaultPage(activity);
            return;
        }
        WebViewActivity.startNoToolBar(activity, url);
    }

    /**
     * The home web page: the configured home URL, else the built-in one.
     */
    static void openDefaultPage(Activity activity) {
        if (activity == null) return;
        ActionNavigator.openHomeWeb(activity);
    }
}
