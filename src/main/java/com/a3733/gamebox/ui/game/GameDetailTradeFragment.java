/*
 * Paged list of the account trades for one game, shown through BuyXiaoHaoAdapter. onRefresh sets
 * lastPosition to 1, onLoadMore asks for lastPosition, and each successful reply moves it on by
 * one. Page 1 replaces rows, later pages append, and onOk learns whether rows came along with the
 * server message.
 */
package com.a3733.gamebox.ui.game;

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
 * Trade tab of a game detail: the account trades on sale for this game.
 */
public class GameDetailTradeFragment extends BaseRecyclerFragment {

    public BeanGame game;
    public BuyXiaoHaoAdapter adapter;

    public static GameDetailTradeFragment newInstance(BeanGame game) {
        GameDetailTradeFragment fragment = new GameDetailTradeFragment();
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
        adapter = new BuyXiaoHaoAdapter(activity, true);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        // isDone "0": only trades still on sale.
        GameApi.getInstance().getTradeList(activity, page, "0", "", "", "", game == null ? "" : game.getId(), "",
                new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade jBean) {
                        // A reply without data gives a null list, which the adapter receives and
                        // onOk reports as nothing more.
                        List<BeanXiaoHaoTrade> list = jBean.getData() == null ? null : jBean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // e.g. after page 3 succeeds, load-more asks for page 4; a failure leaves
                        // the value, so the same page is asked for again.
                        lastPosition++;
                        recyclerView.onOk(list != null && !list.isEmpty(), jBean.getMsg());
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
