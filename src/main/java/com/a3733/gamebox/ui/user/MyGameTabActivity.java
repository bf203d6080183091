/*
 * Hosts a tabbed pager of the user's game lists and owns the edit mode that pages such as
 * MyGameFootPrintFragment read and listen to. start() passes the initial tab through an intent
 * extra, and initData reads that extra and sets collection mode from the app flavor. onCreate
 * reads both values after super.onCreate to build the tabs and select the starting one. Tapping
 * the toolbar's right title, or calling setEditMode, flips edit mode and notifies the one
 * registered EditListener.
 */
package com.a3733.gamebox.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.NoScrollViewPager;

import app.user.AppPrefs;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;

public class MyGameTabActivity extends BaseTabActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    public static final String PAGER_INDEX = "pager_index";
    /**
     * Toggled by the toolbar or set through setEditMode; changing tabs does not reset it.
     */
    public boolean editMode;
    /**
     * Holds a single listener, so each setOnEditListener call replaces the previous one.
     */
    public EditListener mListener;
    /**
     * Starts as the tab index from the intent (0 if absent) and then follows the selected page.
     */
    public int pageIndex;

    public boolean collectionMode = false;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyGameTabActivity.class);
        intent.putExtra(PAGER_INDEX, index);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stars;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageIndex = intent.getIntExtra(PAGER_INDEX, 0);
        }

        // Collection mode applies when the flavor is 2; it drops the playing, downloaded and
        // booked tabs.
        collectionMode = AppPrefs.getInstance().getFlavor() == 2;
    }

    /**
     * The right title starts hidden and is shown only when page index 4 is selected. In the full
     * tab set that index is the footprint tab (favorites 0, playing 1, downloaded 2, booked 3,
     * footprint 4); in collection mode footprint sits at index 1, so the title never appears.
     */
    public final void initListener(){
        if (toolbar != null) {
            toolbar.setRightTitleVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if (toolbar != null) {
                    if (pageIndex == 4) {
                        toolbar.setRightTitleVisibility(View.VISIBLE);
                    } else {
                        toolbar.setRightTitleVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setNoScroll(false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        if (!collectionMode) {
            setTitleText(getString(R.string.my_game));
        } else {
            setTitleText(getString(R.string.my_collection));
        }
        setupToolbar();

        setToolbarLineViewVisibility(View.GONE);
        toolbar.setTextRightTitle(getString(R.string.edit));
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops rapid repeat taps; each accepted tap flips edit mode, swaps the
                // label between complete and edit, and notifies the listener.
                if (!ClickGuard.isFastClick()) {
                    editMode = !editMode;
                    toolbar.setTextRightTitle(getString(editMode ?
                            R.string.complete : R.string.edit));
                    if (mListener != null) {
                        mListener.callback(editMode);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order in which tabs are added fixes their indices, and those indices are what
        // pageIndex and the index-4 check depend on.
        pagerAdapter.addItem(new FavoriteGameFragment(), getString(R.string.collection));
        if (!collectionMode) { //游戏合集版本
            pagerAdapter.addItem(DownloadedGameListFragment.newInstance("-1"), getString(R.string.playing));
            pagerAdapter.addItem(DownloadedGameListFragment.newInstance("1"), getString(R.string.downloaded));
        }
        if (!collectionMode) { //游戏合集版本
            pagerAdapter.addItem(new MySubscribeGameFragment(), getString(R.string.booked));
        }
        pagerAdapter.addItem(new MyGameFootPrintFragment(), getString(R.string.footprint));

        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        setupTabs();
        initListener();
        // Index 0 is already current, and out-of-range values are ignored; for example,
        // start(context, 4) in collection mode, with two tabs, stays on tab 0.
        if (pageIndex != 0 && pageIndex < pagerAdapter.getCount()) viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Lets a page change edit mode itself, for example after a batch delete; it updates the label
     * and notifies the listener just as a toolbar tap does.
     */
    public void setEditMode(boolean taskEditMode) {
        editMode = taskEditMode;
        if (toolbar != null) {
            toolbar.setTextRightTitle(getString(editMode ? R.string.complete : R.string.edit));
        }
        if (mListener != null) {
            mListener.callback(editMode);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface EditListener {
        void callback(boolean editMode);
    }

    public void setOnEditListener(EditListener listener) {
        mListener = listener;
    }
}
