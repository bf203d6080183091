/*
 * Hosts two tabs, a game list for new transfers and the transfer record list, plus a toolbar
 * button that opens a help page in a web view. On creation it subscribes to String events on
 * RxBus, and a "trans_form" event switches to the record tab and refreshes it. The subscription is
 * kept in a field so that onDestroy can dispose of it.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.TextActionProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.RxBus;

import app.api.ApiEndpoints;

import app.util2.ClickGuard;

/**
 * 转游
 */
public class ZhuanyouMainActivity extends BaseTabActivity {

    /**
     * Kept so the bus handler can refresh the record tab this activity created.
     */
    public TabZhuanyouRecordFragment recordFragment;
    public Disposable subscription;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.tour_center));
        super.setupToolbar(toolbar);
    }

    @Override
    public void readIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscription = RxBus.getDefault().observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Any other string posted on the bus is ignored here.
                        if ("trans_form".equals(s)) {
                            // Index 1 is the record tab only because that tab is added second
                            // below; reordering the addItem calls changes where this jump lands.
                            viewPager.setCurrentItem(1);
                            if (recordFragment != null) {
                                recordFragment.onRefresh();
                            }
                        }
                    }
                });

        pagerAdapter.addItem(new TabZhuanyouGameFragment(),
                getString(R.string.new_tour_transfer_in));

        recordFragment = new TabZhuanyouRecordFragment();
        pagerAdapter.addItem(recordFragment, getString(R.string.travel_records));

        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);
        MenuItem menuItem = menu.findItem(R.id.action_trans_form);
        TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(menuItem);
        provider.setText(getString(R.string.tour_description));
        provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops rapid repeat taps so the help page is not opened twice.
                if (ClickGuard.isFastClick())
                    return;
                WebViewActivity.start(mActivity, ApiEndpoints.HelpPages.zyExplainUrl());
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops later bus events from reaching a destroyed activity and its
        // pager.
        RxBus.dispose(subscription);
        super.onDestroy();
    }

}
