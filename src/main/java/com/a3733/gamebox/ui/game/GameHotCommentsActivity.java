/*
 * Shows a game's hot comments as a paged list. start() opens it with a non-empty game id,
 * readIntentExtras stores it, and onCreate builds a CommentIndentAdapter around it. Refresh resets
 * page to 1 and load-more reuses the current page. Each successful request appends to the adapter,
 * advances page and broadcasts the comment total over RxBus.
 */
package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CommentIndentAdapter;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class GameHotCommentsActivity extends BaseRecyclerActivity {

    /**
     * Returns without launching when the id is null or empty, so the screen never opens without a
     * game to query.
     */
    public static void start(Context context, String gameId) {
        if (TextUtils.isEmpty(gameId)) return;
        Intent intent = new Intent(context, GameHotCommentsActivity.class);
        intent.putExtra("id", gameId);
        context.startActivity(intent);
    }

    public CommentIndentAdapter commentAdapter;
    public String gameId;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.all_hot_reviews);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    public void readIntentExtras() {
        gameId = getIntent().getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentAdapter = new CommentIndentAdapter(activity, gameId, null, null);
        commentAdapter.setShowCommentsType(false);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    public final void loadComments() {
        // Requests 20 comments for the current page. The page field only advances in onSuccess, so
        // a failed request leaves it unchanged and the next load-more retries the same page.
        GameApi.getInstance().getHotComments(gameId, page, 20, activity, new ApiCallback<JBeanCommentList>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanCommentList jBean) {
                JBeanCommentList.DataBean data = jBean.getData();
                // The adapter receives page before the increment below, so it sees the page number
                // the data was fetched for.
                commentAdapter.addItems(data, page);

                ++page;

                RxBus.getDefault().post(new GameDetailActivity.CommentState(data.getCmtSum()));

                recyclerView.onOk(data.getComments().size() > 0, getString(R.string.just_waiting_for_your_wonderful_comments));
            }
        });
    }
}
