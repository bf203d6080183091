/*
 * A static dispatcher from the SDK's fragment type to an app screen; only the browser type is
 * handled, by reading the url extra and starting WebViewActivity.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.ui.MiniFragmentLauncher;

/**
 * Opens the pages the mini-game SDK asks for as fragments. The browser page ("url" extra of the
 * intent) opens in the app's web view.
 */
public final class FragmentNavigator {
    private static final String TAG = "FragmentNavigator";

    private FragmentNavigator() {
    }

    public static void launch(Context context, Intent intent, MiniFragmentLauncher.FragmentType type) {
        // Null arguments are ignored without any log.
        if (context == null || intent == null || type == null) {
            return;
        }
        // Any other fragment type falls out of the switch, and nothing opens.
        switch (type) {
            case FRAGMENT_BROWSER:
                String url = intent.getStringExtra("url");
                // isEmpty covers both a missing extra (null) and an empty string; in either case
                // the error is logged and nothing opens.
                if (TextUtils.isEmpty(url)) {
                    QMLog.e(TAG, "launch browser without url");
                    return;
                }
                WebViewActivity.start(context, url);
                break;
        }
    }
}
