/*
 * Lists the user's gold records in pages from GameApi.getGoldRecord through UserGoldRecordAdapter.
 * Paging follows lastPosition: onRefresh resets it to 1 and loads page 1, each success moves it
 * one page on, and onLoadMore loads the page it points to.
 */
package com.a3733.gamebox.tab.fragment.welfare;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserGoldRecordAdapter;
import com.a3733.gamebox.bean.JBeanGoldRecord;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Exchange record of the welfare tab: the gold the user spent and received, newest first. The
 * welfare list opens it only for a logged-in user.
 */
public class WelfareRecordActivity extends BaseRecyclerActivity {

    public UserGoldRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("兑换记录");
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UserGoldRecordAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getGoldRecord(page, activity, new ApiCallback<JBeanGoldRecord>() {
            @Override
            public void onFail(int code, String msg) {
                // lastPosition is not advanced on failure, so a retry asks for the same page.
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGoldRecord bean) {
                List<JBeanGoldRecord.RecordBean> list = bean.getData().getList();
                // Page 1 replaces earlier rows, so a refresh shows no stale records.
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty page ends load-more; a non-empty one allows another request.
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
