package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

import java.io.Serializable;
import java.util.Map;

import butterknife.BindView;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.ToastUtil;
import app.webbridge.JsBridge;

/**
 * The app's general web page: loads a URL (or a piece of HTML) in a WebView, with the JsBridge
 * ("BOX") unless the caller turned it off, and with or without the toolbar's title and menu (a
 * page without them keeps only the back arrow). Pages started for a result reload when a screen
 * they opened with 1001 comes back with RESULT_OK.
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HTML = "html";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ADD_JS = "add_js";
    public static final String EXTRA_NO_TOOLBAR = "no_toolbar";
    public static final String EXTRA_NO_STATUS_BAR = "no_status_bar";
    public static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";
    public static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";
    public static final String EXTRA_CUSTOM_MENU = "custom_menu";
    public static final String EXTRA_ACTIVE_ID = "active_id";
    public static final String EXTRA_FORMAT_FANLI = "format_fanli";

    /** No colour given: the page keeps the theme's colours. */
    public static final int NO_COLOR = -1;

    /** A toolbar entry that opens another page, e.g. the platform-coin details next to a purchase. */
    public static class CustomMenu implements Serializable {
        public String title;
        public String url;

        public CustomMenu(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public String url;
    public String html;
    public String title;
    public boolean addJs;
    public boolean noToolbar;
    public boolean noStatusBar;
    public int statusBarColor = NO_COLOR;
    public int toolbarColor = NO_COLOR;
    public CustomMenu customMenu;
    public String activeId;
    public boolean formatFanli;
    public JsBridge jsBridge;

    public static Intent newIntent(Context context, String url, boolean addJs, boolean noToolbar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ADD_JS, addJs);
        intent.putExtra(EXTRA_NO_TOOLBAR, noToolbar);
        return intent;
    }

    /** An empty URL opens nothing; the user is told so. */
    public static boolean checkUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            if (context != null) {
                ToastUtil.show(context, "url cannot be empty");
            }
            return false;
        }
        return context != null;
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean addJs) {
        if (!checkUrl(context, url)) return;
        ActivityUtils.startIntent(context, newIntent(context, url, addJs, false));
    }

    public static void start(Context context, String url, Map<String, String> params) {
        start(context, appendParams(url, params), true);
    }

    public static void start(Context context, String url, CustomMenu customMenu, boolean addJs) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, addJs, false);
        intent.putExtra(EXTRA_CUSTOM_MENU, customMenu);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startNoToolBar(Context context, String url) {
        startNoToolBar(context, url, true);
    }

    public static void startNoToolBar(Context context, String url, boolean addJs) {
        if (!checkUrl(context, url)) return;
        ActivityUtils.startIntent(context, newIntent(context, url, addJs, true));
    }

    public static void startNoToolBar(Context context, String url, int statusBarColor) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, true, true);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startNoStatusBar(Context context, String url) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, true, true);
        intent.putExtra(EXTRA_NO_STATUS_BAR, true);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startColorToolbar(Context context, String url, int statusBarColor, int toolbarColor) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, true, false);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startFromHtml(Context context, String html) {
        if (context == null || TextUtils.isEmpty(html)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_HTML, html);
        intent.putExtra(EXTRA_ADD_JS, true);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startForResult(Activity activity, String url, boolean addJs, int requestCode) {
        if (!checkUrl(activity, url)) return;
        activity.startActivityForResult(newIntent(activity, url, addJs, false), requestCode);
    }

    public static void startNoToolBarForResult(Activity activity, String url, boolean addJs, int requestCode) {
        if (!checkUrl(activity, url)) return;
        activity.startActivityForResult(newIntent(activity, url, addJs, true), requestCode);
    }

    /** Order pages (pay, bargain) report back to the screen that opened them under requestCode. */
    public static void startByOrder(Activity activity, String url, int requestCode) {
        startForResult(activity, url, true, requestCode);
    }

    public static void startByOrder(Fragment fragment, String url, int requestCode) {
        if (fragment == null || !checkUrl(fragment.getContext(), url)) return;
        fragment.startActivityForResult(newIntent(fragment.getContext(), url, true, false), requestCode);
    }

    public static void startByWeekMonthCard(Context context, String url, boolean addJs) {
        startNoToolBar(context, url, addJs);
    }

    public static void startByXiaoHaoDetail(Context context, String url, boolean addJs) {
        startNoToolBar(context, url, addJs);
    }

    public static void startByXiaoHaoPickUpDetail(Context context, String url, boolean addJs) {
        startNoToolBar(context, url, addJs);
    }

    public static void startByPlayerRecommend(Context context, String url, int statusBarColor, boolean addJs, boolean noToolbar) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, addJs, noToolbar);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        ActivityUtils.startIntent(context, intent);
    }

    /** A game's activity news page; the id goes along so the page's rebate actions know it. */
    public static void startByGameActive(Context context, String url, boolean addJs, String activeId) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, addJs, false);
        intent.putExtra(EXTRA_ACTIVE_ID, activeId);
        ActivityUtils.startIntent(context, intent);
    }

    public static void startByGameActive(Context context, String activeId, boolean addJs, String title, String url, boolean formatFanli) {
        if (!checkUrl(context, url)) return;
        Intent intent = newIntent(context, url, addJs, false);
        intent.putExtra(EXTRA_ACTIVE_ID, activeId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FORMAT_FANLI, formatFanli);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        html = intent.getStringExtra(EXTRA_HTML);
        title = intent.getStringExtra(EXTRA_TITLE);
        addJs = intent.getBooleanExtra(EXTRA_ADD_JS, true);
        noToolbar = intent.getBooleanExtra(EXTRA_NO_TOOLBAR, false);
        noStatusBar = intent.getBooleanExtra(EXTRA_NO_STATUS_BAR, false);
        statusBarColor = intent.getIntExtra(EXTRA_STATUS_BAR_COLOR, NO_COLOR);
        toolbarColor = intent.getIntExtra(EXTRA_TOOLBAR_COLOR, NO_COLOR);
        customMenu = (CustomMenu) intent.getSerializableExtra(EXTRA_CUSTOM_MENU);
        activeId = intent.getStringExtra(EXTRA_ACTIVE_ID);
        formatFanli = intent.getBooleanExtra(EXTRA_FORMAT_FANLI, false);
    }

    @Override
    public int getLayoutId() {
        return noToolbar ? R.layout.activity_no_toolbar_webview : R.layout.activity_webview;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(isEmptyText(title) ? "" : title);
        if (toolbarColor != NO_COLOR) {
            toolbar.setBackgroundColor(toolbarColor);
        }
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarColor != NO_COLOR) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        if (noStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        WebViewUtils.setupWebView(webView, activity, swipeRefreshLayout, progressBar, createWebViewClient());
        if (addJs) {
            jsBridge = new JsBridge(activity, webView);
            webView.addJavascriptInterface(jsBridge, "BOX");
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isEmptyText(html)) {
            WebViewUtils.loadHtml(webView, html);
        } else {
            webView.loadUrl(url);
        }
    }

    public WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // A title passed in wins over the page's own.
                if (isEmptyText(title) && !noToolbar) {
                    setTitleText(view.getTitle());
                }
                WebViewUtils.handleCrossDomainUrl(activity, url, pageUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                return WebViewUtils.interceptPayUrl(activity, view, newUrl, url);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (noToolbar) {
            return super.onCreateOptionsMenu(menu);
        }
        if (customMenu != null) {
            menu.add(Menu.NONE, R.id.action_custom_menu, Menu.NONE, customMenu.title)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            getMenuInflater().inflate(R.menu.menu_webview, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (ClickGuard.isRepeatedClick()) {
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.action_custom_menu && customMenu != null) {
            start(activity, customMenu.url);
            return true;
        } else if (id == R.id.action_refresh) {
            webView.reload();
            return true;
        } else if (id == R.id.action_open_in_browser) {
            ActivityUtils.openUrl(activity, url);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        if (jsBridge != null) {
            jsBridge.disposeSubscriptions();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
