/*
 * Shows a generic web page full screen, with a share/refresh/browser/copy menu, pull-to-refresh
 * and an optional JavaScript bridge. start builds an intent carrying url and add_js. initData
 * reads them back, onCreate sets up the WebView with the client from getWebViewClient, and
 * onPostCreate registers the bridge as "BOX" when asked before loading pageUrl, so the first page
 * can already reach it. The title captured when a page finishes loading feeds the share menu. As a
 * StatusBarHost, the page can recolour the root view and toggle status-bar padding.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

import app.user.AppUpdater;

import app.util.ShareHelper;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

import app.share.model.ShareRequest;

import app.webbridge.JsBridge;
import app.webbridge.StatusBarHost;

/**
 * 通用H5页面
 *
 */
@Deprecated
public class H5WebViewActivity extends BaseActivity implements StatusBarHost {

    /* --------------------------------------- 控件 ---------------------------------------- */
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /* --------------------------------------- 数据 ---------------------------------------- */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ADD_JS = "add_js";
    /**
     * Created only when addJs is set, which is why onDestroy checks it for null.
     */
    public JsBridge jsBridge; //网页交互类
    /**
     * Set only from the launch intent. Later navigation inside the WebView does not change it, so
     * share, open and copy always use the first URL.
     */
    public String pageUrl;
    /**
     * Stays null until the first page finishes loading.
     */
    public String pageTitle;
    public boolean addJs;
    public AppUpdater webHelper;

    /**
     * The short form always enables the bridge.
     */
    public static void start(Context context, String url) {
        start(context, url, true);
    }

    /**
     * An empty or null url shows a toast and starts nothing.
     */
    public static void start(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "url cannot be empty");
            return;
        }

        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ADD_JS, addJs);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * The close icon calls BaseActivity's back handling directly. That skips this class's
     * history-back and confirm-dialog logic, so it leaves in one tap.
     */
    @Override
    public void initToolbar(@Nullable Toolbar toolbar) {
        if (toolbar == null)
            return;

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5WebViewActivity.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_webview;
    }

    /**
     * addJs defaults to false when the extra is absent. A null intent leaves pageUrl null.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            pageUrl = intent.getStringExtra(EXTRA_URL);
            addJs = intent.getBooleanExtra(EXTRA_ADD_JS, false);
        }

        statusBarHeight = PackageUtils.getCachedVersionCode(context);

        webHelper = new AppUpdater(context);
    }

    /**
     * The client comes from getWebViewClient, so subclasses can replace its URL handling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebViewUtils.setupWebView(webView, context, swipeRefreshLayout, progressBar, getWebViewClient());
    }

    /**
     * The bridge must be registered before loadUrl, or the first page cannot see it.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (addJs) {
            addJsBridge(webView);
        }
        webView.loadUrl(pageUrl);
    }

    public final void addJsBridge(WebView webView) {
        jsBridge = new JsBridge(context);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    /**
     * Fills in a fallback title when a page has none. URLs starting with weixin or mqq are handed
     * to an outside app, and every other URL loads in this WebView. It always returns true, so the
     * WebView never handles navigation on its own.
     */
    public WebViewUtils.MyWebViewClient getWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (isEmptyText(title)) {
                    title = getString(R.string.web_browsing);
                }
                pageTitle = title;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin") || url.startsWith("mqq")) {
                    ActivityUtils.openUrl(H5WebViewActivity.this.context, url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Repeated clicks, as ClickGuard judges them, are consumed and ignored.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (ClickGuard.isRepeatedClick()) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_share: {
                ShareRequest shareRequest = new ShareRequest();
                shareRequest.setTitle(pageTitle);
                shareRequest.setDescription(pageTitle);
                shareRequest.setUrl(pageUrl);
                ShareHelper.share(context, shareRequest);
                return true;
            }
            case R.id.action_refresh: {
                webView.reload();
                return true;
            }
            case R.id.action_open_in_browser: {
                ActivityUtils.openUrl(context, pageUrl);
                return true;
            }
            case R.id.action_copy_url: {
                SystemUtils.copyText(context, pageUrl);
                ToastUtil.show(context, getString(R.string.copied_to_clipboard));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first steps through the WebView's history. Only at the first page does it ask for
     * confirmation, and finish runs from the dialog's click listener.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            DialogUtil.showConfirm(context, getString(R.string.are_you_sure_you_want_to_exit_the_game), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
    }

    /**
     * Only RESULT_OK results count, and of those only request code 1001 reloads the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1001) {
            webView.reload();
        }
    }

    /**
     * Bridge subscriptions are disposed before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (null != jsBridge) {
            jsBridge.disposeSubscriptions();
        }
        super.onDestroy();
    }

    /**
     * An empty colour is ignored. A string Color.parseColor cannot parse throws
     * IllegalArgumentException, which is caught and logged, leaving the background as it was.
     */
    @Override
    public void changeStatusBarColor(String color) {
        try {
            if (null != rootView) {
                if (!TextUtils.isEmpty(color)) {
                    rootView.setBackgroundColor(Color.parseColor(color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A visible status bar gets a top padding of the status-bar height; a hidden one gets 0.
     * Posting through rootView applies the change on the UI thread, whatever thread the bridge
     * called from.
     */
    @Override
    public void setStatusBarVisibility(boolean visible) {
        try {
            if (null != rootView) {
                int padding = 0;
                if (visible) {
                    padding = DisplayUtil2.getStatusBarHeight(getResources());
                }

                final int paddingValue = padding;
                rootView.post(() -> applyTopPadding(paddingValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTopPadding(int topPadding) {
        rootView.setPadding(rootView.getPaddingLeft(), topPadding, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    public int statusBarHeight;
}
