/*
 * Shows either the purchase list or the sale list of the user's trades, chosen by which argument
 * key is set, as a row of status tabs holding TabMyTradeChildFragment pages. newInstance stores
 * the type under one of two keys, and readArguments reads both, using -1 for a missing key.
 * initTabs then adds three purchase tabs or five sale tabs accordingly. The sale variant also
 * shows a prompt the first time it is displayed, at most once a day, unless the user chose never
 * to see it again.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.widget.dialog.Common3Dialog;
import com.google.android.material.tabs.TabLayout;

import app.user.AppPrefs;

import app.time.TimeUtils;

import app.util2.ActivityUtils;
import app.util2.LogUtils;

/**
 * 我的交易：我的购买 / 我的出售
 */
public class MyTradeFragment extends BaseTabFragment {


    /**
     * Passed to newInstance; each type is stored under its own key so readArguments can tell them
     * apart.
     */
    public static final int TYPE_ORDER = 1; // 我的购买
    public static final int TYPE_TRADE = 2; // 我的出售

    public static final String ARG_MY_ORDER = "pager_my_order";
    public static final String ARG_MY_TRADE = "pager_my_trade";

    public int orderType;
    public int tradeType;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Any other subType stores nothing, which leaves both fields at -1, so no pages are added and
     * the tab strip stays hidden.
     */
    public static MyTradeFragment newInstance(int subType) {
        Bundle args = new Bundle();
        MyTradeFragment fragment = new MyTradeFragment();
        switch (subType){
            case TYPE_ORDER :
                args.putInt(ARG_MY_ORDER, subType);
                break;
            case TYPE_TRADE :
                args.putInt(ARG_MY_TRADE, subType);
                break;
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiao_hao_my_new_trade_tablayout;
    }

    @Override
    public void readArguments() {
        // newInstance always sets arguments, so the bundle is non-null for instances created
        // there.
        Bundle args = getArguments();
        orderType = args.getInt(ARG_MY_ORDER,-1);
        tradeType = args.getInt(ARG_MY_TRADE,-1);
    }

    @Override
    public void initViews(View rootView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        initTabs();

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);

    }


    public final void initTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());

        // tab1-全部，tab2-待支付，tab3-已购买
        if(orderType == TYPE_ORDER){
            // Child types 1 to 3 are the purchase filters and 4 to 8 the sale filters, in the same
            // order as the tab titles.
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(1), getString(R.string.whole));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(2), getString(R.string.to_be_paid));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(3), getString(R.string.purchased));
        }

        // tab1-全部，tab2-审核中，tab3-出售中，tab4-已售出，tab5-已下架
        if(tradeType == TYPE_TRADE){
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(4), getString(R.string.whole));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(5), getString(R.string.under_review));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(6), getString(R.string.under_sale));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(7), getString(R.string.sold));
            pagerAdapter.addItem(TabMyTradeChildFragment.newInstance(8), getString(R.string.removed_from_the_shelf));
        }

    }

    public final void showPromptDialog() {
        // The prompt has two persisted gates: a permanent opt-out flag, and the time of the last
        // "got it" tap, which hides the prompt for the rest of that day.
        if (AppPrefs.getInstance().isPolishSaleTipShown())
            return;

        long lastTime = AppPrefs.getInstance().getTipPolishSaleAccountLastTime();
        if (TimeUtils.isToday(lastTime)) return;

        Common3Dialog dialog = new Common3Dialog(this.activity, true);
        dialog.setMsg(getString(R.string.polish_trumpet_msg));
        // "Got it" records the current time, so the prompt returns on a later day; "do not prompt
        // again" sets the permanent flag instead.
        dialog.setPositiveBtn(getString(R.string.i_got_it), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.getInstance().setTipPolishSaleAccountLastTime(System.currentTimeMillis());
            }
        });
        dialog.setCancelBtn(getString(R.string.do_not_prompt_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.getInstance().setPolishSaleTipShown();
            }
        });

        // Shown 500 ms later through the tab strip's queue, and only if the activity is still
        // alive at that point.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityDead(activity)) {
                    dialog.show();
                }
            }
        }, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onShownChanged(boolean isShown, boolean isFirstShown) {
        super.onShownChanged(isShown, isFirstShown);
        LogUtils.info("isShown >>> " + isShown);
        LogUtils.info("isFirstShown >>> " + isFirstShown);
        // Only the sale variant prompts, and only on its first show, so showing it again does not
        // repeat the prompt.
        if (tradeType == TYPE_TRADE && isFirstShown) {
            showPromptDialog();
        }
    }
}
