/*
 * Lists trades on sale for the buy tab, optionally narrowed to one game. gameId is the shared
 * filter: loadWithGame sets it and restarts from page 1, and every loadTrades call reads it, so
 * load-more pages stay on the same game. lastPosition is the next page to fetch and advances only
 * after a successful page.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;


import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Buy tab of the alternate trade tab: accounts on sale, newest first, one per row.
 * loadWithGame narrows the list to one game; a null game shows every game again.
 */
public class BuyXiaoHaoFragment extends BaseRecyclerFragment {

    // tradeList: isDone "0" lists trades still on sale, order "1" newest first
    public static final String IS_DONE_ON_SALE = "0";
    public static final String ORDER_NEWEST = "1";
    /**
     * Sent for two separate filter arguments of getTradeList.
     */
    public static final String ALL = "0";

    public BuyXiaoHaoAdapter adapter;
    /**
     * Empty means no game filter; it starts empty, so the first load lists every game.
     */
    public String gameId = "";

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
        adapter = new BuyXiaoHaoAdapter(activity, true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads page 1 for the given game. Before the views exist only the filter is kept, and the
     * first automatic refresh uses it.
     */
    public void loadWithGame(BeanGame game) {
        // A null game and a game without an id both clear the filter; a game with id "12" sets it
        // to "12".
        gameId = game == null || game.getId() == null ? "" : game.getId();
        if (recyclerView == null) {
            return;
        }
        // Clearing first keeps the previous game's trades off screen while the new first page
        // loads.
        adapter.clear();
        emptyLayout.startLoading(true);
        onRefresh();
    }

    public final void loadTrades(final int page) {
        // gameId is read when the request is built, so a filter set by loadWithGame also applies
        // to every later load-more.
        GameApi.getInstance().getTradeList(activity, page, IS_DONE_ON_SALE, ORDER_NEWEST, ALL, ALL,
                gameId, "", new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade result) {
                        List<BeanXiaoHaoTrade> list = result.getData().getList();
                        // addItems clears the old rows only when page is 1.
                        adapter.addItems(list, page == 1);
                        lastPosition++;
                        // An empty page makes onOk report no more items, which stops load-more.
                        recyclerView.onOk(list.size() > 0, result.getMsg());
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // lastPosition goes back to 1 first, so after this page succeeds the next load-more asks
        // for page 2.
        loadTrades(1);
    }

    @Override
    public void onLoadMore() {
        loadTrades(lastPosition);
    }
}
