/*
 * Lists the current user's rebate applications with GameApi.getMyRebates and a
 * FanliRecorderAdapter. Paging follows the same scheme as the game tab: lastPosition is the next
 * page, and it is advanced only after a successful load. onRefresh also handles calls that arrive
 * before the views exist and the case of a logged-out user.
 */
package com.a3733.gamebox.ui.fanli;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.FanliRecorderAdapter;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;

/**
 * Application record tab: the user's rebate applications with their state. The host reloads it
 * (onRefresh) after a new application. Without a login there is nothing to list.
 */
public class TabFanliRecorderFragment extends BaseRecyclerFragment {

    public FanliRecorderAdapter adapter;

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
        adapter = new FanliRecorderAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getMyRebates(activity, page, new ApiCallback<JBeanFanli>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanFanli bean) {
                // Page 1 replaces the list and later pages are appended. The counter then
                // advances, so after page 1 the next load-more asks for page 2.
                List<JBeanFanli.BeanFanli> list = bean.getData().getList();
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty page marks the end of the list.
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called by the host as soon as a record event arrives, possibly before the views exist.
        if (recyclerView == null) {
            return;
        }
        // The counter is reset even when logged out, so the next load starts again from page 1.
        lastPosition = 1;
        if (!UserManager.getInstance().isLoggedIn()) {
            // A logged-out user gets an empty list without any request. onOk(false, null) shows
            // that list as having nothing more to load.
            adapter.clear();
            recyclerView.onOk(false, null);
            return;
        }
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that loaded; a failed page is asked for again.
        loadPage(lastPosition);
    }
}
