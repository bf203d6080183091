/*
 * Shows the full-screen paged list of topics. A refresh resets the shared page counter to 1 and
 * fetches that page, and load-more fetches whatever page the counter holds. Each successful
 * response replaces the adapter's items on page 1 and appends them otherwise, then moves the
 * counter on. recyclerView, swipeRefreshLayout, page and activity come from BaseRecyclerActivity.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ZhuantiAdapter;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.bean.JBeanZhuantiIndex;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class TabZhuantiActivity extends BaseRecyclerActivity {

    public ZhuantiAdapter adapter;

    /**
     * curPage is captured by the callback so it knows whether to replace or append. page only
     * moves on success, so after a failed request the next load-more asks for the same page again.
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
                // The first argument tells the list whether this page brought anything, so an
                // empty third page passes false along with the server message.
                recyclerView.onOk(datas.size() > 0, response.getMsg());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.game_topics);
        super.setupToolbar(toolbar);
    }

    @Override
    public void initData() {
        adapter = new ZhuantiAdapter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setScrollUpChild(recyclerView);
    }

    @Override
    public void onLoadMore() {
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The adapter's last animated position is set back to -1 before page 1 replaces its items.
        adapter.setLastAnimPosition(-1);
        loadPage(page);
    }

}
