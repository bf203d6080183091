/*
 * Shows the user's trades as two pages, purchases and sales, each a MyTradeFragment, under a tab
 * strip with custom title views. The start helpers put the initial tab index into the intent and
 * readIntentExtras reads it back. onCreate then fills tabTitles, adds the pages, sets the adapter,
 * builds the tab views and selects that tab. The selected tab's title is bold at 20sp and the
 * others are normal at 18sp. A customer-service icon is added to the menu except on CPS channels.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.widget.TextActionProvider;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ChannelVisibility;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;

public class MyTradeActivity extends BaseTabActivity {

    /**
     * Values for EXTRA_TAB_INDEX; the pager holds two pages, buy at 0 and sell at 1.
     */
    public static final int TAB_INDEX_ALL = 0;
    public static final int TAB_INDEX_SELL = 1;
    public static final int TAB_INDEX_BARGAIN = 2;

    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final String EXTRA_TAB_INDEX_BARGAIN = "tab_index_bargain";

    public int tabIndex;
    public int bargainTabIndex;
    public List<String> tabTitles = new ArrayList<>();

    public static void startViewPager(Context context, int tabIndex) {
        Intent intent = new Intent(context, MyTradeActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Same as the single-index start, but also passes the inner index under
     * EXTRA_TAB_INDEX_BARGAIN.
     */
    public static void startViewPager(Context context, int tabIndex, int bargainTabIndex) {
        Intent intent = new Intent(context, MyTradeActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        intent.putExtra(EXTRA_TAB_INDEX_BARGAIN, bargainTabIndex);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The toolbar's own title is blanked so only the custom tvTitle in its layout shows text.
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.my_deal);
        toolbar.setBackgroundColor(Color.parseColor("#F5F5F6"));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_new_my_trade_tablayout;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both indexes default to TAB_INDEX_ALL (0) when the extra is missing, so a plain
            // start opens the buy page.
            tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, TAB_INDEX_ALL);
            bargainTabIndex = intent.getIntExtra(EXTRA_TAB_INDEX_BARGAIN, TAB_INDEX_ALL);
        }
    }

    public final void selectInitialTab() {
        // ViewPager keeps the index within its page range, so any value above 1 lands on the last
        // page.
        viewPager.setCurrentItem(tabIndex, true);
    }

    public final void initTabLayout(){
        //构建TAB
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        //关联viewPager
        tabLayout.setupWithViewPager(viewPager);
        //设置自定义布局
        for (int i = 0; i < tabTitles.size(); i++) {
            // Custom views are set after setupWithViewPager because that call rebuilds the tabs
            // from the adapter. tabTitles must hold exactly one title per tab here.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(getTabView(i));
        }
        //Tab选中监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looks the title up inside the tab's view, which contains the custom view from
                // getTabView.
                View view = tab.view;
                TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
                tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.view;
                TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
                tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Hidden when there is at most one page; onCreate adds two pages, so the strip shows.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public int[] tabDrawables = {R.drawable.selector_new_tab1, R.drawable.selector_new_tab2};
    //获取Tab自定义View
    public View getTabView(int position){

        //inflater布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_my_transaction,null);
        // The view is inflated with no parent, so the layout_* attributes on its root are not
        // applied.
        TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
        tvTabTitle.setText(tabTitles.get(position));
        // Position 0 starts in the selected style because the listener only reacts to later
        // selection changes. For example, opening on tab 1 restyles tab 0 as unselected and tab 1
        // as selected when selectInitialTab switches pages.
        if(position==0){
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(activity, true);

        // Titles are added before initTabLayout because getTabView reads them by position, and
        // they follow the same order as the pages added below.
        tabTitles.add(getString(R.string.buy));
        tabTitles.add(getString(R.string.sell));

        pagerAdapter.addItem(MyTradeFragment.newInstance(MyTradeFragment.TYPE_ORDER), getString(R.string.buy));
        pagerAdapter.addItem(MyTradeFragment.newInstance(MyTradeFragment.TYPE_TRADE), getString(R.string.sell));

        // Keeps one page on each side alive, so with two pages both stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        initTabLayout();

        selectInitialTab();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // CPS channels get no service icon; in both cases the base menu handling still runs.
        if (!ChannelVisibility.isCpsChannel(activity)) {
            getMenuInflater().inflate(R.menu.menu_trans_form, menu);
            TextActionProvider textActionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(
                    menu.findItem(R.id.action_trans_form));
            textActionProvider.setText("");
            textActionProvider.setIconRes(R.mipmap.ic_service_black);
            textActionProvider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounces the icon so rapid taps open the service center only once.
                    if (ClickGuard.isFastClick()) return;
                    ServiceCenterActivity.start(activity);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

}
