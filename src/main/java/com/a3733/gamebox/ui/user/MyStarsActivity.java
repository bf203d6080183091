/*
 * Hosts the collection screen as four tabbed fragment pages and owns one edit-mode flag that the
 * pages share. Tapping the toolbar's right title toggles the flag and swaps its label between edit
 * and complete. Both that tap and setEditMode pass the new value to the one registered
 * EditModeListener. Pages read the flag through isEditMode and register themselves through
 * setOnEditListener.
 */
package com.a3733.gamebox.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.widget.SimpleToolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.NoScrollViewPager;

import app.user.HomeConfig;

import app.util2.ActivityUtils;

/**
 * 已收藏
 */
public class MyStarsActivity extends BaseTabActivity {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    public MyStarsGameFragment gameFragment;
    public MyStarsRoleFragment roleFragment;
    public MyStarsStrategyFragment strategyFragment;
    public MyStarsPickUpFragment pickUpFragment;

    /**
     * Starts false and is changed only by the toolbar tap or setEditMode; switching pages does not
     * reset it.
     */
    public boolean editMode; // 编辑模式
    /**
     * Holds a single listener, so each setOnEditListener call replaces the previous one and only
     * the last page to register hears toggles.
     */
    public EditModeListener mListener;
    /**
     * Updated on every page selection; on a fresh create it is 0, so the game page opens first.
     */
    public int selectedTab = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyStarsActivity.class);
        ActivityUtils.showActivity(context, starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stars;
    }

    @Override
    public void initData() {

    }

    /**
     * Records the selected page index and leaves swiping between pages enabled.
     */
    public final void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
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
        setTitleText(getString(R.string.my_collection));
        initToolbarRight();
        setToolbarLineViewVisibility(View.GONE);
        toolbar.setTextRightTitle(getString(R.string.edit));
        // Each tap flips the flag: from false it becomes true with the complete label, and a
        // second tap restores edit and false. The null check skips notification when no page has
        // registered yet.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                toolbar.setTextRightTitle(getString(editMode ? R.string.complete : R.string.edit));
                if (mListener != null) {
                    mListener.callback(editMode);
                }
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameFragment = new MyStarsGameFragment();
        roleFragment = new MyStarsRoleFragment();
        pickUpFragment = new MyStarsPickUpFragment();
        strategyFragment = new MyStarsStrategyFragment();
        // The order of these calls fixes the tab indexes: 0 game, 1 role, 2 pick-up, 3 strategy.
        pagerAdapter.addItem(gameFragment, getString(R.string.tab_game));
        pagerAdapter.addItem(roleFragment, getString(R.string.transaction_role));
        pagerAdapter.addItem(pickUpFragment, getString(R.string.leak_picking_role));
        pagerAdapter.addItem(strategyFragment, getString(R.string.strategy));
        setupTabs();

        // Clears the stars flag in HomeConfig each time this screen is created.
        HomeConfig.getInstance().setStarsFlag(false);

        initListener();
        viewPager.setCurrentItem(selectedTab);
    }

    /**
     * Lets a page change edit mode from code. The toolbar may be null, so the label update is
     * guarded, and the listener is notified just as it is for a toolbar tap.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (toolbar != null) {
            toolbar.setTextRightTitle(getString(editMode ? R.string.complete : R.string.edit));
        }
        if (mListener != null) {
            mListener.callback(this.editMode);
        }
    }

    public void setOnEditListener(EditModeListener listener) {
        mListener = listener;
    }

    /**
     * Receives the new edit-mode value after each toolbar toggle or setEditMode call.
     */
    public interface EditModeListener {
        void callback(boolean isEditMode);
    }
}
