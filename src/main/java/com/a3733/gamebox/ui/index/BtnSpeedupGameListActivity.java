/*
 * Hosts the speedup game list as a ViewPager of BtnSpeedupGameListFragment pages, with a
 * RadioGroup of tabs kept in step with the pager and a size filter panel. onCreate wires the
 * listeners and then requests category data. On success it builds two fixed tabs and one fragment
 * per tab. If sizes came back, it also shows the size selector with the first size chosen. On
 * failure it falls back to a single page with a null id and no tabs. Choosing a different size
 * posts "game_list" on RxBus, and getSizeId exposes the current size.
 */
package com.a3733.gamebox.ui.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.GameSizeFilterLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.DisplayUtil2;

/**
 * 加速游戏列表界面
 */
public class BtnSpeedupGameListActivity extends BaseTabActivity {

    @BindView(R.id.rgTab)
    RadioGroup rgTab;
    @BindView(R.id.sizeFilter)
    GameSizeFilterLayout sizeFilter;
    @BindView(R.id.itemSize)
    View itemSize;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    /**
     * Null until a non-empty size list arrives; it stays null if the request fails or returns no
     * sizes.
     */
    public BeanIdTitle selectedSize;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BtnSpeedupGameListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.accelerated_game));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speedup;
    }

    /**
     * Button ids are index + 1, so the tab at index 0 gets id 1; the listeners in onCreate map id
     * i to page i - 1 and page p to id p + 1. Padding is 10dp on each side with a 5dp left margin,
     * and the radio circle is replaced by a transparent drawable so only the text colour shows the
     * checked state.
     */
    public final RadioButton createTabButton(BeanIdTitle tabIdTitle, int index) {
        int padding = DisplayUtil2.dpToPx(10.0F);
        RadioButton rb = new RadioButton(baseActivity);
        rb.setId(index + 1);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(14);
        rb.setBackgroundColor(Color.TRANSPARENT);
        rb.setPadding(padding, 0, padding, 0);
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setCompoundDrawables(null, null, null, null);
        if (tabIdTitle != null) {
            rb.setText(tabIdTitle.getTitle());
            rb.setTag(tabIdTitle);
        }

        ColorStateList stateList = getResources().getColorStateList(R.color.selector_black_main);
        rb.setTextColor(stateList);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = padding / 2;
        rb.setLayoutParams(lp);
        return rb;
    }

    public final void setupPager() {
        // Fallback when the category request fails: the tabs stay hidden and the single page is
        // created with a null id.
        rgTab.setVisibility(View.GONE);
        pagerAdapter = new HMFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addItem(BtnSpeedupGameListFragment.newInstance(null), getString(R.string.accelerated_version));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Rebuilds the buttons and the pager adapter from the same list in the same order, so button
     * id i + 1 and page i always refer to entry i.
     */
    @SuppressLint("ResourceType")
    public final void setupTabs(List<BeanIdTitle> list) {
        rgTab.setVisibility(View.VISIBLE);
        rgTab.removeAllViews();

        int count = list.size();
        pagerAdapter = new HMFragmentPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < count; i++) {
            BeanIdTitle tabIdTitle = list.get(i);
            rgTab.addView(createTabButton(tabIdTitle, i));
            pagerAdapter.addItem(BtnSpeedupGameListFragment.newInstance(tabIdTitle.getId()), tabIdTitle.getTitle());
        }

        // 设置默认项目
        rgTab.check(1);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns "" when no size has been chosen, for example after a failed request or an empty size
     * list.
     */
    public String getSizeId() {
        return selectedSize == null ? "" : selectedSize.getId();
    }

    public final void loadSizeFilter() {
        GameApi.getInstance().getGameCategorySimple("", baseActivity, new ApiCallback<JBeanGameCateSimple>() {
            @Override
            public void onSuccess(JBeanGameCateSimple jBean) {
                List<BeanIdTitle> tabList = new ArrayList();
                // These two tabs are fixed in the client, and their ids go to each fragment's
                // newInstance; only the size list comes from the response.
                tabList.add(new BeanIdTitle("1", getString(R.string.coupon_all_hot)));
                tabList.add(new BeanIdTitle("3", getString(R.string.newest)));

                List<BeanIdTitle> sizeCate = jBean.getData().getSizeCate();
                if (sizeCate != null && !sizeCate.isEmpty()) {
                    // The size selector becomes visible only here. The first size is chosen
                    // without posting "game_list", because the fragments are built afterwards in
                    // setupTabs.
                    itemSize.setVisibility(View.VISIBLE);
                    selectedSize = sizeCate.get(0);
                    sizeFilter.setSizeList(sizeCate);
                }

                setupTabs(tabList);
            }

            @Override
            public void onFail(int code, String msg) {
                setupPager();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open filter panel is closed first; only a second back press leaves the screen.
        if (sizeFilter.isShown()) {
            sizeFilter.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rgTab.setVisibility(View.GONE);
        // Button id i selects page i - 1, and closing the filter first keeps it from covering the
        // newly chosen page.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (sizeFilter.isShown()) {
                    sizeFilter.hide();
                }
                viewPager.setCurrentItem(i - 1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked button in step with swipes; checking fires the listener above,
                // which sets the same page again.
                rgTab.check(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        sizeFilter.setOnSizeSelectedListener(new GameSizeFilterLayout.OnSizeSelectedListener() {
            @Override
            public void onSelected(BeanIdTitle beanIdTitle) {
                // Compared by reference, so picking the current entry again does nothing. Picking
                // a different one posts "game_list", which reloads subscribers such as
                // BtnGameMoreListFragment while they are shown.
                if (selectedSize != beanIdTitle) {
                    selectedSize = beanIdTitle;
                    RxBus.getDefault().post("game_list");
                }
            }

            @Override
            public void onShow() {
                // While the panel is open the label reads as a close prompt and the arrow turns
                // 0→180°; setFillAfter keeps the final rotation after the animation ends.
                tvSize.setText("关闭");
                Animation ra = AnimationUtils.loadAnimation(baseActivity, R.anim.rotate_0_180);
                ra.setFillAfter(true);
                ivArrow.startAnimation(ra);
            }

            @Override
            public void onHide() {
                // Restores the label to the chosen size's title and turns the arrow back from 180°
                // to 0.
                tvSize.setText(selectedSize.getTitle());
                Animation ra = AnimationUtils.loadAnimation(baseActivity, R.anim.rotate_180_0);
                ra.setFillAfter(true);
                ivArrow.startAnimation(ra);
            }
        });

        // throttleFirst ignores clicks for 500 ms after each accepted one, so a double tap cannot
        // open the panel and close it at once.
        RxView.clicks(itemSize).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (sizeFilter.isShown()) {
                    sizeFilter.hide();
                } else {
                    sizeFilter.show();
                }
            }
        });
        // Called after all listeners are set, so the tabs built from the response are already
        // linked to the pager.
        loadSizeFilter();
    }
}
