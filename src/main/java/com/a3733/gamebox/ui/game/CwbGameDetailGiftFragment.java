/*
 * Paged list of one game's gift cards, 20 per request, fetched by game id. onRefresh sets
 * lastPosition to 1, onLoadMore requests the current lastPosition, and each success moves it on by
 * one. Page 1 replaces the adapter rows and later pages append; the recycler's onOk and onNg
 * report whether rows came or why the request failed.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Gift tab of GameDetailActivity: the gift cards of one game, hot cards first on page 1.
 */
public class CwbGameDetailGiftFragment extends BaseRecyclerFragment {

    public BeanGame game;
    public GameGiftAdapter adapter;

    public static CwbGameDetailGiftFragment newInstance(BeanGame game) {
        CwbGameDetailGiftFragment fragment = new CwbGameDetailGiftFragment();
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
        adapter = new GameGiftAdapter(activity, true);
        // A missing game gives the adapter a null id, while the requests below send an empty
        // string instead.
        adapter.setGameId(game == null ? null : game.getId());
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().loadCardIndex(game == null ? "" : game.getId(), "", "", page, "20", activity,
                new ApiCallback<JBeanCardList>() {
                    @Override
                    public void onSuccess(JBeanCardList jBean) {
                        List<BeanCard> list = new ArrayList<>();
                        if (jBean.getData() != null) {
                            // Hot cards lead the first page only.
                            if (page == 1 && jBean.getData().getHotData() != null) {
                                list.addAll(jBean.getData().getHotData());
                            }
                            if (jBean.getData().getList() != null) {
                                list.addAll(jBean.getData().getList());
                            }
                        }
                        // The flag is true only for page 1, so a refresh clears old rows while
                        // load-more appends.
                        adapter.addItems(list, page == 1);
                        // After page 1 succeeds this is 2, which onLoadMore then asks for; a
                        // failure leaves it, so the same page is asked for again.
                        lastPosition++;
                        // An empty merged list tells the recycler nothing came and gives it the
                        // no-gift text.
                        recyclerView.onOk(!list.isEmpty(), getString(R.string.no_gift_bag));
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
