/*
 * start writes an int id and a title; readIntentExtras reads them back, and onCreate hands the id
 * to a single BtnGameMoreListFragment. The same title serves as both the toolbar text and the page
 * title.
 */
package com.a3733.gamebox.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * "More" page of a home section: one BtnGameMoreListFragment for the section's view type, under
 * the section's title.
 */
public class BtnGameMoreListActivity extends BaseTabActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";

    public int categoryId;
    public String title;

    public static void start(Activity activity, int id, String title) {
        Intent intent = new Intent(activity, BtnGameMoreListActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        // A missing id reads as 0, and that value still goes to the fragment.
        categoryId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // A null title shows as an empty toolbar rather than a null string.
        toolbar.setTitle(title == null ? "" : title);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter.addItem(BtnGameMoreListFragment.newInstance(categoryId), title);
        // One page: setupTabs hides the strip.
        setupTabs();
    }
}
