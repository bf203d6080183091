/*
 * Loads the user's pick-up orders of one status through getMyOrderList. type comes from the
 * arguments and is turned into a status string by getStatusFilter. loadPage, onRefresh and
 * onLoadMore share lastPosition as the next page. When an order detail started from here finishes
 * with result code 4, the list reloads from page 1.
 */
package com.a3733.gamebox.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.pickup.PickUpOrderAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoOrder;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * One page of the user's pick-up orders: 1 whole, 2 to be paid, 3 purchased. Reloads when an
 * order detail it opened reports a change.
 */
public class PickUpTradeChildFragment extends BaseRecyclerFragment {

    /**
     * Page types stored in the "type" argument.
     */
    public static final int TYPE_WHOLE = 1;
    public static final int TYPE_TO_BE_PAID = 2;
    public static final int TYPE_PURCHASED = 3;

    public int type;
    public PickUpOrderAdapter adapter;

    public static PickUpTradeChildFragment newInstance(int type) {
        PickUpTradeChildFragment fragment = new PickUpTradeChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        // Falls back to the whole list when the argument is missing.
        type = getArguments().getInt("type", TYPE_WHOLE);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // Gets this fragment because PickUpOrderDetailActivity.start needs it for the result to
        // come back here.
        adapter = new PickUpOrderAdapter(activity, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Order status sent to myOrderListJL: -1 all, 0 waiting for payment, 1 paid.
     */
    public final String getStatusFilter() {
        // Example: TYPE_PURCHASED (3) sends "1". TYPE_WHOLE, or any unknown type, sends "-1".
        switch (type) {
            case TYPE_TO_BE_PAID:
                return "0";
            case TYPE_PURCHASED:
                return "1";
            default:
                return "-1";
        }
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getMyOrderList(activity, page, getStatusFilter(), new ApiCallback<JBeanXiaoHaoOrder>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoOrder bean) {
                List<BeanXiaoHaoOrder> list = bean.getData().getList();
                // Page 1 replaces the orders and later pages add to them.
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty page ends load-more.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the list as it is.
        if (requestCode == PickUpOrderDetailActivity.REQUEST_CODE && resultCode == 4) {
            onRefresh();
        }
    }
}
