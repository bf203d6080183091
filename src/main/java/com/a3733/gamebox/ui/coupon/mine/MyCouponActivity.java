/*
 * Shows the user's own coupons in three tabs, each a CouponFragment built with a status code: 0
 * for available, 2 for used and 1 for expired, in that tab order. Opening the page clears the home
 * new-coupon flag, and every resume posts COUPON_REFRESH on RxBus. The "more" link opens the
 * coupon center, and the toolbar's right title opens the coupon explanation page.
 */
package com.a3733.gamebox.ui.coupon.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiEndpoints;

import app.user.HomeConfig;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;

public class MyCouponActivity extends BaseTabActivity {

    /**
     * Plain string event posted on RxBus in onResume so any subscriber can reload its coupons.
     */
    public static final String COUPON_REFRESH = "coupon_refresh";
    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * Starts the page with no extras, whatever isHindDivider is.
     */
    public static void start(Context context, boolean isHindDivider) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_mine;
    }

    public final void initListener() {
        // throttleFirst lets only the first tap within each 1000 ms through.
        RxView.clicks(tvMore).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(mActivity, UpCouponCenterActivity.class);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        setTitleText(getString(R.string.my_voucher));
        toolbar.setTextRightTitle(getString(R.string.instructions))
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps on the toolbar title are ignored through ClickGuard.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        WebViewActivity.start(mActivity, ApiEndpoints.HelpPages.couponExplainUrl());
                    }
                });

        applyToolbarStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tab order and status codes differ: the second tab uses code 2 and the third uses 1.
        pagerAdapter.addItem(CouponFragment.newInstance(0), getString(R.string.available1));
        pagerAdapter.addItem(CouponFragment.newInstance(2), getString(R.string.used));
        pagerAdapter.addItem(CouponFragment.newInstance(1), getString(R.string.expired1));

        // Called after all three fragments are added, so the tabs are built from the full pager.
        setupTabs();

        // Clears the flag that CouponListActivity sets after a successful claim-all.
        HomeConfig.getInstance().setHasNewCoupon(false);

        initListener();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, including the first, so the data is reloaded when the user
        // returns to this page.
        RxBus.getDefault().post(COUPON_REFRESH);
    }

}
