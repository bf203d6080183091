/*
 * Loads one paged list of the user's bargain records, either sales or offers depending on
 * childType, into a MyBargainAdapter. Refresh resets page to 1 and load-more keeps the current
 * page. Both go through loadCurrentType to requestBargains, which adds the results and advances
 * page on success. A RESULT_OK result for request code 7 triggers a refresh.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyBargainAdapter;
import com.a3733.gamebox.bean.BeanMyBargain;
import com.a3733.gamebox.bean.JBeanMyBargain;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Fragment: 我的出售 / 我的出价 列表
 */
public class TabMyBargainFragment extends BaseRecyclerFragment {

    public static final int TAB_MY_SELL = 1;
    public static final int TAB_MY_OFFER = 2; // 我的出价
    public static final String ARG_CHILD_TYPE = "child_Type";
    public int childType;

    public static TabMyBargainFragment newInstance(int tabType) {
        TabMyBargainFragment fragment = new TabMyBargainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHILD_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    public MyBargainAdapter adapter;

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives -1; with no arguments at all, childType stays 0.
            childType = bundle.getInt(ARG_CHILD_TYPE, -1);
        }
    }

    @Override
    public void initViews(View rootView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        // The adapter receives childType and a reference to this fragment.
        adapter = new MyBargainAdapter(activity, this, childType);
        recyclerView.setAdapter(adapter);

        initEmptyView();
    }

    public final void requestBargains(int childType) {
        GameApi.getInstance().getMyBargain(activity, page, childType, new ApiCallback<JBeanMyBargain>() {
            @Override
            public void onSuccess(JBeanMyBargain jBeanMyBargain) {
                JBeanMyBargain.DataBean data = jBeanMyBargain.getData();
                if (data != null) {
                    List<BeanMyBargain> list = data.getList();
                    // The flag is true only for page 1. page advances only after data arrives, so
                    // a failed request leaves page unchanged and the next load asks for the same
                    // page. When data is null, nothing is reported and page stays as it was.
                    adapter.addItems(list, page == 1);
                    // Tells the list whether this page returned any items.
                    recyclerView.onOk(list.size() > 0, null);
                    page++;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }


    public final void initEmptyView() {
        View viewEmpty = View.inflate(activity, R.layout.view_empty, null);
        emptyLayout.setEmptyView(viewEmpty);
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes the request fetch page 1.
        page = 1;
        loadCurrentType();
    }

    @Override
    public void onLoadMore() {
        loadCurrentType();
    }

    public final void loadCurrentType(){
        requestBargains(childType);
    }



    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only request code 7 reloads the list from page
        // 1.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 7:
                onRefresh();
                break;
        }
    }

}
