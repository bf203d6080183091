/*
 * Hosts the mission center web page in a WebView with pull-to-refresh and a loading progress bar.
 * A JsBridge object is exposed to the page under the name "BOX". Visibility changes decide whether
 * the page is loaded fresh or told to resume through its own onResume script, and onDestroy
 * releases the bridge's subscriptions.
 */
package com.a3733.gamebox.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;

import app.webbridge.JsBridge;

import app.api.ApiEndpoints;

public class MainMissionFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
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
    public void readArguments() {
    }

    @Override
    public void initViews(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Settings enable app cache in the activity's cache directory, DOM storage and JavaScript,
        // which the page and the bridge need, and switch off password saving.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // setSafeBrowsingEnabled only exists from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) return;
                // A value of 100 means loading has finished, so the bar is hidden; any lower value
                // shows it with the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        jsBridge = new JsBridge(activity);
        // Page scripts reach the bridge as window.BOX; it must be added before loadUrl for the
        // first page to see it.
        webView.addJavascriptInterface(jsBridge, "BOX");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh spinner when a load finishes; the null check covers
                // callbacks arriving after the views are unbound.
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the current page, and onPageFinished stops the spinner.
                webView.reload();
            }
        });
    }

    @Override
    public void onDestroy() {
        // jsBridge is null if initViews never ran, so it is checked before its subscriptions are
        // disposed.
        if (jsBridge != null) {
            jsBridge.disposeSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    public void onShownChanged(boolean shownInAll, boolean shownInSelectedGroup) {
        super.onShownChanged(shownInAll, shownInSelectedGroup);

        if (shownInAll) {
            // In the selected group the mission index is loaded fresh on every show.
            if (shownInSelectedGroup) {
                webView.loadUrl(ApiEndpoints.HelpPages.missionIndexUrl());
            }
            // Otherwise the current page is kept and its own JavaScript onResume function is
            // called; any exception from that call is ignored.
            if (!shownInSelectedGroup) {
                try {
                    webView.loadUrl("javascript:onResume()");
                } catch (Exception ignored) {
                }
            }
        }
    }

}
