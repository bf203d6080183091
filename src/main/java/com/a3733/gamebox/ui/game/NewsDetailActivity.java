/*
 * Shows one news article. The id arrives through the intent, the article is fetched in
 * onPostCreate, and showNews fills the header, an optional game card and a WebView with the
 * article's HTML. The WebView is built in code with the application context, placed into
 * layoutWebView and destroyed in onDestroy. The toolbar menu fetches share info for the loaded
 * article and then either shares it or opens its URL, depending on the item tapped. The news and
 * game fields stay null until the fetch succeeds, and the menu and icon click do nothing while
 * they are null.
 */
package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsDetail;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ShareHelper;

import app.util2.ActivityUtils;
import calendar.lunar.DateUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Ignores a null or empty id, so the screen only opens with something to load.
     */
    public static void start(Context context, String newsId) {
        if (TextUtils.isEmpty(newsId)) return;
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        ActivityUtils.startIntent(context, intent);
    }

    public String newsId;
    public BeanNews news;

    @BindView(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.tvNewsInfo)
    TextView tvNewsInfo;
    @BindView(R.id.layoutItem)
    View layoutItem;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layoutWebView)
    FrameLayout layoutWebView;
    public WebView webView;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.information_details);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void readIntentExtras() {
        newsId = getIntent().getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = WebViewUtils.createWebView(getApplicationContext());

        // Mirrors page loading on progressBar: the bar is hidden at 100 and otherwise shown with
        // the current value.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        layoutWebView.addView(webView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Rapid repeat taps are swallowed, and the event is still reported as handled.
        if (ClickGuard.isFastClick())
            return true;

        if (news != null) {
            // Schedules the waiting dialog 500 ms out, and both callbacks remove the runnable. A
            // response after 200 ms therefore shows no dialog, while one after 800 ms shows the
            // dialog until it is dismissed.
            tvNewsTitle.postDelayed(hideProgressRunnable, 500L);
            GameApi.getInstance().loadShareInfo(activity, "2"
                    , news.getId(), new ApiCallback<JBeanShareInfo>() {
                        @Override
                        public void onFail(int state, String msg) {
                            ProgressDialogUtils.dismissProgressDialog();
                            tvNewsTitle.removeCallbacks(hideProgressRunnable);
                        }

                        @Override
                        public void onSuccess(JBeanShareInfo jBeanShareInfo) {
                            ProgressDialogUtils.dismissProgressDialog();
                            tvNewsTitle.removeCallbacks(hideProgressRunnable);

                            JBeanShareInfo.Data data = jBeanShareInfo.getData();
                            if (data != null) {
                                // item is captured from the outer call, so the choice between
                                // sharing and opening the URL is made only after the response
                                // arrives.
                                switch (item.getItemId()) {
                                    case R.id.action_share:
                                        ShareHelper.share(activity, data.getShareInfo());
                                        break;
                                    case R.id.action_open_in_browser:
                                        ActivityUtils.openUrl(activity, data.getUrl());
                                        break;
                                }
                            }
                        }
                    });
        }

        // Returns true even when news has not loaded yet, so the tap is consumed without any
        // request.
        return true;
    }

    /**
     * 分享时显示进度
     */
    public Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtils.showWaiting(activity);
        }
    };

    @OnClick(R.id.ivGameIcon)
    public void onClick() {
        if (ClickGuard.isFastClick())
            return;

        // game is set by showNews, so the icon tap does nothing before the article loads.
        if (game != null)
            GameDetailActivity.start(activity, game, ivGameIcon);
    }

    public BeanGame game;

    public final void showNews(BeanNews news) {
        if (news == null)
            return;
        tvNewsTitle.setText(news.getTitle());
        // The info line fills the placeholder with the writer, the source and the publish time
        // formatted by DateUtil.
        tvNewsInfo.setText(String.format(getString(R.string.news_info_placeholder), news.getWriter(), news.getBefrom(), DateUtil.formatDate(news.getNewstime(), DateUtil.DATE_FORMAT)));
        game = news.getGame();
        // An article without a game hides the whole game card. Otherwise the card is filled and
        // the download button is bound to that game.
        if (game == null) {
            layoutItem.setVisibility(View.GONE);
        } else {
            layoutItem.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
            tvTitle.setText(game.getTitle());
            tvOtherInfo.setText(game.getSizeA());
            tvBriefContent.setText(game.getYxftitle());
            downloadButton.init(activity, game);
        }

        WebViewUtils.loadHtml(webView, news.getNewstext());
    }

    @Override
    public void onDestroy() {
        // The WebView is not part of the inflated layout, so it is torn down here explicitly.
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts here, after onCreate has created and attached the WebView that showNews
        // writes into.
        loadNewsDetail();
    }

    public final void loadNewsDetail() {
        progressBar.setVisibility(View.VISIBLE);
        // Setting the progress to 1 shows a visible bar at once, before the WebView reports its
        // own progress.
        progressBar.setProgress(1);
        GameApi.getInstance().getNewsDetail(newsId, activity, new ApiCallback<JBeanNewsDetail>() {
            @Override
            public void onFail(int state, String msg) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JBeanNewsDetail jBean) {
                progressBar.setVisibility(View.GONE);
                news = jBean.getData();
                showNews(news);
            }
        });
    }
}
