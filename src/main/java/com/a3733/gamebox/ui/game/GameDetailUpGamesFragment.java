/*
 * Paged list of games with the same name as the given one, fetched by game id through
 * getSameNameGames into a GameAdapter. Pull-to-refresh is switched off, so the swipe gesture can't
 * start a reload, though onRefresh still starts again at page 1 when it is called. onLoadMore asks
 * for lastPosition, and each success moves it on.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Other uploaded versions of the same game. The host keeps pull-to-refresh off on this tab.
 */
public class GameDetailUpGamesFragment extends BaseRecyclerFragment {

    public BeanGame game;
    public GameAdapter adapter;

    public static GameDetailUpGamesFragment newInstance(BeanGame game) {
        GameDetailUpGamesFragment fragment = new GameDetailUpGamesFragment();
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
        // Switched off before the adapter is set, so this tab never reloads by swiping.
        setRefreshEnable(false);
        adapter = new GameAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        // A missing game sends an empty id; no page size is passed.
        GameApi.getInstance().getSameNameGames(activity, game == null ? "" : game.getId(), page,
                new ApiCallback<BeanGameList>() {
                    @Override
                    public void onSuccess(BeanGameList bean) {
                        List<BeanGame> list = bean.getData() == null ? null : bean.getData().getList();
                        // Page 1 replaces the rows, later pages append.
                        adapter.addItems(list, page == 1);
                        // A failure leaves this value, so the next load-more asks for the same
                        // page again.
                        lastPosition++;
                        // No message is passed, so the recycler gets no text for the empty case.
                        recyclerView.onOk(list != null && !list.isEmpty(), null);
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
