/*
 * Pages one game ranking into a recycler list. The order, title and two display flags travel in
 * the fragment arguments, are read back in readArguments, and are handed to the adapter before it
 * is attached. onRefresh then loads page 1, and onLoadMore loads the page held in the shared
 * counter lastPosition.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameRankAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * One ranking list (one "order" of the ranking tabs), paged from the game ranking endpoint.
 */
public class RankListFragment extends BaseRecyclerFragment {

    public GameRankAdapter adapter;
    /**
     * Ranking order sent to the endpoint and to the adapter; it stays null when the fragment has
     * no arguments.
     */
    public String order;
    public String rankName;
    public boolean topMode;
    public boolean listMode;

    public static RankListFragment newInstance(String order, String title) {
        return newInstance(order, title, false, false);
    }

    /**
     * topMode and listMode are handed to the adapter; the home page rank tab passes both true.
     */
    public static RankListFragment newInstance(String order, String title, boolean topMode, boolean listMode) {
        // The values go in as arguments rather than constructor fields, so they are read back
        // through readArguments.
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
        args.putString("title", title);
        args.putBoolean("top_mode", topMode);
        args.putBoolean("list_mode", listMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        // Without arguments the order and name stay null and both flags stay false.
        if (args != null) {
            order = args.getString("order");
            rankName = args.getString("title");
            topMode = args.getBoolean("top_mode");
            listMode = args.getBoolean("list_mode");
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // All four settings reach the adapter before it is attached to the list.
        adapter = new GameRankAdapter(activity);
        adapter.setOrder(order);
        adapter.setRankName(rankName);
        adapter.setTopMode(topMode);
        adapter.setListMode(listMode);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getGameRanking(order, page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                // Page 1 passes true and later pages pass false, which separates a refresh from an
                // append.
                adapter.addItems(list, page == 1);
                // The page moves on only after a successful load.
                lastPosition++;
                // Any non-empty page offers more, so the end is found only when a request comes
                // back empty.
                recyclerView.onOk(list != null && list.size() > 0, jBean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh rewinds the counter to 1; a failed refresh leaves it there.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
