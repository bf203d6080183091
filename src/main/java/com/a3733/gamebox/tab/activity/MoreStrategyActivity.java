/*
 * Lists the articles for one strategy and tag, page by page. startActivity puts the strategy
 * object and the tag id, as a string, into the intent, and parseIntent reads them back. The
 * toolbar shows the strategy title, and loadPage asks getStrategyNewsList for the strategy's id
 * and the tag id. lastPosition is the next page: refresh resets it to 1 and each successful reply
 * advances it.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.bean.JBeanStrategyNewsList;
import com.a3733.gamebox.tab.adapter.StrategyArticleAdapter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ActivityUtils;

/**
 * All articles of one tag on a game's strategy page, paged; each opens the article screen.
 */
public class MoreStrategyActivity extends BaseRecyclerActivity {

    public static final String EXTRA_STRATEGY = "strategy";
    public static final String EXTRA_TAG_ID = "tag_id";

    public BeanStrategy strategy;
    public String tagId;
    public StrategyArticleAdapter adapter;

    /**
     * The int tag id travels as a string, because parseIntent reads it with getStringExtra and
     * getStrategyNewsList takes the tag as a string.
     */
    public static void startActivity(Context context, BeanStrategy strategy, int tagId) {
        Intent intent = new Intent(context, MoreStrategyActivity.class);
        intent.putExtra(EXTRA_STRATEGY, strategy);
        intent.putExtra(EXTRA_TAG_ID, String.valueOf(tagId));
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void parseIntent() {
        // This is null when the extra is missing; initToolbar and loadPage both allow for that.
        strategy = (BeanStrategy) getIntent().getSerializableExtra(EXTRA_STRATEGY);
        tagId = getIntent().getStringExtra(EXTRA_TAG_ID);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // The title is set before super.initToolbar runs. Without a strategy, the generic strategy
        // text is shown.
        toolbar.setTitle(strategy == null ? getString(R.string.strategy) : strategy.getTitle());
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StrategyArticleAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        // Without a strategy, an empty id is sent.
        String mgId = strategy == null ? "" : strategy.getId();
        GameApi.getInstance().getStrategyNewsList(activity, page, mgId, tagId, new ApiCallback<JBeanStrategyNewsList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyNewsList bean) {
                List<BeanIntroduceList.NewList> list = bean.getData().getList();
                // Page 1 replaces the articles and later pages append. An empty page ends
                // load-more, and a failed page is retried because lastPosition has not moved.
                adapter.addItems(list, page == 1);
                lastPosition++;
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
