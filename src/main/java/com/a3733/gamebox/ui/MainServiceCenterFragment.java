package com.a3733.gamebox.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.util.WebViewUtils;

import java.util.Map;

import app.webbridge.JsBridge;

import app.util2.DisplayUtil2;

public class MainServiceCenterFragment extends BaseFragment {

    public static final String URL_KEY = "url";

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    HMSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    public boolean transStatusBar;

    public String url;

    public static MainServiceCenterFragment newInstance(boolean transStatusBar,
                                                        String url, Map<String, String> params) {
        MainServiceCenterFragment fragment = new MainServiceCenterFragment();

        if (params != null) {
            StringBuilder sbUrl = new StringBuilder();
            sbUrl.append(url);
            sbUrl.append("?");
            for (String key : params.keySet()) {
                sbUrl.append(key).append("=").append(params.get(key)).append("&");
            }
            sbUrl.deleteCharAt(sbUrl.length() - 1);
            url = sbUrl.toString();
        }


        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview_new;
    }


    @Override
    public void readArguments() {
        Bundle extras = getArguments();
        transStatusBar = extras.getBoolean("trans_status_bar", false);
        url = extras.getString(URL_KEY);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        if (transStatusBar) {
            int padding = DisplayUtil2.dpToPx(12f);
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            tvTitle.setPadding(padding, padding + statusBarHeight, padding, padding);
        }

        addJavascriptBridge(webView);
        WebViewUtils.setupWebView(webView, activity, swipeRefreshLayout, progressBar,
                createWebViewClient());

        webView.loadUrl(url);
    }

    public WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {

            public String url;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                this.url = url;
                WebViewUtils.handleCrossDomainUrl(getHostActivity(MainServiceCenterFragment.this),
                        getUrl(MainServiceCenterFragment.this), url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewUtils.interceptPayUrl(getHostActivityForUrl(MainServiceCenterFragment.this),
                        view, url, getUrl(MainServiceCenterFragment.this))) {
                    return true;
                }
                if (this.url != null && this.url.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }
        };
    }

    public final void addJavascriptBridge(WebView webView) {
        JsBridge jsBridge = new JsBridge(activity);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                webView.loadUrl("javascript:onResume()");
            } catch (Exception e) {
            }
        }
    }

    public static Activity getHostActivity(MainServiceCenterFragment mainServiceCenterFragment) {
        return mainServiceCenterFragment.activity;
    }

    public static Activity getHostActivityForUrl(MainServiceCenterFragment mainServiceCenterFragment) {
        return mainServiceCenterFragment.activity;
    }

    public static String getUrl(MainServiceCenterFragment mainServiceCenterFragment) {
        return mainServiceCenterFragment.url;
    }
}
