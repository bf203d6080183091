/*
 * Hosts the coupon center as four tabs: three coupon lists of types 3, 1 and 2, and a list of
 * games with coupons. initToolbar makes the toolbar and status-bar spacer transparent, sizes the
 * top background from the screen width, and adds a right-hand entry to the user's own vouchers
 * that requires login. onCreate adds the tabs before setupTabs and subscribes to RxBus messages.
 * onDestroy releases that subscription.
 */
package com.a3733.gamebox.ui.coupon.all;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.RxBus;

import app.user.UserManager;

import screen.ScreenUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class AllCouponActivity extends BaseTabActivity {

    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    public Disposable subscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_all;
    }

    @Override
    public void initIntentData() {
    }

    public final void subscribeRxBus() {
        // The previous subscription is disposed first, so repeated calls keep at most one active.
        RxBus.dispose(subscription);
        subscription = RxBus.getDefault().toObservable(RxBusBaseMessage.class)
                .subscribe(new Consumer<RxBusBaseMessage>() {
                    @Override
                    public void accept(RxBusBaseMessage bean) throws Exception {
                        // the message code is read but no code is handled here
                        bean.getCode();
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.coupon_collection_center));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbar.setTitleBgColor(R.color.transparent);
        mToolbar.setTextRightTitle(getString(R.string.my_voucher));
        mToolbar.setLineViewVisibility(View.GONE);
        mToolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to the login screen instead of opening their vouchers.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }
                ActivityUtils.startActivity(mActivity, MyCouponActivity.class);
            }
        });
        ActivityUtils.setStatusBarDark(mActivity, true);
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        View viewStatusBar = findViewById(R.id.viewStatusBar);
        viewStatusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The spacer is exactly as tall as the status bar, so content below it starts under the
        // transparent bar.
        viewStatusBar.getLayoutParams().height = statusBarHeight;
        // With a 1080 px wide screen the height is 1080*488/750 = 702 px, because integer division
        // drops the .72.
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams params = ivTopBg.getLayoutParams();
        // the top background keeps a 750:488 aspect ratio
        params.height = screenWidth * 488 / 750;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tab order is hot (type 3), games, highest discount (type 1), recent (type 2); each type
        // number is sent to the coupon list request and chooses that tab's empty text.
        pagerAdapter.addItem(AllCouponFragment.newInstance(3)
                , getString(R.string.coupon_all_hot));
        pagerAdapter.addItem(AllCouponGameFragment.newInstance()
                , getString(R.string.coupon_all_game));
        pagerAdapter.addItem(AllCouponFragment.newInstance(1)
                , getString(R.string.coupon_all_highest_discount));
        pagerAdapter.addItem(AllCouponFragment.newInstance(2)
                , getString(R.string.coupon_all_recently));
        // Tabs are added to pagerAdapter before setupTabs, which builds the tab strip from them.
        setupTabs();

        viewPager.setCurrentItem(0);
        subscribeRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
