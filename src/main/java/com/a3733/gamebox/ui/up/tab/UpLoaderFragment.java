/*
 * Lists the uploaders the signed-in user follows, page by page; no arguments are needed because
 * getFocusUp takes only the page number. initViews wires the adapter and a fixed empty view.
 * onRefresh and onLoadMore both feed loadUploaders, which requests page lastPosition and moves on
 * only after a page with data arrives.
 */
package com.a3733.gamebox.ui.up.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.up.UpLoaderAdapter;
import com.a3733.gamebox.bean.BeanUpLoader;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Paged list of followed uploaders. It has a static empty view, and a failure ends loading.
 */
public class UpLoaderFragment extends BaseRecyclerFragment {

    public UpLoaderAdapter adapter;

    public static UpLoaderFragment newInstance() {
        UpLoaderFragment fragment = new UpLoaderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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

        adapter = new UpLoaderAdapter(activity);
        // Any reload the adapter asks for through its listener starts again at page 1, the same as
        // a pull-to-refresh.
        adapter.setListener(this::onRefresh);
        recyclerView.setAdapter(adapter);

        showEmptyView();
    }

    public final void showEmptyView() {
        View view = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) view.findViewById(R.id.tvEmpty)).setText(R.string.no_data);
        emptyLayout.setEmptyView(view);
    }

    public final void loadUploaders() {
        GameApi.getInstance().getFocusUp(getActivity(), lastPosition, new ApiCallback<BeanUpLoader>() {
            @Override
            public void onSuccess(BeanUpLoader bean) {
                // A null bean or null data leaves lastPosition unchanged and skips onOk, so the
                // next load-more repeats this page.
                if (bean == null || bean.getData() == null)
                    return;

                List<BeanUserIndexInfo.UpBean> list = bean.getData().getList();
                // The flag is true only while lastPosition is 1, which is the first page after a
                // refresh; later pages pass false.
                adapter.addItems(list, lastPosition == 1);
                // onOk is told whether this page held any uploaders, so an empty page gives false.
                recyclerView.onOk(list.size() > 0, null);
                lastPosition++;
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
        loadUploaders();
    }

    @Override
    public void onLoadMore() {
        loadUploaders();
    }

}
