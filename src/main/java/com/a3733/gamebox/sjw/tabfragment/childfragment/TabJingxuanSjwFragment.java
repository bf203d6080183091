/*
 * Shows the recommended games from getRecommendList as one paged list. onRefresh resets
 * lastPosition to 1 and loads page 1; onLoadMore requests page lastPosition, which each successful
 * reply advances, so a failed page is requested again next time.
 */
package com.a3733.gamebox.sjw.tabfragment.childfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Carefully chosen tab of the sjw game page: the recommended games, paged.
 */
public class TabJingxuanSjwFragment extends BaseRecyclerFragment {

    public GameSjwAdapter adapter;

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
        adapter = new GameSjwAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. An empty reply tells the list
     * to stop loading more. Example: after pages 1 and 2 have loaded, lastPosition is 3, so the
     * next load-more asks for page 3.
     */
    public final void loadPage(final int page) {
        GameApi.getInstance().getRecommendList(page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                List<BeanGame> list = bean.getData().getList();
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
