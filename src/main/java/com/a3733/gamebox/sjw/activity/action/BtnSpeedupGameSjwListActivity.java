/*
 * Accelerated-game screen with no class id. It asks for categories with an empty class id, sets up
 * only the size filter from the answer, and then adds the hot and newest pages. selectedSize is
 * the one piece of shared state: the filter callback writes it and getSizeId reads it. getSizeId
 * returns an empty string until a size is picked, and also when the request fails.
 */
package com.a3733.gamebox.sjw.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.sjw.activity.fragment.BtnSpeedupGameSjwListFragment;
import com.a3733.gamebox.ui.BaseTabActivity;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Accelerated games of the sjw shell: a hot and a newest tab. The lists read the size filter from
 * here, picked in the filter above the pages (SjwListFilter); it starts at the first size category
 * the server offers.
 */
public class BtnSpeedupGameSjwListActivity extends BaseTabActivity {

    // list types: hot and newest, as in the main speed-up list
    public static final String TYPE_HOT = "1";
    public static final String TYPE_NEWEST = "3";

    public BeanIdTitle selectedSize;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BtnSpeedupGameSjwListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sjw_game_list;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.accelerated_game));
        super.initToolbar(toolbar);
    }

    public String getSizeId() {
        // A null selection, as before the response or after a failed one, means no size filter and
        // comes out as an empty string.
        return selectedSize == null ? "" : selectedSize.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty class id: the request is not scoped to a class, and only the size categories of
        // the answer are used.
        GameApi.getInstance().getGameCategorySimple("", activity, new ApiCallback<JBeanGameCateSimple>() {
            @Override
            public void onSuccess(JBeanGameCateSimple bean) {
                selectedSize = SjwListFilter.setUp(findViewById(R.id.tvSize), findViewById(R.id.sizeFilter),
                        bean.getData().getSizeCate(), picked -> selectedSize = picked);
                addPages();
            }

            @Override
            public void onFail(int code, String msg) {
                addPages();
            }
        });
    }

    public final void addPages() {
        // The pages are told only the list type; this screen has no class or type filter.
        pagerAdapter.addItem(BtnSpeedupGameSjwListFragment.newInstance(TYPE_HOT), getString(R.string.coupon_all_hot));
        pagerAdapter.addItem(BtnSpeedupGameSjwListFragment.newInstance(TYPE_NEWEST), getString(R.string.newest));
        setupTabs();
    }
}
