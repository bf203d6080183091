/*
 * Each page load copies the host's current size id into sizeId, so sizeId records the filter the
 * shown data was fetched with. A size change is handled on two paths: the "game_list" bus event
 * reloads the visible tab at once, and onShownChanged reloads a tab coming back into view if the
 * host's size no longer equals sizeId. The bus subscription is created in initViews and disposed
 * in onDestroyView, so each view has at most the one it made.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;

/**
 * One tab of the accelerated-game list: the games in one order (the tab id, or none), filtered by
 * the size chosen on the hosting BtnSpeedupGameListActivity. A "game_list" bus event (sent when the
 * size changes) reloads the shown tab; a hidden tab reloads when it is shown with a different size.
 */
public class BtnSpeedupGameListFragment extends BaseRecyclerFragment {

    public String order;
    public String sizeId;
    public GameAdapter adapter;
    public Disposable subscription;

    public static BtnSpeedupGameListFragment newInstance(String order) {
        BtnSpeedupGameListFragment fragment = new BtnSpeedupGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        // Missing arguments leave order null, and loadPage then sends it as an empty string.
        order = getArguments() == null ? null : getArguments().getString("order");
    }

    public final String currentSizeId() {
        // Outside BtnSpeedupGameListActivity there is no size filter, and "" is used.
        if (hostActivity instanceof BtnSpeedupGameListActivity) {
            return ((BtnSpeedupGameListActivity) hostActivity).getSizeId();
        }
        return "";
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameAdapter(hostActivity);
        recyclerView.setAdapter(adapter);
        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(event -> {
            // Hidden tabs ignore the event; they catch up in onShownChanged, because their sizeId
            // no longer matches the host's.
            if ("game_list".equals(event) && isShown()) {
                // Rows of the old size are cleared first, so they do not remain under the loading
                // state.
                adapter.clear();
                emptyLayout.startLoading(true);
                onRefresh();
            }
        });
    }

    public final void loadPage(final int page) {
        // sizeId is recorded when the request goes out rather than on success, so even a failed
        // load counts as made with this size.
        sizeId = currentSizeId();
        // The endpoint's arguments are crossed (the second goes out as "order", the third as
        // "sizeId"), so the order is passed second.
        GameApi.getInstance().getSpeedUpGames(page, order == null ? "" : order, sizeId, hostActivity,
                new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onSuccess(JBeanGameList jBean) {
                        List<BeanGame> list = jBean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // lastPosition advances only on success, so a failed page is asked for
                        // again on the next load-more.
                        lastPosition++;
                        recyclerView.onOk(list != null && list.size() > 0, jBean.getMsg());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }
                });
    }

    @Override
    public void onShownChanged(boolean shown, boolean justInit) {
        super.onShownChanged(shown, justInit);
        // This skips the first show (justInit) and tabs that have never loaded (sizeId still
        // null). For example, a tab loaded with size "2" while the host switched to "3" reloads
        // when shown again.
        if (shown && !justInit && sizeId != null && !sizeId.equals(currentSizeId())) {
            adapter.clear();
            emptyLayout.startLoading(true);
            onRefresh();
        }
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

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the view goes, so a later event cannot reach the
        // adapter or empty layout of a destroyed view.
        RxBus.dispose(subscription);
        super.onDestroyView();
    }
}
