/*
 * Shows the mission centre as a web page. initViews sets up the WebView (app cache, DOM storage,
 * JavaScript, mixed content), exposes a JsBridge to page scripts as "BOX" and ties a progress bar
 * to loading. onShownChanged reloads the mission URL whenever the tab is resumed and shown to the
 * user. On other resumes it calls the page's onResume() script, but only for a logged-in user.
 * onDestroy disposes the bridge's subscriptions.
 */
package com.a3733.gamebox.sjw.tabfragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseFragment;

import app.api.ApiEndpoints;
import app.user.UserManager;
import app.webbridge.JsBridge;

public class MainMissionSjwFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public JsBridge jsBridge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mission;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle b) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true); // 开启应用缓存
        webSettings.setSavePassword(false);
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // 在5.0及以上，以兼容模式支持 http 和 https 混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 关闭 Safe Browsing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again with that progress, so
                // every new load brings the bar back.
                if (progressBar == null)
                    return;
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        jsBridge = new JsBridge(activity);
        // Scripts on the loaded page reach the bridge through the global name BOX.
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    @Override
    public void readArguments() {}

    @Override
    public void onDestroy() {
        // Releases the bridge's subscriptions; jsBridge is still null if initViews never ran.
        if (jsBridge != null) {
            jsBridge.disposeSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    public void onShownChanged(boolean isResume, boolean isToUser) {
        super.onShownChanged(isResume, isToUser);
        if (isResume && isToUser) {
            webView.loadUrl(ApiEndpoints.HelpPages.missionIndexUrl());
        }
        if (isResume && !isToUser && UserManager.getInstance().isLoggedIn()) {
            try {
                // Any exception raised by the script call is ignored.
                webView.loadUrl("javascript:onResume()");
            } catch (Exception ignored) {
            }
        }
    }
}
