/*
 * Loads strategy items from GameApi page by page, PAGE_SIZE at a time, and shows them through
 * StrategyAdapter; isInfo chooses both the kind of items requested and how the adapter shows them.
 * onRefresh restarts at page 1 and onLoadMore asks for the page held in lastPosition, which each
 * successful load advances.
 */
package com.a3733.gamebox.tab.fragment.strategy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanStrategyList;
import com.a3733.gamebox.tab.adapter.StrategyAdapter;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;

/**
 * Strategy tab as a list: strategies (isInfo false) or news-style articles (isInfo true), newest
 * first, each opening its detail in the matching style.
 */
public class StrategyTabFragment extends BaseRecyclerFragment {

    /**
     * Sent as the page size on every request.
     */
    public static final int PAGE_SIZE = 15;

    public boolean transStatusBar;
    public boolean isInfo;
    public StrategyAdapter adapter;

    public static StrategyTabFragment newInstance(boolean transStatusBar, boolean isInfo) {
        StrategyTabFragment fragment = new StrategyTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        args.putBoolean("is_info", isInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
        // Defaults to strategies when the argument is absent.
        isInfo = getArguments().getBoolean("is_info", false);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        if (transStatusBar) {
            view.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
        adapter = new StrategyAdapter(activity, isInfo);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getStrategyList(activity, isInfo, "", "", page, PAGE_SIZE, new ApiCallback<JBeanStrategyList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyList bean) {
                List<JBeanStrategyList.StrategyBean> list = bean.getData().getList();
                // Page 1 replaces the items and any later page appends.
                adapter.addItems(list, page == 1);
                // Counts the next page to fetch: after a refresh loads page 1 it becomes 2, so the
                // next load-more requests page 2; a failed load leaves it unchanged, so the same
                // page is tried again.
                lastPosition++;
                // An empty page reports no more data and stops load-more; any non-empty page lets
                // it continue.
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
