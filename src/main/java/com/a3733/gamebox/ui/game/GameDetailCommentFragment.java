/*
 * Paged comment list for one game: requests go to getCommentList with class 103 and the game id,
 * 20 per page, and CommentIndentAdapter gets the whole data bean with the page number. onRefresh
 * starts again at page 1, onLoadMore goes on at lastPosition, and userPostComment lets the host
 * reload after a post.
 */
package com.a3733.gamebox.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CommentIndentAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Comment list of one game (comment class 103, source = game id).
 */
public class GameDetailCommentFragment extends BaseRecyclerFragment {

    public static final String CLASS_ID_GAME = "103";

    public BeanGame game;
    public CommentIndentAdapter adapter;

    public static GameDetailCommentFragment newInstance(BeanGame game) {
        GameDetailCommentFragment fragment = new GameDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", game);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        game = (BeanGame) getArguments().getSerializable("item");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The adapter keeps the game and its id; a missing game gives a null id here, while
        // requests send an empty string.
        adapter = new CommentIndentAdapter(activity, game == null ? null : game.getId(), null, game);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getCommentList(CLASS_ID_GAME, game == null ? "" : game.getId(), "", page, 20, activity,
                new ApiCallback<JBeanCommentList>() {
                    @Override
                    public void onSuccess(JBeanCommentList jBean) {
                        JBeanCommentList.DataBean data = jBean.getData();
                        // A reply without data is treated as a failure with code 0 and an empty
                        // message.
                        if (data == null) {
                            recyclerView.onNg(0, "");
                            return;
                        }
                        // The adapter gets the bean and the page rather than a list and a flag, so
                        // it decides whether to replace or append.
                        adapter.addItems(data, page);
                        // Each success moves to the next page for onLoadMore; a failure leaves it,
                        // so the same page is asked for again.
                        lastPosition++;
                        // More is reported only when the comment list is present and not empty;
                        // passing null gives the recycler no empty text.
                        recyclerView.onOk(data.getComments() != null && !data.getComments().isEmpty(), null);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }
                });
    }

    /**
     * The host passes the result of the post-comment screen; the new comment is shown by loading
     * the first page again.
     */
    public void userPostComment(Intent data) {
        // Before initViews the recycler does not exist yet. The intent data is never read; the
        // list just reloads.
        if (recyclerView == null) {
            return;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
