/*
 * Pages the user's game list from the server with the type given at creation and shows it through
 * a GameAdapter. lastPosition is the next page to request: onRefresh resets it to 1, each
 * successful load advances it, and onLoadMore asks for it.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * Games the user has played ("-1") or downloaded ("1"), as the server records them; the value
 * goes to the request as isDownLoad.
 */
public class DownloadedGameListFragment extends BaseRecyclerFragment {

    /**
     * Argument key under which newInstance stores the type and readArguments reads it back.
     */
    public static final String ARG_TYPE = "type";

    public String type;

    public GameAdapter adapter;

    public static DownloadedGameListFragment newInstance(String type) {
        DownloadedGameListFragment fragment = new DownloadedGameListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // Without arguments the type is null and is sent as such.
        type = getArguments() == null ? null : getArguments().getString(ARG_TYPE);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        adapter = new GameAdapter(activity);

        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getDownloadedGames(page, activity, false, type, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList result) {
                // A missing data object or list ends loading without touching the rows or
                // advancing the page.
                List<BeanGame> list = result.getData() == null ? null : result.getData().getList();
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                // Page 1 replaces the list, later pages append; an empty page ends loading.
                adapter.addItems(list, page == 1);
                // Advanced only on success, so a failed page is asked for again on the next load.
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
        // Starts over from page 1; the result then replaces the rows.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
