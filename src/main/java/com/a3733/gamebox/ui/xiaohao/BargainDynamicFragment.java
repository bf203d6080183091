/*
 * Shows a paged list of trade entries in a pull-to-refresh recycler, requesting them with every
 * filter held at a fixed default. A refresh resets the base class counter lastPosition to the
 * first page, and a load-more reuses the counter as it stands. Each successful response adds its
 * rows, replacing the list while the counter is still at the first page, and then advances the
 * counter. An empty-state view with its own text is installed once, when the views are built.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BarginXiaoHaoAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class BargainDynamicFragment extends BaseRecyclerFragment {

    public static final int PAGE_FIRST = 1;
    public static final int TYPE_ALL = 0;
    public static final int STATUS_ALL = 0;
    public static final int SORT_DEFAULT = 0;
    public static final int FILTER_DEFAULT = 0;
    public static final String EMPTY_KEYWORD = "";

    public BarginXiaoHaoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View viewRoot, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(viewRoot, container, savedInstanceState);
        adapter = new BarginXiaoHaoAdapter(activity);
        recyclerView.setAdapter(adapter);
        showEmptyView();
    }

    @Override
    public void readArguments() {
    }

    public final void showEmptyView() {
        View viewNoData = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = viewNoData.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_transaction_dynamics));
        emptyLayout.setEmptyView(viewNoData);
    }

    public final void loadData() {
        // The type, status, sort and filter arguments are always sent as "0" and the keyword as an
        // empty string, so successive requests differ only in lastPosition.
        GameApi.getInstance().getTradeList(activity,lastPosition, String.valueOf(PAGE_FIRST), String.valueOf(TYPE_ALL), String.valueOf(STATUS_ALL),
                String.valueOf(SORT_DEFAULT), String.valueOf(FILTER_DEFAULT), EMPTY_KEYWORD,new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Skips the view update once the fragment is destroyed, since the response
                        // can arrive after the recycler is gone.
                        if(destroyed) return;
                        recyclerView.onNg(errCode,errMsg);
                    }

                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade jBeanXiaoHaoTrade) {
                        // A response without data leaves the list and the counter unchanged and
                        // reports nothing to the recycler.
                        if(jBeanXiaoHaoTrade.getData()!=null){
                            List<BeanXiaoHaoTrade> list = jBeanXiaoHaoTrade.getData().getList();
                            adapter.addItems(list,lastPosition == PAGE_FIRST);
                            // A non-empty page tells the recycler more may follow; an empty page
                            // ends loading.
                            recyclerView.onOk(list.size() > 0,null);
                            // Advanced only on success, so a failed load asks for the same page
                            // again.
                            lastPosition++;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastPosition = PAGE_FIRST;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

}
