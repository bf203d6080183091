/*
 * Shows a paged list of games for one category id, with an optional header row of the user's
 * downloaded games. On refresh, a logged-in user first gets page 1 of downloaded games; if it is
 * non-empty it is wrapped in one item of view type 1112. Either way the category page at
 * lastPosition loads next, and on page 1 the header is inserted at the top. lastPosition is the
 * next page to request: onRefresh resets it to 1 and each successful page increments it. A
 * "game_list" string on the default RxBus clears and reloads the list while it is shown, and that
 * subscription is disposed in onDestroyView.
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

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;

import app.user.UserManager;

/**
 * 游戏更多列表
 */
public class BtnGameMoreListFragment extends BaseRecyclerFragment {

    public GameAdapter adapter;
    /**
     * Read from the "id" argument; the value 0 also makes the list clear and reload each time the
     * fragment is shown again.
     */
    public int categoryId;
    /**
     * Kept so onDestroyView can dispose it, tying the event listener to the lifetime of the view.
     */
    public Disposable refreshSubscription;
    /**
     * Set only by loadFirstPage and cleared on failure or for logged-out users; when non-null it
     * becomes item 0 of page 1 only.
     */
    public BeanGame headerGame;
    // Which load the list is on; loadFirstPage starts it over at "0".
    public String pageTag;

    /**
     * Creates the fragment with its category id in the arguments; readArguments reads it back from the
     * "id" key, so both sides must use the same key.
     */
    public static BtnGameMoreListFragment newInstance(int id) {
        BtnGameMoreListFragment fragment = new BtnGameMoreListFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        categoryId = getArguments().getInt("id");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new GameAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Posting "game_list", as BtnSpeedupGameListActivity does when its size filter changes,
        // reloads this list from page 1 only if it is shown; hidden instances keep their old
        // items.
        refreshSubscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String event) throws Exception {
                if ("game_list".equals(event)) {
                    if (isShown()) {
                        adapter.clear();
                        emptyLayout.startLoading(true);
                        onRefresh();
                    }
                }
            }
        });
    }

    public final void loadFirstPage() {
        setPageTag("0");
        // Both callbacks go on to loadPage(lastPosition), which is 1 after onRefresh, so the
        // category list loads whether or not the downloaded games arrive.
        GameApi.getInstance().getDownloadedGamesPage(1, activity, false, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                if (list != null) {
                    if (!list.isEmpty()) {
                        headerGame = new BeanGame();
                        // One item carries the whole downloaded list through setGameList, so for
                        // example 3 downloaded games become a single header row, not three rows.
                        headerGame.setViewType(1112);
                        headerGame.setGameList(jBean.getData().getList());
                    } else {
                        headerGame = null;
                    }
                } else {
                    headerGame = null;
                }
                loadPage(lastPosition);
            }

            @Override
            public void onFail(int code, String msg) {
                headerGame = null;
                loadPage(lastPosition);
            }
        });
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getGameSpList(categoryId, page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                // The response list is changed in place, and only page 1 gets the header, so later
                // pages never repeat it.
                if (headerGame != null && page == 1) {
                    list.add(0, headerGame);
                }
                adapter.addItems(list, page == 1);
                // Only a success advances the page, so after a failure the next onLoadMore asks
                // for the same page number again.
                lastPosition++;
                // The size includes the header, so if page 1 of the category is empty but a header
                // exists, it still reports one item.
                recyclerView.onOk(list.size() > 0, jBean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // headerGame is cleared so that a header from an earlier logged-in load is not inserted
        // again after logout.
        if (UserManager.getInstance().isLoggedIn()) {
            loadFirstPage();
        } else {
            headerGame = null;
            loadPage(lastPosition);
        }
    }

    @Override
    public void onShownChanged(boolean isVisibleToUser, boolean isInit) {
        super.onShownChanged(isVisibleToUser, isInit);
        // Runs only when the fragment becomes visible again, not on the first show, and only for
        // category 0.
        if (isVisibleToUser && !isInit) {
            if (categoryId == 0) {
                adapter.clear();
                emptyLayout.startLoading(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.dispose(refreshSubscription);
        super.onDestroyView();
    }
}
