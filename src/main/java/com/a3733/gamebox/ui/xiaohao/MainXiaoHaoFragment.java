/*
 * Hosts the trade screen: a top bar with two links and a pager of three tabs (buy, sell and
 * dynamics). readArguments reads the status-bar flag, and initViews depends on it when it builds
 * the tabs and, for a transparent status bar, pads the top bar down and stretches its background
 * to cover the extra height. buyXiaoHaoWithGame lets callers jump to the buy tab filtered to one
 * game. onShownChanged restyles the top bar each time this tab becomes visible to the user.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.google.android.material.tabs.TabLayout;

import app.api.ApiEndpoints;
import app.user.TabStyler;
import app.user.UserManager;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * Trade tab of the tab shell: buy, sell and trade dynamics. With a transparent status bar the top
 * bar is padded down by the status bar height.
 */
public class MainXiaoHaoFragment extends BaseTabFragment {

    /**
     * The flag goes into the arguments, which the system keeps when it re-creates the fragment, so
     * the setting survives that.
     */
    public static MainXiaoHaoFragment newInstance(boolean isTransStatusBar) {
        MainXiaoHaoFragment fragment = new MainXiaoHaoFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", isTransStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.ivTradeToKnow)
    ImageView ivTradeToKnow;
    @BindView(R.id.tvMyTrading)
    TextView tvMyTrading;
    @BindView(R.id.tvMainTrade)
    TextView tvMainTrade;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    /**
     * Set in initTabs and kept so buyXiaoHaoWithGame can reach the buy tab.
     */
    public BuyXiaoHaoFragment buyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_tablayout_sjw;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle b) {
        super.initViews(view, container, b);

        initTabs();
        // Computed even when the status bar is not transparent. Example: at 2x density 86dp is 172
        // px, and with a 50 px status bar the total is 222 px.
        topBarHeight = DisplayUtil2.dpToPx(86.0f) + DisplayUtil2.getStatusBarHeight(getResources());
        if (!transStatusBar)
            return;
        // Moves the bar's content below the status bar, which is drawn over the top of the screen.
        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        // The background is resized only when its layout height is below the needed height, so a
        // taller image is left as it is.
        if (ivTopBarBg.getLayoutParams().height < topBarHeight) {
            // Runs after the current layout pass; by then the views may already be unbound, which
            // is why the image and its params are checked for null.
            ivTopBarBg.post(new Runnable() {
                @Override
                public void run() {
                    if (ivTopBarBg == null)
                        return;
                    // The cast assumes the image sits directly inside a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopBarBg.getLayoutParams();
                    if (layoutParams == null)
                        return;
                    // Full screen width in pixels, and the height computed above.
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.height = topBarHeight;
                    ivTopBarBg.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void readArguments() {
        // Defaults to true when the key is missing, so the bar is padded unless told otherwise.
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    /**
     * Set in readArguments and read in initViews.
     */
    public boolean transStatusBar;


    /**
     * Pixel height of the top background: 86dp plus the status bar.
     */
    public int topBarHeight;

    /**
     * Tab order matters: buyXiaoHaoWithGame selects index 0 and expects the buy tab there.
     */
    public final void initTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        {
            buyFragment = new BuyXiaoHaoFragment();
            pagerAdapter.addItem(buyFragment, getString(R.string.tab_buy_account));
            pagerAdapter.addItem(new SellXiaoHaoFragment(), getString(R.string.tab_sell_account));
            pagerAdapter.addItem(new BargainDynamicFragment(), getString(R.string.transaction_dynamics));
        }
        viewPager.setAdapter(pagerAdapter);
        // Tab titles are taken from the pager adapter, so all pages must be added before this
        // call.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void buyXiaoHaoWithGame(BeanGame game) {
        // Switches to the buy tab first, then filters it; if that tab has no views yet,
        // loadWithGame only stores the game for its first refresh.
        viewPager.setCurrentItem(0);
        if (buyFragment != null) {
            buyFragment.loadWithGame(game);
        }
    }

    @OnClick({R.id.ivTradeToKnow, R.id.tvMyTrading})
    public void onClick(View view) {
        // A tap that ClickGuard rejects as too quick after the last one does nothing, so one
        // action does not open two screens.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.ivTradeToKnow:
                WebViewActivity.start(activity, ApiEndpoints.HelpPages.tradeExplainUrl());
                break;
            case R.id.tvMyTrading:
                // The user's trades need an account; a logged-out user is sent to log in instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    ActivityUtils.startActivity(activity, MyTradeActivity.class);
                } else {
                    LoginActivity.start(activity);
                }
                break;
        }
    }

    @Override
    public void onShownChanged(boolean isResume, boolean isToUser) {
        super.onShownChanged(isResume, isToUser);
        // Runs each time the tab becomes visible, so the background, tabs and both links follow
        // the current TabStyler styling.
        if (isToUser) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, ivTradeToKnow, tvMyTrading, tvMainTrade);
        }
    }
}
