/*
 * Shows one paged coupon list; the tabType argument is sent as the list type. The base class's
 * refresh and load-more callbacks both call loadCoupons, with lastPosition as the page number,
 * reset to 1 on refresh. While the tab is visible it listens on RxBus for coupon beans, marks the
 * item with the same id as taken, and redraws the list only when the tab is hidden.
 */
package com.a3733.gamebox.ui.coupon.all;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CouponGameDetailNewAdapter;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import display.DensityUtils;

public class AllCouponFragment extends BaseRecyclerFragment {

    /**
     * Key shared by newInstance and initArguments for the list type.
     */
    public static final String TAB_TYPE = "tab_type";
    public int tabType;
    public CouponGameDetailNewAdapter adapter;
    public Disposable subscription;
    /**
     * Set when a bus message marks an item as taken; cleared once the adapter is redrawn on hide.
     */
    public boolean needsRefresh;

    public static AllCouponFragment newInstance(int tabType) {
        AllCouponFragment fragment = new AllCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_TYPE, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initArguments() {
        // A missing argument gives -1, which matches no case in showEmptyView and leaves the empty
        // text null.
        tabType = getArguments().getInt(TAB_TYPE, -1);
    }

    @Override
    public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(v, container, savedInstanceState);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.gray245));
        adapter = new CouponGameDetailNewAdapter(mActivity);
        adapter.setFromCouponList(false);
        adapter.setCouponCenter(false);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dp2px(12.0F)
                , DensityUtils.dp2px(18.0F), true));
        recyclerView.setAdapter(adapter);
        showEmptyView();
    }

    public final void loadCoupons() {
        GameApi.getInstance().loadCouponList(mActivity, String.valueOf(tabType), lastPosition, new ApiCallback<JBeanAllCoupon>() {
            @Override
            public void onFail(int code, String msg) {
                // Results arriving after the fragment is destroyed are dropped, so views are not
                // touched once gone.
                if (destroyed) return;
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanAllCoupon bean) {
                if (destroyed) return;
                List<JBeanAllCoupon.DataBean.BeanAllCoupon> items = bean.getData().getList();
                // Only page 1 passes true; for example, refresh sets 1, the first success passes
                // true and moves to 2, and the next load-more passes false.
                adapter.addItems(items, lastPosition == 1);
                // A null or empty page reports false to the list, which also covers an empty first
                // page.
                recyclerView.onOk(items != null && !items.isEmpty(), null);

                // The page advances only on success, so a failed page is requested again with the
                // same number.
                lastPosition++;
            }
        });
    }

    public final void showEmptyView() {
        View view = View.inflate(mActivity, R.layout.layout_xiao_hao_empty, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        String end = getString(R.string.cash_coupon);
        String prefix = getString(R.string.not_yet);
        String emptyText = null;
        // For example, tabType 1 gives not_yet + highest discount + cash_coupon; any other value
        // than 1, 2 or 3 leaves emptyText null.
        switch (tabType) {
            case 3:
                emptyText = prefix + getString(R.string.coupon_all_hot) + end;
                break;
            case 1:
                emptyText = prefix + getString(R.string.coupon_all_highest_discount) + end;
                break;
            case 2:
                emptyText = prefix + getString(R.string.coupon_all_recently) + end;
                break;
        }
        tvEmpty.setText(emptyText);
        emptyLayout.setEmptyView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(subscription);
    }

    @Override
    public void onLoadMore() {
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadCoupons();
    }

    @Override
    public void onShownChanged(boolean hidden, boolean userVisibleHint) {
        super.onShownChanged(hidden, userVisibleHint);
        // Each time the tab becomes visible the old subscription is replaced; hiding does not
        // dispose it, only onDestroy or the next show does.
        if (userVisibleHint) {
            RxBus.dispose(subscription);
            subscription = RxBus.getDefault().toObservable(JBeanAllCoupon.DataBean.BeanAllCoupon.class)
                    .subscribe(new Consumer<JBeanAllCoupon.DataBean.BeanAllCoupon>() {
                        @Override
                        public void accept(JBeanAllCoupon.DataBean.BeanAllCoupon bean) throws Exception {
                            List<JBeanAllCoupon.DataBean.BeanAllCoupon> items = adapter.getItems();
                            if (items == null || items.isEmpty()) return;
                            for (JBeanAllCoupon.DataBean.BeanAllCoupon item : items) {
                                // Only the first item with a matching id is changed; the redraw is
                                // deferred through needsRefresh.
                                if (item.getId() == bean.getId()) {
                                    item.setTakeStatus(true);
                                    needsRefresh = true;
                                    break;
                                }
                            }
                        }
                    });

        } else if (hidden) {
            // The whole list is redrawn at most once per hide, and only if a bus message changed
            // an item.
            if (needsRefresh) {
                needsRefresh = false;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
