/*
 * Started with a news id through start, which parseIntent reads back. The content view is built in
 * code and added to the flContent container of the article layout. Two independent requests then
 * fill it: the detail request sets the title and loads the HTML into the web view, and the comment
 * request fills the list with hot comments. A failed detail request shows a toast, while a failed
 * comment request leaves the list empty.
 */
package com.a3733.gamebox.zyb.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.NewsZybCommentAdapter;
import com.a3733.gamebox.bean.JBeanZybNewsComment;
import com.a3733.gamebox.bean.JBeanZybNewsDetail;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;

import java.util.List;

import app.api.ApiCallback;
import app.api.NewsApi;
import app.util2.ToastUtil;

/**
 * A zyb news article: its body (HTML) followed by its comments.
 */
public class NewsZybDetailActivity extends BaseActivity {

    /**
     * Key of the news id extra; start writes it and parseIntent reads it.
     */
    public static final String EXTRA_ID = "news_id";
    // comment list type sent with the request: hot comments
    public static final int COMMENT_TYPE_HOT = 1;

    public String newsId;
    public WebView webView;
    public NewsZybCommentAdapter commentAdapter;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, NewsZybDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void parseIntent() {
        // Null when the activity was started without the extra; it is passed to both requests as
        // is.
        newsId = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    public void initContentView() {
        // Article and comments scroll together: a web view above a comment list.
        NestedScrollView scrollView = new NestedScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        webView = WebViewUtils.createWebView(this);
        content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rvComments = new RecyclerView(this);
        // Nested scrolling is off so that the outer scroll view does all the scrolling and the
        // list lays out at full height below the article.
        rvComments.setNestedScrollingEnabled(false);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new NewsZybCommentAdapter(this);
        // No footer is shown; the comments are loaded once and never paged here.
        commentAdapter.footerEnabled = false;
        rvComments.setAdapter(commentAdapter);
        content.addView(rvComments, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(content);
        setContentView(R.layout.activity_article);
        ((ViewGroup) findViewById(R.id.flContent)).addView(scrollView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests and their callbacks use newsId, webView and commentAdapter, so these must
        // already be set at this point.
        NewsApi.getInstance().loadNewsDetail(activity, newsId, new ApiCallback<JBeanZybNewsDetail>() {
            @Override
            public void onSuccess(JBeanZybNewsDetail result) {
                JBeanZybNewsDetail.DataBean data = result.getData();
                // Without data nothing changes: the current title and an empty web view remain.
                if (data == null) {
                    return;
                }
                // An empty title keeps the title the activity already shows.
                if (!TextUtils.isEmpty(data.getTitle())) {
                    setTitle(data.getTitle());
                }
                WebViewUtils.loadHtml(webView, data.getContent());
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
        NewsApi.getInstance().loadNewsComments(activity, newsId, COMMENT_TYPE_HOT, new ApiCallback<JBeanZybNewsComment>() {
            @Override
            public void onSuccess(JBeanZybNewsComment result) {
                List<JBeanZybNewsComment.DataBeanX> data = result.getData();
                if (data != null) {
                    // Added in one call with the true flag, the same flag the news list passes for
                    // its first page.
                    commentAdapter.addItems(data, true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the base class tears the activity down; it is null only
        // when the content view was never built.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
