/*
 * Screen for one BT game class. It reads the class id and title from the launching intent, fetches
 * that class's categories, wires the type and size filter views, and only then adds the hot and
 * newest list pages. typeId and selectedSize are the shared state: the filter callbacks write
 * them, and getTypeId and getSizeId hand them out. Before the callback, and after a failed one,
 * both getters give an empty string.
 */
package com.a3733.gamebox.sjw.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.sjw.activity.fragment.BtnBtGameSjwListFragment;
import com.a3733.gamebox.ui.BaseTabActivity;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * BT game list of the sjw shell for one class id: a hot and a newest tab. The lists read the
 * type and size filters from here, picked in the filters above the pages (SjwListFilter); each
 * starts at the first item the server offers.
 */
public class BtnBtGameSjwListActivity extends BaseTabActivity {

    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String EXTRA_TITLE = "title";
    // list orders: hot and newest
    public static final String ORDER_HOT = "1";
    public static final String ORDER_NEWEST = "3";

    public String classId;
    public String title;
    public String typeId = "";
    public BeanIdTitle selectedSize;

    /**
     * Static launcher; the extras written here are the ones parseIntent reads back, so the keys
     * must stay in step.
     */
    public static void start(Activity activity, String classId, String title) {
        Intent intent = new Intent(activity, BtnBtGameSjwListActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sjw_game_list;
    }

    @Override
    public void parseIntent() {
        // Either extra can be null when the screen is started without start(); a null class id is
        // then passed on to the category request and to the pages.
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // An empty or missing title leaves the toolbar's existing title; the title is set before
        // super.initToolbar runs.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        super.initToolbar(toolbar);
    }

    public String getTypeId() {
        return typeId;
    }

    public String getSizeId() {
        // An empty string means no size filter.
        return selectedSize == null ? "" : selectedSize.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are built once the size filter is known, so their first request uses it; a
        // failed lookup builds them without a size filter.
        GameApi.getInstance().getGameCategorySimple(classId, activity, new ApiCallback<JBeanGameCateSimple>() {
            @Override
            public void onSuccess(JBeanGameCateSimple bean) {
                BeanIdTitle type = SjwListFilter.setUp(findViewById(R.id.tvType), findViewById(R.id.typeFilter),
                        bean.getData().getClassList(), picked -> typeId = picked.getId());
                // A null initial pick from setUp gives an empty typeId, which is the same as no
                // type filter.
                typeId = type == null ? "" : type.getId();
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
        // Tab order: hot at position 0, newest at 1; both pages get the same class id and differ
        // only in the order value.
        pagerAdapter.addItem(BtnBtGameSjwListFragment.newInstance(classId, ORDER_HOT), getString(R.string.coupon_all_hot));
        pagerAdapter.addItem(BtnBtGameSjwListFragment.newInstance(classId, ORDER_NEWEST), getString(R.string.newest));
        setupTabs();
    }
}
