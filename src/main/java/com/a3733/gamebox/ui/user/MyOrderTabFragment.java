/*
 * Lists the orders of one type, passed in through newInstance arguments, as a paged recycler view
 * filled by getOrderList. A refresh or searchOrder call restarts at page 1; each successful
 * response adds its items and advances page, which onLoadMore then requests. The hosting activity
 * sends keyword changes through searchOrder, whose first call on each instance is dropped.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.OrderMyAdapter;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import api.ApiManager;
import app.api.ApiCallback;

public class MyOrderTabFragment extends BaseRecyclerFragment {

    public static final int ORDER_TYPE_ALL = 0;//全部类型
    public static final int ORDER_TYPE_NO_PAY = 1;//未支付订单类型
    public static final int ORDER_TYPE_FINISH = 2;//已完成订单类型

    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_KEYWORD = "keyword";

    /**
     * One of the ORDER_TYPE constants, sent to getOrderList as the order filter.
     */
    public int orderType;
    public String keyword = "";
    public OrderMyAdapter adapter;
    // The first search request is skipped
    public boolean initialSearchPending = true;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // Without arguments, orderType stays 0, the value of ORDER_TYPE_ALL, and keyword keeps its
        // default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getInt(KEY_ORDER_TYPE);
            keyword = arguments.getString(KEY_KEYWORD);
        }
    }

    public static MyOrderTabFragment newInstance(int order, String keyword) {
        MyOrderTabFragment fragment = new MyOrderTabFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_ORDER_TYPE, order);
        b.putString(KEY_KEYWORD, keyword);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        initAdapter();
        initEmptyView();
        initListener();
    }

    public final void initAdapter() {
        // The existing adapter is reused when the view is rebuilt, so items already loaded stay in
        // the list.
        if (adapter == null) {
            adapter = new OrderMyAdapter(context, this);
        }

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    public final void initEmptyView() {
        View view = View.inflate(context, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_order);
        emptyLayout.setEmptyView(view);
    }

    public final void loadOrders() {
        // addItems is told whether this is page 1; page advances only when the response carries
        // data, so after a failure or a null data block the next call asks for the same page
        // again.
        ApiManager.getInstance().getOrderList(context, page, orderType, keyword, new ApiCallback<JBeanMyOrder>() {
            @Override
            public void onFail(int i, String e) {
                recyclerView.onNg(i, e);
            }

            @Override
            public void onSuccess(JBeanMyOrder jBean) {
                JBeanMyOrder.DataBean data = jBean.getData();
                if (data != null) {
                    List<JBeanMyOrder.BeanMyOrderList> list = data.getList();
                    MyOrderTabFragment.this.adapter.addItems(list, MyOrderTabFragment.this.page == 1);
                    recyclerView.onOk(list.size() > 0, null);
                    MyOrderTabFragment.this.page++;
                }
            }
        });
    }

    public final void initListener() {

    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        loadOrders();
    }

    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);
        // Each time the tab becomes visible, the visible rows are bound again from the adapter.
        if (shown) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void searchOrder(String keyword) {
        // The first call on each fragment only clears the flag; its keyword is not stored and
        // nothing loads.
        if (initialSearchPending) {
            initialSearchPending = false;
            return;
        }

        this.keyword = keyword;
        this.page = 1;
        loadOrders();
        // Jumps back to the top so the first page of the new results is in view.
        recyclerView.scrollToPosition(0);
    }

}
