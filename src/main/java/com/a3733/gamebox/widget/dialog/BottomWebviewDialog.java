/*
 * Hosts a WebView with JavaScript and DOM storage turned on, in a window pinned to the bottom at
 * full width and a fixed share of the screen height. setWebViewUrl loads a page and remembers its
 * URL so repeats are skipped. A touch outside closes the sheet.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/**
 * A web page shown in a sheet over the lower part of the screen; links open inside the sheet.
 */
public class BottomWebviewDialog extends Dialog {

    /**
     * Example: a 2000 px tall screen gives a 1400 px sheet; the int cast drops any fraction.
     */
    public static final float HEIGHT_RATIO = 0.7f;

    public final WebView webView;
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    public BottomWebviewDialog(@NonNull Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView rather than handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(Color.WHITE);
        setContentView(webView);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) (activity.getResources().getDisplayMetrics().heightPixels * HEIGHT_RATIO));
        }
        setCanceledOnTouchOutside(true);
    }

    /** Loads the page unless it is the one already shown. */
    public void setWebViewUrl(String url) {
        // url holds the last page passed here, not where the user has navigated since; a null URL
        // is ignored.
        if (url == null || url.equals(this.url)) return;
        this.url = url;
        webView.loadUrl(url);
    }
}
