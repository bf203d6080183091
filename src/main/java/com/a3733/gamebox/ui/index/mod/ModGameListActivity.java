/*
 * Shows a two-tab list of mod games for one category and holds a size filter that all tabs share.
 * On create it binds the listeners, hides the content and requests the category's size options. On
 * success it selects the first size, shows the size bar and adds one list fragment per tab. Each
 * fragment reads the chosen size through getSizeId when it requests games. Picking a different
 * size posts "game_list" on RxBus so the fragments reload, and tab swipes and radio button checks
 * are kept in step by index.
 */
package com.a3733.gamebox.ui.index.mod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.GameSizeFilterLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.ActionCallback;
import app.core.RxBus;

import app.api.ApiEndpoints;
import api.ApiManager;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

public class ModGameListActivity extends BaseTabActivity {

    /**
     * Intent extra key: start stores the action under it and readIntent reads it back.
     */
    public static final String EXTRA_BEAN_ACTION = "bean_action";
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llSize)
    LinearLayout llSize;
    @BindView(R.id.sizeFilter)
    GameSizeFilterLayout sizeFilter;
    @BindView(R.id.tvUploadResource)
    TextView tvUploadResource;
    /**
     * Read from the intent; loadData calls action.getExtraId() directly, so the screen expects to
     * be opened through start with a non-null action.
     */
    public BeanAction action;

    /**
     * Current size filter; it stays null until the category response has a non-empty size list,
     * and getSizeId then reports "0".
     */
    public BeanIdTitle selectedSize;

    /**
     * A null action gets a toast instead of opening the screen, because the screen's title and
     * category request both come from it.
     */
    public static void start(Activity activity, BeanAction action) {
        if (action == null) {
            ToastUtil.show(activity, activity.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(activity, ModGameListActivity.class);
        intent.putExtra(EXTRA_BEAN_ACTION, action);
        ActivityUtils.startIntent(activity, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // With no action the toolbar keeps its default title.
        if (action != null) {
            toolbar.setTitle(action.getText1());
        }
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_game;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            action = (BeanAction) intent.getSerializableExtra(EXTRA_BEAN_ACTION);
        }
    }

    public final void loadData() {
        emptyLayout.startLoading(true);

        // The category id comes from the action's extra id; the response supplies only size
        // options, and the tab pages are fixed.
        ApiManager.getInstance().getGameCategorySimple(action.getExtraId(), activity, new ApiCallback<JBeanGameCateSimple>() {
            @Override
            public void onSuccess(JBeanGameCateSimple bean) {
                List<BeanIdTitle> size = bean.getData().getSizeCate();
                // With no size options, the size bar keeps its layout visibility and selectedSize
                // stays null, so fragments request size id "0".
                if (size != null && !size.isEmpty()) {
                    selectedSize = size.get(0);
                    tvSize.setText(selectedSize.getTitle());
                    llSize.setVisibility(View.VISIBLE);
                    sizeFilter.setSizeList(size);
                }

                emptyLayout.onOk();
                content.setVisibility(View.VISIBLE);
                bindPages();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (emptyLayout != null) {
                    emptyLayout.onNg(true, msg);
                }
            }

            // Call order sets tab positions: page 0 requests order "1" and page 1 requests order
            // "3". setupTabs then builds the tabs from the adapter's items.
            public final void bindPages() {
                pagerAdapter.addItem(ModGameListFragment.newInstance("1"), getString(R.string.coupon_all_hot));
                pagerAdapter.addItem(ModGameListFragment.newInstance("3"), getString(R.string.newest));

                setupTabs();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page index is used as the radio child index, so the buttons must be
                        // direct children in page order.
                        radioGroup.check(radioGroup.getChildAt(position).getId());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
            }
        });
    }

    public final void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Changing tabs collapses the size panel.
                sizeFilter.hide();

                int count = radioGroup.getChildCount();
                // Maps the checked button id back to its child index, so checking the second
                // button selects page 1.
                for (int i = 0; i < count; i++) {
                    View radioButton = radioGroup.getChildAt(i);
                    if (checkedId == radioButton.getId()) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });

        sizeFilter.setOnSizeSelectedListener(new GameSizeFilterLayout.OnSizeSelectedListener() {
            @Override
            public void onShow() {
                // While the panel is open, the label reads "close" and the arrow turns to 180
                // degrees. setFillAfter keeps the rotated pose after the animation ends.
                tvSize.setText(R.string.close);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_0_180);
                animation.setFillAfter(true);
                ivArrow.startAnimation(animation);
            }

            @Override
            public void onHide() {
                // Once the panel closes, the label shows the current size title again.
                tvSize.setText(selectedSize.getTitle());
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_180_0);
                animation.setFillAfter(true);
                ivArrow.startAnimation(animation);
            }

            @Override
            public void onSelected(BeanIdTitle sizeBean) {
                // The check is by reference, so picking the size already in use posts no reload
                // event.
                if (selectedSize == sizeBean) {
                    return;
                }

                selectedSize = sizeBean;

                // Tells the list fragments to reload with the new size filter
                RxBus.getDefault().post("game_list");
            }
        });

        // throttleFirst drops further clicks for 300 ms after an accepted one, so a quick double
        // tap cannot open the panel and close it straight away.
        RxView.clicks(llSize)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object n) throws Exception {
                        if (sizeFilter.isShown()) {
                            sizeFilter.hide();
                        } else {
                            sizeFilter.show();
                        }

                    }
                });

        RxView.clicks(tvUploadResource)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object n) throws Exception {
                        // Opens the upload help page in the in-app web view.
                        WebViewActivity.start(activity, ApiEndpoints.HelpPages.apkIndexUrl());
                    }
                });
    }

    public String getSizeId() {
        // "0" is the size id sent when no size has been chosen.
        return selectedSize == null ? "0" : selectedSize.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep the content below the status bar
        if (transparentStatusBar) {
            // Only the top padding changes, to the status bar height; the other sides keep their
            // current values.
            rootView.setPadding(rootView.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()), rootView.getPaddingRight(), rootView.getPaddingBottom());
        }

        // Listeners are bound before the first load, so the size filter callbacks are in place
        // when the size list arrives.
        bindListeners();

        // Content stays hidden until the category request succeeds; the retry button runs loadData
        // again.
        content.setVisibility(View.GONE);
        emptyLayout.setOnRetryListener(new ActionCallback() {
            @Override
            public void call() {
                loadData();
            }
        });
        loadData();
    }
}
