/*
 * Lists the user's own coupons for one tab, whose type comes from the fragment arguments set by
 * newInstance. Types 0, 1 and 2 get available, expired and used empty-state messages. Each load
 * sends the tab type as a string with the current page to loadMyCoupons. onRefresh restarts at
 * page 1, and onLoadMore continues from the current page. Posting the string "coupon_refresh" on
 * the RxBus triggers a refresh; that subscription starts in initViews and is released in
 * onDestroyView. addHeader can place a white tip header, whose text depends on HomeConfig, above
 * the list.
 */
package com.a3733.gamebox.ui.coupon.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.user.HomeConfig;
import app.util2.DisplayUtil2;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CouponNewAdapter;
import com.a3733.gamebox.bean.BeanCoupon;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import display.DensityUtils;

public class CouponFragment extends BaseRecyclerFragment {
    /**
     * Bundle key shared by newInstance and readArguments; both sides must use the same key.
     */
    public final static String TAB_TYPE_KEY = "tab_type";
    @BindView(R.id.container)
    FrameLayout container;
    public CouponNewAdapter adapter;
    /**
     * Read from the arguments, or -1 when the key is absent; it selects both the server query and
     * the empty-state message.
     */
    public int tabType;
    public Disposable rxBusDisposable;
    public RecyclerViewHeader header;

    /**
     * The type goes into the fragment arguments rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static CouponFragment newInstance(int tabType) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_TYPE_KEY, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // Creating the fragment without arguments makes getArguments return null, and this line
        // throws.
        tabType = getArguments().getInt(TAB_TYPE_KEY, -1);
    }

    @Override
    public void initViews(View v, ViewGroup c, Bundle savedInstanceState) {
        super.initViews(v, c, savedInstanceState);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.gray245));

        // The adapter receives the tab type, so readArguments must already have run.
        adapter = new CouponNewAdapter(mActivity, getTabType());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(
                DensityUtils.dp2px(12f),
                DensityUtils.dp2px(18f),
                true));

        showEmptyView();
        subscribeRefreshBus();
    }

    public final int getTabType() {
        return tabType;
    }

    public final void showEmptyView() {
        View layoutEmpty = View.inflate(mActivity, R.layout.layout_xiao_hao_empty, null);
        layoutEmpty.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tvEmpty);
        String msg = null;
        // Any type other than 0, 1 or 2, including the -1 default, leaves msg null, and
        // setText(null) shows blank text.
        switch (getTabType()) {
            case 0:
                msg = getString(R.string.no_voucher_available);
                break;
            case 1:
                msg = getString(R.string.no_expired_vouchers);
                break;
            case 2:
                msg = getString(R.string.no_vouchers_used);
                break;
        }
        tvEmpty.setText(msg);
        emptyLayout.setEmptyView(layoutEmpty);
    }

    public final void subscribeRefreshBus() {
        rxBusDisposable = RxBus.getDefault()
                .observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        // Only an exact "coupon_refresh" string reloads the list, and the reload
                        // restarts at page 1; any other string posted on the bus is ignored.
                        if (event.equals("coupon_refresh"))
                            onRefresh();
                    }
                });
    }

    /**
     * Builds a vertical header with a 45dp orange tip line and a gray divider below it.
     */
    public final void addHeader() {
        header = new RecyclerViewHeader(mActivity);
        header.setBackgroundColor(Color.WHITE);
        header.setOrientation(LinearLayout.VERTICAL);

        TextView tvTip = new TextView(mActivity);
        tvTip.setTextSize(14f);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTextColor(mActivity.getResources().getColor(R.color.orange_normal));
        // The HomeConfig flag chooses between the two limit messages.
        if (HomeConfig.getInstance().useCouponLimitOne())
            tvTip.setText(R.string.cash_coupon_limit1);
        else
            tvTip.setText(R.string.cash_coupon_limit2);
        header.addView(tvTip, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(45f));

        View line = new View(mActivity);
        line.setBackgroundColor(mActivity.getResources().getColor(R.color.gray245));
        // The divider height of 1 is in raw pixels, not dp.
        header.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // The header is first attached to recyclerView and then added to the container, so both
        // steps need recyclerView and container to exist.
        header.attachTo(recyclerView);

        container.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void loadCoupons() {
        // The type is turned into text for the request; for example, tab 2 is sent as "2".
        GameApi.getInstance().loadMyCoupons(mActivity, getTabType() + "", page, new ApiCallback<JBeanCoupon>() {
            @Override
            public void onFail(int code, String msg) {
                // The response can arrive after the fragment is destroyed; returning here keeps it
                // from touching views that are gone.
                if (destroyed)
                    return;

                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanCoupon json) {
                if (destroyed)
                    return;

                List<BeanCoupon> couponList = json.getData().getCouponList();
                adapter.addItems(couponList, page == 1);
                // Unlike the activity, no server message is passed, only whether this page had any
                // coupons.
                recyclerView.onOk(couponList.size() > 0, null);
                // Here page advances after onOk, whereas the activity advances it before; either
                // way it only moves on success.
                page++;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The bus is released before the views are torn down, so a late "coupon_refresh" cannot
        // start a reload against dead views.
        RxBus.dispose(rxBusDisposable);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        loadCoupons();
    }
}
