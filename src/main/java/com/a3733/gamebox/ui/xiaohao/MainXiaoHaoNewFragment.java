/*
 * Hosts the account-trading screen: a top bar with trade-notice, my-trades and sell buttons above
 * a two-page tab pager, with the buy list on the first page and the trading feed on the second.
 * readArguments fills transStatusBar before initViews builds the pager. When the status bar is
 * see-through, initViews also pads the top container and stretches the background image to
 * topBarHeight. buyXiaoHaoWithGame switches to page 0 and hands a game to the kept buyFragment
 * reference. The top bar and tabs are styled once, the first time the fragment is shown.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import util.DisplayUtil;
import app.util2.ClickGuard;

/**
 * 小号交易
 */
public class MainXiaoHaoNewFragment extends BaseTabFragment {

    /**
     * Read from the "trans_status_bar" argument and true when that argument is absent, so the
     * status-bar padding and background resizing apply unless a caller passes false.
     */
    public boolean transStatusBar; // 是否透传状态栏
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg; // 顶部底色TopBar - 整个屏幕宽
    @BindView(R.id.toolbar)
    Toolbar toolbar; // 顶部toolbar
    @BindView(R.id.ivTradeToKnow)
    ImageView ivTradeToKnow; // 交易须知
    @BindView(R.id.tvMyTrading)
    TextView tvMyTrading; // 我的交易

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Kept so buyXiaoHaoWithGame can reach the buy page directly; it is set in initPagerAdapter,
     * so it stays null until initViews has run.
     */
    public BuyXiaoHaoNewFragment buyFragment;

    @BindView(R.id.tvMainTrade)
    TextView tvMainTrade;

    /**
     * Computed in initViews; for example, with a display density of 3.0 and a 72px status bar it
     * is 258 + 72 = 330px.
     */
    public int topBarHeight; // 顶部背景图的高度 = 86dp + 状态栏高度
    /**
     * Static accessor used by the posted Runnable in initViews to read the height through the
     * outer instance.
     */
    public static int getTopBarHeight(MainXiaoHaoNewFragment page) {
        return page.topBarHeight;
    }

    /**
     * The flag goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static MainXiaoHaoNewFragment newInstance(boolean transStatusBar) {
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        MainXiaoHaoNewFragment fragment = new MainXiaoHaoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiao_hao_tablayout_new;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);

    }

    @Override
    public void initViews(View rootView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        initPagerAdapter();

        topBarHeight = DisplayUtil.dpToPx(86.0F) + DisplayUtil.getStatusBarHeight(getResources());

        if (transStatusBar) {
            // Pushes the top bar's content down by the status bar height so it sits below the
            // status bar instead of under it.
            topContainer.setPadding(0, DisplayUtil.getStatusBarHeight(getResources()), 0, 0);
            // The image is only enlarged when its declared height is smaller than topBarHeight.
            // The resize is posted to the view's queue, so it runs after the current pass.
            if (ivTopBarBg.getLayoutParams().height < topBarHeight) {
                ivTopBarBg.post(new Runnable() {
                    @Override
                    public void run() {
                        // Views can be unbound by the time the posted task runs, for example after
                        // the view is destroyed, so the task returns early in that case.
                        if (ivTopBarBg == null)
                            return;
                        FrameLayout.LayoutParams topBarLP = (FrameLayout.LayoutParams) ivTopBarBg.getLayoutParams();
                        if (topBarLP == null) return;
                        // Width is set to the full screen width and height to topBarHeight; the
                        // cast requires the image's parent to be a FrameLayout.
                        int topBarWidth = getResources().getDisplayMetrics().widthPixels;
                        topBarLP.width = topBarWidth;
                        topBarLP.height = getTopBarHeight(MainXiaoHaoNewFragment.this);
                        ivTopBarBg.setLayoutParams(topBarLP);
                    }
                });
            }
        }
    }

    /**
     * Page order matters: buyFragment sits at index 0, which buyXiaoHaoWithGame relies on, and the
     * trading feed at index 1. pagerAdapter and viewPager are inherited from BaseTabFragment.
     */
    public final void initPagerAdapter() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        buyFragment = new BuyXiaoHaoNewFragment();
        pagerAdapter.addItem(buyFragment, getString(R.string.tab_buy_account));
        pagerAdapter.addItem(new BargainDynamicFragment(), getString(R.string.transaction_dynamics));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 切换到买号页，并按指定游戏加载
     */
    public void buyXiaoHaoWithGame(BeanGame beanGame) {
        // Switches to the buy page first so the filtered list is the one on screen; the null check
        // covers calls made before initViews.
        viewPager.setCurrentItem(0);
        if (buyFragment != null)
            buyFragment.loadWithGame(beanGame);
    }

    @OnClick({R.id.ivTradeToKnow, R.id.tvMyTrading, R.id.btnSaleAccount})
    public void onClick(View view) {

        // Drops rapid repeat taps so one tap does not open a screen twice.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {

            /* ************************** 交易须知 ************************** */
            case R.id.ivTradeToKnow:
                WebViewActivity.start(activity, ApiEndpoints.HelpPages.tradeExplainUrl());
                break;

            /* ************************** 我的交易 ************************** */
            case R.id.tvMyTrading:
                // Returns instead of breaking so the my-trades screen is not opened behind the
                // login screen.
                if (!UserManager.getInstance().isLoggedIn()) { // 若未登录，需要先登录
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(activity, MyTradeActivity.class);
                break;

            /* ************************** 出售我的游戏账号 ************************** */
            case R.id.btnSaleAccount:
                // Unlike my trades, the sell entry opens without a login check here.
                ActivityUtils.startActivity(getActivity(), AccountSaleIndexActivity.class);
                break;
        }

    }

    @Override
    public void onShownChanged(boolean isShown, boolean isFirstShown) {
        super.onShownChanged(isShown, isFirstShown);
        // Styling is bound only on the first show, so TabStyler is not bound again on every later
        // visibility change.
        if (isFirstShown) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, ivTradeToKnow, tvMyTrading, tvMainTrade);
        }
    }

}
