/*
 * One tab of the mod game list: a paged recycler list fetched with a sort order from its arguments
 * and the size id held by the host activity. onRefresh resets to page 1 and onLoadMore asks for
 * the next page, both through requestGames, which advances lastPosition after each successful
 * response. A subscription to "game_list" reloads the list when the size filter changes, and it is
 * disposed when the view is destroyed.
 */
package com.a3733.gamebox.ui.index.mod;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameModAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import api.ApiManager;
import app.api.ApiCallback;

public class ModGameListFragment extends BaseRecyclerFragment {

    /**
     * Host cast to the concrete activity in readArguments; requestGames reads the current size id
     * from it.
     */
    public ModGameListActivity activity;
    /**
     * Sort order sent to the list API; the activity creates tabs with "1" and "3".
     */
    public String order;
    public GameModAdapter adapter;

    public Disposable subscription;

    public static ModGameListFragment newInstance(String order) {
        ModGameListFragment fragment = new ModGameListFragment();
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            order = arguments.getString("order");
            // newInstance always sets arguments, so the host is cast whenever the fragment is
            // created through it.
            activity = (ModGameListActivity) hostActivity;
        }
    }

    @Override
    public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(v, container, savedInstanceState);

        adapter = new GameModAdapter(hostActivity);
        adapter.setMod(true);
        recyclerView.setAdapter(adapter);

        // Kept in a field so onDestroyView can dispose it and stop events reaching a destroyed
        // view.
        subscription = RxBus.getDefault().observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Every live tab gets the event, but only the visible one reloads at once;
                        // a hidden tab is marked stale and reloads when it is shown.
                        if ("game_list".equals(s)) {
                            if (isShown()) {
                                adapter.clear();
                                emptyLayout.startLoading(true);
                                onRefresh();
                            } else {
                                needRefresh = true;
                            }
                        }
                    }
                });
    }

    public final void requestGames() {
        // The size is read at request time, so a reload after a filter change uses the new size.
        String sizeId = activity.getSizeId();
        ApiManager.getInstance().getModGameList(hostActivity, lastPosition, order, sizeId, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList bean) {
                List<BeanGame> games = bean.getData().getList();
                // The second argument is true only for the first page, for example right after
                // onRefresh sets lastPosition to 1.
                adapter.addItems(games, lastPosition == 1);

                // The page counter advances only on success, so a failed load-more asks for the
                // same page again.
                lastPosition++;
                // Reports whether this page returned any games, together with the server message.
                recyclerView.onOk(games.size() > 0, bean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.dispose(subscription);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the request makes the results start over.
        lastPosition = 1;
        requestGames();
    }

    @Override
    public void onLoadMore() {
        requestGames();
    }

}
