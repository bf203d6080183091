/*
 * Renders a hot item's HTML body in a full-screen web view. start packs the title and body into
 * the intent, parseIntent reads them back, and initContentView makes the web view the whole
 * content. onCreate needs webView and mainBody to be set once super.onCreate returns; it then sets
 * the title and loads the body. onDestroy tears down the web view before the base class finishes.
 */
package com.a3733.gamebox.tab.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

/**
 * Shows the body of a hot item from the home feed. The body is HTML fetched by the caller and is
 * rendered as given; the item title becomes the screen title.
 */
public class HomeHotH5Activity extends BaseActivity {

    /**
     * This key and EXTRA_BODY are shared by start and parseIntent, so both sides must use the same
     * keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BODY = "main_body";

    public String title;
    public String mainBody;
    public WebView webView;

    public static void start(Activity activity, String title, String mainBody) {
        Intent intent = new Intent(activity, HomeHotH5Activity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BODY, mainBody);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // No layout resource is used, since the content view is created in code.
        return 0;
    }

    @Override
    public void parseIntent() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        mainBody = getIntent().getStringExtra(EXTRA_BODY);
    }

    @Override
    public void initContentView() {
        // The page is only a web view, so no layout is inflated.
        webView = WebViewUtils.createWebView(this);
        setContentView(webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title leaves the activity's default title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        WebViewUtils.loadHtml(webView, mainBody);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the content view was never created; the web view is
        // destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
