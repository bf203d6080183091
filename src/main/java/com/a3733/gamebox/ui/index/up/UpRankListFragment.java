/*
 * Loads the game ranking for the order passed to newInstance, page by page, into a
 * UpGameRankAdapter. The order is stored in the fragment arguments, read back by readArguments and
 * sent with every getGameRanking call. Refresh and load-more both go through loadPage and share
 * lastPosition, which always holds the next page to ask for.
 */
package com.a3733.gamebox.ui.index.up;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UpGameRankAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * One tab of the UP ranking: the ranking of one configured order.
 */
public class UpRankListFragment extends BaseRecyclerFragment {

    public UpGameRankAdapter adapter;
    public String order;

    /**
     * Keeps the order in the arguments so that a fragment rebuilt by the system gets it back
     * through readArguments.
     */
    public static UpRankListFragment newInstance(String order) {
        UpRankListFragment fragment = new UpRankListFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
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
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new UpGameRankAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the adapter's items and any later page appends to them. A refresh sets
     * lastPosition to 1, the load runs, and then lastPosition becomes 2, so the next load-more
     * asks for page 2.
     */
    public final void loadPage(final int page) {
        GameApi.getInstance().getGameRanking(order, page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty or null page tells the list that there is nothing more to load.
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
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
