/*
 * Shows one article in a WebView built in code. parseIntent reads the id and the infoStyle flag,
 * and initContentView inflates the article layout and adds the WebView to flContent. onCreate then
 * asks getStrategyDetail for the article and, on success, sets the screen title and loads the HTML
 * body. onDestroy destroys the WebView.
 */
package com.a3733.gamebox.tab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanStrategyDetail;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ToastUtil;

/**
 * One strategy or news-style article from the strategy lists. infoStyle picks which of the two
 * article kinds the id belongs to; the article body is HTML and is shown under its title.
 */
public class StrategyDetailActivity extends BaseActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_INFO_STYLE = "info_style";

    public long id;
    public boolean infoStyle;
    public WebView webView;

    public static void start(Activity activity, int id, boolean infoStyle) {
        Intent intent = new Intent(activity, StrategyDetailActivity.class);
        // The cast to long matters: parseIntent reads the id with getLongExtra, which returns its
        // default of 0 for an extra stored as an int.
        intent.putExtra(EXTRA_ID, (long) id);
        intent.putExtra(EXTRA_INFO_STYLE, infoStyle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // There is no layout id here; initContentView sets the content view itself.
        return 0;
    }

    @Override
    public void parseIntent() {
        id = getIntent().getLongExtra(EXTRA_ID, 0);
        infoStyle = getIntent().getBooleanExtra(EXTRA_INFO_STYLE, false);
    }

    @Override
    public void initContentView() {
        // The WebView is created first and added to flContent only after setContentView, because
        // findViewById needs the inflated layout.
        webView = WebViewUtils.createWebView(this);
        setContentView(R.layout.activity_article);
        ((ViewGroup) findViewById(R.id.flContent)).addView(webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApi.getInstance().getStrategyDetail(activity, id, infoStyle, new ApiCallback<JBeanStrategyDetail>() {
            @Override
            public void onFail(int code, String msg) {
                // A failure only shows the message, and the WebView stays empty.
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyDetail bean) {
                JBeanStrategyDetail.DataBean data = bean.getData();
                // A reply without data leaves the screen as it is.
                if (data == null) {
                    return;
                }
                // Only a non-empty title replaces the screen title.
                if (!TextUtils.isEmpty(data.getTitle())) {
                    setTitle(data.getTitle());
                }
                WebViewUtils.loadHtml(webView, data.getContent());
            }
        });
    }

    @Override
    public void onDestroy() {
        // webView is null only if initContentView never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
