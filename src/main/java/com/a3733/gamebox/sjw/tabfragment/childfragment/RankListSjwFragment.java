/*
 * Shows one game ranking as a paged list. newInstance stores the order and title in the arguments,
 * readArguments copies them into fields, and loadPage asks GameApi for that order's ranking one
 * page at a time. onRefresh and onLoadMore share lastPosition, the next page to request: refresh
 * resets it to 1 and each successful reply advances it.
 */
package com.a3733.gamebox.sjw.tabfragment.childfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameRankSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * One ranking of the sjw shell, in the order the ranking tab names (for example hot or new).
 */
public class RankListSjwFragment extends BaseRecyclerFragment {

    public String order;
    public String title;
    public GameRankSjwAdapter adapter;

    /**
     * The values go into the arguments Bundle rather than a constructor, so readArguments can read
     * them back from there.
     */
    public static RankListSjwFragment newInstance(String order, String title) {
        RankListSjwFragment fragment = new RankListSjwFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        order = getArguments().getString("order");
        title = getArguments().getString("title");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameRankSjwAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append to them. An empty page tells the
     * list there is nothing more to load. lastPosition moves only on success, so after a failure,
     * load-more asks for the same page again. Example: a refresh loads page 1 and leaves
     * lastPosition at 2, so the next load-more requests page 2.
     */
    public final void loadPage(final int page) {
        GameApi.getInstance().getGameRanking(order, page, activity, new ApiCallback<JBeanGameList>() {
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
