/*
 * Pages the square's posts into a recycler list. onRefresh resets the shared page counter
 * lastPosition to 1 and asks for page 1, and onLoadMore asks for whatever page the counter holds.
 * Each successful response replaces the adapter's rows on page 1 and appends them after that, then
 * moves the counter on. A failed request leaves the counter alone, so the same page is asked for
 * again.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.Dynamic2SquareAdapter;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * The community "square": everyone's posts, newest first (dynamic/find, type 2), 20 a page.
 */
public class Dynamic2SquareFragment extends BaseRecyclerFragment {

    public static final int TYPE_SQUARE = 2;
    public static final int LIST_ROWS = 20;

    public Dynamic2SquareAdapter adapter;

    public static Dynamic2SquareFragment newInstance() {
        return new Dynamic2SquareFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new Dynamic2SquareAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().loadDynamics(TYPE_SQUARE, page, LIST_ROWS, activity, new ApiCallback<JBeandDynamic>() {
            @Override
            public void onSuccess(JBeandDynamic result) {
                List<JBeandDynamic.DataBean.Dynamic2SquareBean> list = result.getData() == null ? null : result.getData().getList();
                // A response without data or list ends the load with no more pages and leaves the
                // shown rows and the page counter as they were.
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                adapter.setData(list, page == 1 ? Dynamic2SquareAdapter.REFRESH : Dynamic2SquareAdapter.LOAD_MORE);
                // Refresh sets 1 and a good page 1 makes it 2, so the next load more asks for page
                // 2.
                lastPosition++;
                // Only a full page of 20 reports that more may follow; a page of 13 rows is taken
                // as the last.
                recyclerView.onOk(list.size() >= LIST_ROWS, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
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
