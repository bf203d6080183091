/*
 * Puts the same paged topic list as the standalone topic screen inside a fragment, using the
 * swipe-and-list layout. Refresh sets the shared page counter to 1 and requests it, and load-more
 * requests the current counter value. A successful response replaces the items when it is page 1
 * and appends them otherwise. The adapter is created and attached in initViews, after the base
 * class has set up recyclerView and swipeRefreshLayout.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ZhuantiAdapter;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.bean.JBeanZhuantiIndex;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * 游戏首页-专题
 */
public class TabZhuantiFragment extends BaseRecyclerFragment {

    public ZhuantiAdapter adapter;

    @Override
    public void readArguments() {

    }

    /**
     * page advances only in onSuccess, so a failed load leaves the counter where it was and the
     * next attempt retries the same page.
     */
    public final void loadPage(int curPage) {
        GameApi.getInstance().getZhuantiIndex(curPage, activity, new ApiCallback<JBeanZhuantiIndex>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanZhuantiIndex response) {
                List<BeanZhuanti> datas = response.getData();
                adapter.addItems(datas, curPage == 1);
                page++;
                // An empty page passes false, e.g. a fourth page with no topics reports that
                // nothing was added.
                recyclerView.onOk(datas.size() > 0, response.getMsg());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new ZhuantiAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Adds a top padding of 8 so the first card is not flush with the top of the fragment.
        recyclerView.setPaddingTop(8);
        swipeRefreshLayout.setScrollUpChild(recyclerView);
    }

    @Override
    public void onLoadMore() {
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The adapter's last animated position is reset to -1 before page 1 replaces the list.
        adapter.setLastAnimPosition(-1);
        loadPage(page);
    }

}
