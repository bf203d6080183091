/*
 * Lists the logged-in user's trades that are on sale, paging through loadTrades with lastPosition
 * as the next page. onRefresh checks the login on every call and, when logged out, shows an empty
 * list without making a request. The custom empty view built in initViews is the way into the sale
 * flow and repeats the login check when tapped.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.account.LoginActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;

/**
 * Sell tab of the trade shell: the user's own accounts now on sale. The empty view leads to the
 * sale flow. Both the list and the sale flow need a login; a logged-out user is sent to log in.
 */
public class SellXiaoHaoFragment extends BaseRecyclerFragment {

    // myTradeList status 3: on sale (same value as the "selling" tab of my trades)
    public static final String STATUS_SELLING = "3";

    /**
     * The same adapter class as the buy tab, so the user's own trades show in the same row layout.
     */
    public BuyXiaoHaoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new BuyXiaoHaoAdapter(activity, true);
        recyclerView.setAdapter(adapter);
        // Installed on emptyLayout once the views exist, right after the adapter.
        showEmptyView();
    }

    public final void showEmptyView() {
        // Inflated without a parent; emptyLayout takes it as its empty view.
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_information_on_sale);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                // The login is checked at tap time, since the user may have logged out after the
                // view was built.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(activity, AccountSaleIndexActivity.class);
            }
        });
        emptyLayout.setEmptyView(emptyView);
    }

    public final void loadTrades(final int page) {
        // Only trades with the on-sale status are asked for, one page at a time.
        GameApi.getInstance().getMyTradeList(activity, page, STATUS_SELLING, new ApiCallback<JBeanXiaoHaoTrade>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoTrade result) {
                List<BeanXiaoHaoTrade> list = result.getData().getList();
                // addItems replaces the rows when page is 1 and appends for later pages.
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty page passes false, which ends load-more.
                recyclerView.onOk(list.size() > 0, result.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        if (!UserManager.getInstance().isLoggedIn()) {
            // Nothing of the user's can be listed without a login; the empty view offers the way in.
            adapter.clear();
            recyclerView.onOk(false, null);
            return;
        }
        // lastPosition is already 1, so after this page succeeds the next load-more asks for page
        // 2.
        loadTrades(1);
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this does not check the login.
        loadTrades(lastPosition);
    }
}
