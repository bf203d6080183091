/*
 * Shows one tab of the user's account trading records as a paged list: tabs 1–3 list purchase
 * orders, and tabs 4–8 list accounts the user has put up for sale. The tab is passed as an int
 * through the fragment arguments, and initViews, loadPage, getStatusFilter and showEmptyView all
 * switch on that value, so readArguments must have set childType before any of them run. onRefresh
 * resets the shared page counter to 1, and onLoadMore reuses it. Both go through loadPage, which
 * sends the request to the order or trade endpoint with the status from getStatusFilter. A
 * successful response that carries data replaces or extends the adapter's items and advances page.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.OrderAdapter;
import com.a3733.gamebox.adapter.TradeAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * 我交易的小号
 */
public class TabMyTradeChildFragment extends BaseRecyclerFragment  {

    /**
     * 全部账号1
     */
    public static final int TAB_MY_ORDER_ALL = 1;
    /**
     * 待支付账号2
     */
    public static final int TAB_MY_ORDER_WAIT_PAY = 2;
    /**
     * 已购买账号3
     */
    public static final int TAB_MY_ORDER_HAVE_PAY = 3;
    /**
     * 全部账号4
     */
    public static final int TAB_MY_TRADE_ALL = 4;
    /**
     * 待审核账号5
     */
    public static final int TAB_MY_TRADE_CHECKING = 5;
    /**
     * 出售中账号6
     */
    public static final int TAB_MY_TRADE_SELLIING = 6;
    /**
     * 已出售账号7
     */
    public static final int TAB_MY_TRADE_SELLED = 7;
    /**
     * 已下架账号8
     */
    public static final int TAB_MY_TRADE_SOLDOUT = 8;

    /**
     * Bundle key that carries one of the TAB_MY_* values from newInstance to readArguments.
     */
    public static final String ARG_CHILD_TYPE = "child_Type";

    /**
     * Only one of these adapters is created, depending on childType, and the other stays null.
     * loadPage routes order tabs to loadOrders and trade tabs to loadTrades, so each loader only
     * touches the adapter that exists.
     */
    public OrderAdapter orderAdapter;
    public TradeAdapter tradeAdapter;

    /**
     * Holds one of the TAB_MY_* values, or -1 when the argument is absent. With -1 or any unknown
     * value, no adapter is attached, loadPage does nothing and the empty hint text is null.
     */
    public int childType;

    public TabMyTradeChildFragment() {
    }

    /**
     * Use this instead of the empty constructor, because readArguments calls getArguments()
     * without a null check.
     */
    public static TabMyTradeChildFragment newInstance(int childType) {
        TabMyTradeChildFragment fragment = new TabMyTradeChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHILD_TYPE, childType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        childType = getArguments().getInt(ARG_CHILD_TYPE, -1);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        // Order tabs (1–3) and trade tabs (4–8) use different adapters because the two endpoints
        // return different bean types.
        switch (childType) {
            case TAB_MY_ORDER_ALL:
            case TAB_MY_ORDER_WAIT_PAY:
            case TAB_MY_ORDER_HAVE_PAY:
                orderAdapter = new OrderAdapter(activity, this);
                recyclerView.setAdapter(orderAdapter);
                break;


            case TAB_MY_TRADE_ALL:
            case TAB_MY_TRADE_CHECKING:
            case TAB_MY_TRADE_SELLIING:
            case TAB_MY_TRADE_SELLED:
            case TAB_MY_TRADE_SOLDOUT:
                tradeAdapter = new TradeAdapter(activity, this);
                recyclerView.setAdapter(tradeAdapter);
                break;
        }

        // The empty view is built per tab, so its hint matches the tab, such as the
        // pending-payment text for tab 2.
        showEmptyView();
    }

    /**
     * Shared by refresh and load-more; which page is requested depends only on the current value
     * of page.
     */
    public final void loadPage() {
        switch (childType) {
            case TAB_MY_ORDER_ALL:
            case TAB_MY_ORDER_WAIT_PAY:
            case TAB_MY_ORDER_HAVE_PAY:
                loadOrders();
                break;


            case TAB_MY_TRADE_ALL:
            case TAB_MY_TRADE_CHECKING:
            case TAB_MY_TRADE_SELLIING:
            case TAB_MY_TRADE_SELLED:
            case TAB_MY_TRADE_SOLDOUT:
                loadTrades();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next successful load pass page == 1 to addItems, which
        // replaces the old items instead of appending.
        page = 1;
        loadPage();
    }

    // -1 means no status filter (the "all" tabs)
    public final int getStatusFilter() {
        // Maps the tab to a server status code. For example, TAB_MY_TRADE_SELLED gives 7 and
        // TAB_MY_TRADE_SOLDOUT gives 4. TAB_MY_ORDER_WAIT_PAY and TAB_MY_TRADE_CHECKING both give
        // 0, but they are sent to different endpoints. Both "all" tabs fall through and keep -1.
        int status = -1;
        switch (childType) {
            case TAB_MY_ORDER_WAIT_PAY:
            case TAB_MY_TRADE_CHECKING:
                status = 0;
                break;
            case TAB_MY_ORDER_HAVE_PAY:
                status = 1;
                break;
            case TAB_MY_TRADE_SELLIING:
                status = 3;
                break;
            case TAB_MY_TRADE_SELLED:
                status = 7;
                break;
            case TAB_MY_TRADE_SOLDOUT:
                status = 4;
                break;
        }
        return status;
    }

    public final void showEmptyView() {
        // Inflated without a parent because it is handed to emptyLayout rather than attached here.
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        String hint = null;
        switch (childType) {
            case TAB_MY_ORDER_ALL:
            case TAB_MY_TRADE_ALL:
                hint = getString(R.string.no_information);
                break;
            case TAB_MY_ORDER_WAIT_PAY:
                hint = getString(R.string.no_pending_payment_information);
                break;
            case TAB_MY_ORDER_HAVE_PAY:
                hint = getString(R.string.no_purchased_information);
                break;
            case TAB_MY_TRADE_CHECKING:
                hint = getString(R.string.no_information_under_review);
                break;
            case TAB_MY_TRADE_SELLIING:
                hint = getString(R.string.no_information_on_sale);
                break;
            case TAB_MY_TRADE_SELLED:
                hint = getString(R.string.no_sold_information);
                break;
            case TAB_MY_TRADE_SOLDOUT:
                hint = getString(R.string.no_offline_information);
                break;
        }
        tvEmpty.setText(hint);
        emptyLayout.setEmptyView(emptyView);
    }

    public final void loadTrades() {
        // The status is sent as text, so the "all" trade tab sends "-1".
        String status = String.valueOf(getStatusFilter());
        GameApi.getInstance().getMyTradeList(activity, page, status, new ApiCallback<JBeanXiaoHaoTrade>() {
            @Override
            public void onSuccess(JBeanXiaoHaoTrade result) {
                JBeanXiaoHaoTrade.DataBean data = result.getData();
                if (data != null) {
                    List<BeanXiaoHaoTrade> list = data.getList();
                    // page is only incremented after a success with data, so a failed or
                    // empty-data response leaves page unchanged and the next load-more asks for
                    // the same page again.
                    tradeAdapter.addItems(list, page == 1);
                    recyclerView.onOk(list.size() > 0, result.getMsg());
                    page++;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                recyclerView.onNg(errCode, errMsg);
                // Unlike the order loader, a trade failure also puts the empty layout into its
                // error state, and it does so even when the fragment is not resumed.
                emptyLayout.onNg(true, null);
            }
        });
    }

    public final void loadOrders() {
        String status = String.valueOf(getStatusFilter());
        GameApi.getInstance().getMyOrderList2(activity, page, status, new ApiCallback<JBeanXiaoHaoOrder>() {
            @Override
            public void onSuccess(JBeanXiaoHaoOrder result) {
                JBeanXiaoHaoOrder.DataBean data = result.getData();
                if (data != null) {
                    List<BeanXiaoHaoOrder> list = data.getList();
                    orderAdapter.addItems(list, page == 1);
                    recyclerView.onOk(list.size() > 0, null);
                    page++;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Order failures that arrive while the fragment is not resumed are dropped without
                // touching the list.
                if (!isResumed())
                    return;

                recyclerView.onNg(errCode, errMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 refreshes only on RESULT_OK, and request code 2 refreshes only when the
        // result code is 4 or 5. Any other combination leaves the list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK)
                    onRefresh();
                break;
            case 2:
                if (resultCode == 4 || resultCode == 5)
                    onRefresh();
                break;
        }
    }
}
