/*
 * A base screen for the strategy pages that colours the top of the screen from the home
 * configuration. onCreate runs the parent setup first, then sizes the status-bar placeholder view
 * to the system status bar height and reads styleData. It tints the placeholder and the toolbar
 * blue or green, and then, for the white style, repaints them white with dark text and dark
 * status-bar icons. styleData stays in a field, where subclasses read it to choose their button
 * drawables.
 */
package com.a3733.gamebox.tab.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStyleData;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import app.user.HomeConfig;

import com.blankj.utilcode.util.BarUtils;

import app.util2.ActivityUtils;

public abstract class BaseVestActivity extends BaseRecyclerActivity {

    public View statusBarView;
    public LinearLayout rootLayout;
    public Toolbar toolbar;
    public BeanStyleData styleData;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The toolbar is kept so setupStatusBar can recolour it; if it is still null at that
        // point, only the status-bar view and root layout get coloured.
        this.toolbar = toolbar;
    }

    public final void setupStatusBar() {
        statusBarView = findViewById(R.id.viewStatusBar);
        rootLayout = findViewById(R.id.rootLayout);

        if (statusBarView != null) {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            // The placeholder view takes the system status bar's height, so the content underneath
            // starts below the status bar.
            lp.height = statusBarHeight;
        }

        styleData = HomeConfig.getInstance().getStyleData();
        if (styleData != null){
            applyTheme(styleData.getColor());
        }

        // This runs after applyTheme, so the white style overrides the blue or green colours set
        // just above.
        if (HomeConfig.getInstance().isWhiteStyle()) {
            // 设置工具栏
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.mipmap.ic_back_black_arrow);
                toolbar.setBackgroundColor(Color.WHITE);
                toolbar.setTitleTextColor(Color.BLACK);
            }
            // 设置状态栏背景色
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(Color.WHITE);
            }
            // 设置根布局背景
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(Color.WHITE);
            }
            // 设置状态栏文字颜色为黑色
            ActivityUtils.setStatusBarDark(activity, true);
        }
    }

    public final void applyTheme(int color){
        // Only 1 picks blue; 0 or any other value falls through to green.
        if (color == 1){
            applyBlueTheme();
        }else {
            applyGreenTheme();
        }
    }

    public final void applyBlueTheme() {
        int color = getResources().getColor(R.color.tab_blue);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public final void applyGreenTheme() {
        int color = getResources().getColor(R.color.tab_green);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
    }
}
