/*
 * Hosts the two rebate tabs, applying for a rebate and the application record, starting on the tab
 * given by the "index" extra. A string event "rebate_record" on RxBus switches to the record tab
 * and refreshes it. The subscription is made in onCreate and disposed in onDestroy. The toolbar's
 * right title opens the rebate guide after a claimMissionReward call with "1". A service icon
 * opens the service center, throttled to one click per second.
 */
package com.a3733.gamebox.ui.fanli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;

public class FanliMainActivity extends BaseTabActivity {
    public static final String EXTRA_INDEX = "index";
    /**
     * Defaults to 0, the application tab, when the extra is absent.
     */
    public int initialIndex;
    /**
     * Kept so a bus event can refresh the record list in place.
     */
    public TabFanliRecorderFragment recorderFragment;
    public static final int REQUEST_CODE = 123;

    @BindView(R.id.ivService)
    ImageView ivService;

    /**
     * Disposed in onDestroy so the handler stops after the activity is gone.
     */
    public Disposable subscription;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, FanliMainActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_main;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        initialIndex = intent.getIntExtra(EXTRA_INDEX, 0);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.rebate_application));
        initBackButton();

        setToolbarLineViewVisibility(View.GONE);
        toolbar.setTextRightTitle(getString(R.string.rebate_guide))
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fast repeat taps are dropped, so the call and the navigation each happen
                        // once per tap.
                        if (!ClickGuard.isFastClick()) {
                            GameApi.getInstance().claimMissionReward(activity, "1");
                            FanliGuideActivity.start(activity);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribed before the tabs exist; the null check below covers an event arriving that
        // early.
        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String event) throws Exception {
                if ("rebate_record".equals(event)) {
                    // Index 1 is the record tab, the second one added below.
                    viewPager.setCurrentItem(1);
                    if (recorderFragment != null) {
                        recorderFragment.onRefresh();
                    }
                }
            }
        });

        pagerAdapter.addItem(new TabFanliGameFragment(), getString(R.string.rebate_application));
        recorderFragment = new TabFanliRecorderFragment();
        pagerAdapter.addItem(recorderFragment, getString(R.string.application_record));

        setupTabs();

        // 0 is already shown after setupTabs, so only other indexes need a switch.
        if (initialIndex != 0) {
            viewPager.setCurrentItem(initialIndex);
        }

        ivService.setVisibility(View.VISIBLE);
        RxView.clicks(ivService)
                .throttleFirst(1000, TimeUnit.MILLISECONDS) //防止抖动,1000毫秒内重复点击，只取第一次点击事件
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ServiceCenterActivity.start(activity);
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so no bus event reaches a destroyed activity.
        RxBus.dispose(subscription);
        super.onDestroy();
    }

}
