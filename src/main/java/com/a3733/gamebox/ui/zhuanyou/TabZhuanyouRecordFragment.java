/*
 * Shows the user's transfer records as a paged list. Refresh resets the page counter to one.
 * Load-more requests the page in lastPosition, which advances only after a successful response, so
 * a failed page is asked for again next time.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ZhuanyouRecordAdapter;
import com.a3733.gamebox.bean.JBeanZhuanyouRecord;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 转游申请->转游记录 子界面
 */
public class TabZhuanyouRecordFragment extends BaseRecyclerFragment {

    public ZhuanyouRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View view, ViewGroup viewGroup, Bundle bundle) {
        super.initViews(view, viewGroup, bundle);

        adapter = new ZhuanyouRecordAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Replaces the empty-state view with a layout specific to transfer records.
        emptyLayout.setEmptyView(View.inflate(activity, R.layout.layout_trans_form_record_empty, null));
    }

    public final void requestRecords(final int page) {
        GameApi.getInstance().getZhuanyouRecord(activity, page, new ApiCallback<JBeanZhuanyouRecord>() {
            @Override
            public void onFail(int err, String msg) {
                recyclerView.onNg(err, msg);
            }

            @Override
            public void onSuccess(JBeanZhuanyouRecord jBean) {
                List<JBeanZhuanyouRecord.DataBean.ListBean> list = jBean.getData().getList();
                // Page one replaces the list, and later pages are appended.
                adapter.addItems(list, lastPosition == 1);
                recyclerView.onOk(list.size() > 0, null);
                // Incremented only on success, so after a failure onLoadMore requests the same
                // page.
                lastPosition++;
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        requestRecords(lastPosition);
    }

    @Override
    public void onLoadMore() {
        requestRecords(lastPosition);
    }

}
