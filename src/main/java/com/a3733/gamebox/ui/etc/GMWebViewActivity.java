/*
 * Opens a given GM address in this WebViewActivity subclass with the JsBridge flag and the
 * no-toolbar flag set, and does nothing when checkUrl rejects the address.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Context;
import android.content.Intent;

import app.util2.ActivityUtils;

/**
 * The GM (game-master tools) page of a game: a full web page without toolbar, with the JsBridge,
 * so the page can read the logged-in user and start the game itself.
 */
public class GMWebViewActivity extends WebViewActivity {

    public static void start3733(Context context, String gmUrl) {
        if (!checkUrl(context, gmUrl)) return;
        Intent intent = new Intent(context, GMWebViewActivity.class);
        intent.putExtra(EXTRA_URL, gmUrl);
        intent.putExtra(EXTRA_ADD_JS, true);
        intent.putExtra(EXTRA_NO_TOOLBAR, true);
        ActivityUtils.startIntent(context, intent);
    }
}
