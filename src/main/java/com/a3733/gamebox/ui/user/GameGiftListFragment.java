/*
 * Pages the user's gift codes from the server into a GameGiftAdapter, optionally narrowed by a
 * name fixed at creation. onRefresh restarts at page 1, every successful page advances
 * lastPosition, and onLoadMore asks for that next page.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * The user's claimed gift codes (not in the recycle bin), optionally filtered by game name;
 * a null name lists them all.
 */
public class GameGiftListFragment extends BaseRecyclerFragment {

    /**
     * Argument key shared by newInstance and readArguments.
     */
    public static final String ARG_NAME = "name";

    public String name;

    public GameGiftAdapter adapter;

    public static GameGiftListFragment newInstance(String name) {
        GameGiftListFragment fragment = new GameGiftListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // Missing arguments or a missing name leave it null, which lists every code.
        name = getArguments() == null ? null : getArguments().getString(ARG_NAME);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        adapter = new GameGiftAdapter(activity);
        // The adapter is switched to setMine before it is attached to the list.
        adapter.setMine();
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        // The fixed "0" is sent with every page, whatever the name.
        GameApi.getInstance().loadMyCards(activity, page, "0", name, new ApiCallback<JBeanCardList>() {
            @Override
            public void onSuccess(JBeanCardList result) {
                List<BeanCard> list = result.getData() == null ? null : result.getData().getList();
                // A missing data object or list ends loading and leaves the rows and page as they
                // are.
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                // Page 1 replaces the list, later pages append; an empty page ends loading.
                adapter.addItems(list, page == 1);
                // Advanced only on success; a failed page is asked for again.
                lastPosition++;
                recyclerView.onOk(list.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 replaces the rows.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
