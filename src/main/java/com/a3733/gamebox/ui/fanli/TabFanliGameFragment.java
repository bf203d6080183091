/*
 * Lists the games that take rebate applications, page by page, using GameApi.getRebateGameList and
 * a FanliAdapter. The base fragment's refresh and load-more callbacks both go through loadPage.
 * lastPosition, inherited from the base class, holds the next page number to ask for.
 */
package com.a3733.gamebox.ui.fanli;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.FanliAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Rebate application tab: the games that take rebate applications. A row leads to the rebate
 * check for that game, which asks for a login first.
 */
public class TabFanliGameFragment extends BaseRecyclerFragment {

    public FanliAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The adapter is created after the base class has set up recyclerView, and loadPage relies
        // on both.
        adapter = new FanliAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getRebateGameList(activity, page, "", new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                List<BeanGame> list = bean.getData().getList();
                // Page 1 replaces the list, and any later page is appended to it.
                adapter.addItems(list, page == 1);
                // The counter only moves on success. Refresh sets it to 1, the first success makes
                // it 2, so the next load-more asks for page 2. A failed page keeps its number and
                // is asked for again.
                lastPosition++;
                // An empty page tells the list there is nothing more to load.
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before loading so that the success of page 1 leaves the counter at 2.
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
