/*
 * Shows the paged list of games that have coupons. The base class's refresh and load-more
 * callbacks both call loadGames, with lastPosition as the page number, reset to 1 on refresh. No
 * list type or bus subscription is involved, and the empty view uses one fixed text.
 */
package com.a3733.gamebox.ui.coupon.all;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CouponGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

public class AllCouponGameFragment extends BaseRecyclerFragment {

    public CouponGameAdapter adapter;

    public static AllCouponGameFragment newInstance() {
        AllCouponGameFragment fragment = new AllCouponGameFragment();
        Bundle bundle = new Bundle();
        // The bundle is empty because this tab reads no arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initArguments() {
    }

    @Override
    public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(v, container, savedInstanceState);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.gray245));
        adapter = new CouponGameAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        showEmptyView();
    }

    public final void showEmptyView() {
        View view = View.inflate(mActivity, R.layout.layout_xiao_hao_empty, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        String end = getString(R.string.cash_coupon);
        String prefix = getString(R.string.not_yet);
        // Built as not_yet + the games tab title + cash_coupon, the same pattern the coupon list
        // tabs use.
        String emptyText = prefix + getString(R.string.coupon_all_game) + end;
        tvEmpty.setText(emptyText);
        emptyLayout.setEmptyView(view);
    }

    public final void loadGames() {
        GameApi.getInstance().loadGameCoupons(mActivity, lastPosition, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                List<BeanGame> games = bean.getData().getList();
                // Only page 1 passes true, so later pages are passed with false.
                adapter.addItems(games, lastPosition == 1);
                // The page advances only on success, so a failed page is requested again with the
                // same number.
                lastPosition++;
                // More pages are signalled whenever this page returned at least one game, and the
                // response message is passed along.
                recyclerView.onOk(games.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadGames();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, so the next success passes true to the adapter.
        lastPosition = 1;
        loadGames();
    }
}
