/*
 * Shows a paged list of games that offer coupons, with a coupon panel in layoutContainer above it.
 * onRefresh resets the page to 1, and onLoadMore continues from the current page; both call
 * loadGames, which fills the adapter and advances the page only on success. The panel is rebuilt
 * on every resume and whenever code 10000 arrives on the RxBus. The bus subscription is made in
 * onCreate and released in onDestroy. A toolbar action opens the coupon collection center.
 */
package com.a3733.gamebox.ui.coupon.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;

import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CouponGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.widget.CouponPanel;
import com.a3733.gamebox.widget.TextActionProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponGameActivity extends BaseRecyclerActivity {
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    public CouponGameAdapter adapter;
    /**
     * Holds the live bus subscription so that subscribeRxBus can replace it and onDestroy can
     * release it.
     */
    public Disposable rxBusDisposable;

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.voucher_game_zone);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_game;
    }

    @Override
    public void initData() {

    }

    /**
     * Passes the old subscription to RxBus.dispose before storing a new one, so calling this again
     * keeps one stored listener rather than adding another.
     */
    public final void subscribeRxBus() {
        RxBus.dispose(rxBusDisposable);
        rxBusDisposable = RxBus.getDefault().observeEvent(RxBusBaseMessage.class)
                .subscribe(new Consumer<RxBusBaseMessage>() {
                    @Override
                    public void accept(RxBusBaseMessage rxBusBaseMessage) throws Exception {
                        // Message code 10000 rebuilds the coupon panel
                        if (rxBusBaseMessage.getCode() == 10000) {
                            adjustLayoutContainer();
                        }
                    }
                });
    }

    /**
     * Replaces the base class's empty view with a transparent coupon-specific layout, so a page
     * with no games shows a not-found message.
     */
    public final void showEmptyView() {
        View layoutEmpty = View.inflate(mActivity, R.layout.layout_coupon_empty, null);
        layoutEmpty.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.the_game_voucher_you_need_was_not_found));
        emptyLayout.setEmptyView(layoutEmpty);
    }

    public final void adjustLayoutContainer() {
        CouponPanel.refreshCoupons(layoutContainer, mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CouponGameAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        // Both calls need the views from super.onCreate, including emptyLayout and recyclerView,
        // so they must come after it.
        showEmptyView();
        subscribeRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here keeps the panel current each time the screen returns to the foreground,
        // for example after leaving the coupon center.
        adjustLayoutContainer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(rxBusDisposable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);
        MenuItem item = menu.findItem(R.id.action_trans_form);
        // The cast assumes the menu's action provider is a TextActionProvider; any other provider
        // type throws ClassCastException here.
        TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(item);
        provider.setText(getString(R.string.coupon_collection_center));
        provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as too quick are dropped, so rapid tapping cannot
                // stack several coupon center screens.
                if (ClickGuard.isFastClick())
                    return;
                ActivityUtils.startActivity(mActivity, UpCouponCenterActivity.class);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public final void loadGames() {
        GameApi.getInstance().loadGameCoupons(mActivity, page, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                // page is left unchanged on failure, so a retry asks for the same page again.
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList json) {
                List<BeanGame> list = json.getData().getList();
                // A true second argument means the items replace the list. For example, a refresh
                // sets page to 1, 20 games replace the list, page becomes 2, and the next
                // load-more appends page 2.
                adapter.addItems(list, page == 1);
                page++;
                // An empty list passes false, which the recycler uses to tell that no more pages
                // came back.
                recyclerView.onOk(list.size() > 0, json.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGames();
    }

    @Override
    public void onLoadMore() {
        loadGames();
    }
}
