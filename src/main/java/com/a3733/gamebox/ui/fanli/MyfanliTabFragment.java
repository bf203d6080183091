/*
 * Lists one category of the user's rebate records, chosen by the tab type in the fragment
 * arguments. Refresh resets to page 1, and load-more fetches `lastPosition` from getMyFanli with
 * that type. A successful load adds rows and advances the page, while a failure is shown through
 * recyclerView.onNg.
 */
package com.a3733.gamebox.ui.fanli;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyFanliAdapter;
import com.a3733.gamebox.bean.BeanMyFanli;
import com.a3733.gamebox.bean.JBeanMyFanli;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class MyfanliTabFragment extends BaseRecyclerFragment {

    public static final String TAB_TYPE = "tab_type";
    public int tabType;

    @BindView(R.id.container)
    FrameLayout container;

    public MyFanliAdapter adapter;

    /**
     * Keeps the type in the arguments bundle so readArguments can read it back when the fragment
     * is created.
     */
    public static MyfanliTabFragment newInstance(int tabType) {
        MyfanliTabFragment fragment = new MyfanliTabFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        // A missing type reads as 0.
        tabType = args.getInt(TAB_TYPE, 0);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        
        // Gray behind the empty state; the inflated empty view is made transparent so this shows
        // through.
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.gray245));
        adapter = new MyFanliAdapter(activity);
        recyclerView.setAdapter(adapter);
        initEmptyView();
    }

    public final void initEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_data);
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadData();
    }

    /**
     * Page 1 starts the list afresh; the page number advances only on success, so a failed page is
     * retried next time.
     */
    public final void loadData() {
        GameApi.getInstance().getMyFanli(activity, tabType, lastPosition, new ApiCallback<JBeanMyFanli>() {
            @Override
            public void onSuccess(JBeanMyFanli result) {
                List<BeanMyFanli> data = result.getData();
                adapter.addItems(data, lastPosition == 1);
                // Passes whether this page had any rows, e.g. 0 rows reports false.
                recyclerView.onOk(data.size() > 0, null);
                lastPosition++;
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Once the fragment is destroyed the failure is ignored instead of updating its
                // views.
                if (destroyed) {
                    return;
                }
                recyclerView.onNg(errCode, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Uses the page number left by the last successful load.
        loadData();
    }
}
