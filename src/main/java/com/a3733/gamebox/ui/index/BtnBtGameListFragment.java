/*
 * Shows a paged game list inside a BtnBtGameListActivity host, reading the type and size filters
 * from that host on every request and choosing between two list endpoints by the host's isTheme
 * flag. A refresh resets the page counter to 1. When gameId is "10003" and the user is logged in,
 * the refresh first fetches downloaded games; if any come back, they are wrapped in one header
 * item that is put in front of page 1. A "game_list" string event on the RxBus, or becoming
 * visible again with changed filters, clears the adapter and refreshes. The bus subscription is
 * disposed in onDestroyView.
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

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

public class BtnBtGameListFragment extends BaseRecyclerFragment {

    /**
     * Packs id and order into the arguments, which readArguments later reads back into gameId and
     * order.
     */
    public static BtnBtGameListFragment newInstance(String id, String order) {
        BtnBtGameListFragment fragment = new BtnBtGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by a cast in readArguments, so this fragment must be hosted by a BtnBtGameListActivity
     * or that cast throws ClassCastException.
     */
    public BtnBtGameListActivity activity;
    public String gameId;
    public String order;

    public GameAdapter adapter;
    /**
     * Built or cleared before page 1 is requested and inserted only into page 1; null means no
     * header row.
     */
    public BeanGame headerGame;
    public Disposable subscription;

    @Override

    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        gameId = getArguments().getString("id");
        order = getArguments().getString("order");
        activity = (BtnBtGameListActivity) hostActivity;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        adapter = new GameAdapter(hostActivity);
        recyclerView.setAdapter(adapter);

        // Acts only on the "game_list" event and only while this fragment is shown; a hidden
        // fragment ignores it.
        subscription = RxBus.getDefault().observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String eventName) throws Exception {
                        if ("game_list".equals(eventName)) {
                            if (isShown()) {
                                adapter.clear();
                                emptyLayout.startLoading(true);
                                onRefresh();
                            }
                        }
                    }
                });
    }

    /**
     * The downloaded-games header is fetched only when the host's type id is empty or "0"; other
     * types skip it. Both callbacks, and the else branch, end in loadPage(lastPosition), so a
     * failed header fetch still loads the list, just without a header.
     */
    public final void loadGames() {
        String typeId = activity.getTypeId();
         if (isEmptyText(typeId) || "0".equals(typeId)) {
             GameApi.getInstance().getDownloadedGamesPage(1, hostActivity, true,
                     new ApiCallback<JBeanGameList>() {
                         @Override
                         public void onFail(int code, String msg) {
                             headerGame = null;
                             loadPage(lastPosition);
                         }

                         @Override
                         public void onSuccess(JBeanGameList bean) {
                             List<BeanGame> list = bean.getData().getList();
                             if (list == null || list.isEmpty()) {
                                 headerGame = null;
                             } else {
                                 // header item that carries the fetched games as a nested list
                                 headerGame = new BeanGame();
                                 headerGame.setViewType(1112);
                                 headerGame.setGameList(bean.getData().getList());
                             }
                             loadPage(lastPosition);
                         }
                     });
        } else {
            headerGame = null;
            loadPage(lastPosition);
        }
    }

    /**
     * Copies the host's current type and size into the fields that onShownChanged later compares.
     * Both branches handle the response the same way; they differ only in the endpoint and its
     * arguments.
     */
    public final void loadPage(int page) {
        typeId = activity.getTypeId();
        sizeId = activity.getSizeId();
        if (activity.isTheme()) {
            GameApi.getInstance().getIndexGameList("", typeId, order, gameId, sizeId, page, hostActivity, new ApiCallback<JBeanGameList>() {
                @Override
                public void onFail(int code, String msg) {
                    recyclerView.onNg(code, msg);
                }

                @Override
                public void onSuccess(JBeanGameList bean) {
                    List<BeanGame> gameList = bean.getData().getList();
                    // The header is added before the size check, so an empty page 1 plus a header
                    // gives size 1 and is reported to onOk as non-empty.
                    if (headerGame != null && page == 1)
                        gameList.add(0, headerGame);
                    adapter.addItems(gameList, page == 1);
                    // Advanced only on success: after page 1, lastPosition is 2, so onLoadMore
                    // asks for page 2, while a failure leaves it unchanged and a retry requests
                    // the same page.
                    lastPosition++;
                    recyclerView.onOk(gameList.size() > 0, bean.getMsg());
                }
            });
        } else {
            GameApi.getInstance().getGameListByTag(typeId, order, gameId, sizeId, page, hostActivity, new ApiCallback<JBeanGameList>() {
                @Override
                public void onFail(int code, String msg) {
                    recyclerView.onNg(code, msg);
                }

                @Override
                public void onSuccess(JBeanGameList bean) {
                    List<BeanGame> gameList = bean.getData().getList();
                    if (headerGame != null && page == 1)
                        gameList.add(0, headerGame);
                    adapter.addItems(gameList, page == 1);
                    lastPosition++;
                    recyclerView.onOk(gameList.size() > 0, bean.getMsg());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.dispose(subscription);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // Outside the logged-in "10003" case the header is cleared, so a header from an earlier
        // refresh is never reused.
        if ("10003".equals(gameId)) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadGames();
            } else {
                headerGame = null;
                loadPage(lastPosition);
            }
        } else {
            headerGame = null;
            loadPage(lastPosition);
        }
    }

    // filters used for the last request, compared against the activity's current ones
    public String typeId, sizeId;
    @Override
    public void onShownChanged(boolean shown, boolean justInit) {
        super.onShownChanged(shown, justInit);
        // Skips the first show (justInit). It refreshes when no type was recorded, the type
        // differs, or a recorded non-null size differs; for example, recorded "5" against host "7"
        // refreshes, while a null recorded size never triggers one by itself.
        if (shown && !justInit) {
            if (isEmptyText(typeId) || !typeId.equals(activity.getTypeId()) ||
            (sizeId != null && !sizeId.equals(activity.getSizeId())) ) {
                adapter.clear();
                emptyLayout.startLoading(true);
                onRefresh();
            }
        }
    }

}
