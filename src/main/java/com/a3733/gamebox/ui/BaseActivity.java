package com.a3733.gamebox.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.melsavio.libraries.base.HMBaseActivity;

import cloud.CloudManager;

import app.user.UmengAnalytics;

/**
 * Activity base that adds analytics page and session tracking and closes pages left without
 * content.
 */
public abstract class BaseActivity extends HMBaseActivity {

    // Whether this page draws under a transparent status bar; such pages pad their top content by
    // the status bar height. Known once super.onCreate has set the bars up.
    public boolean transparentStatusBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusBar = getWindow().getStatusBarColor() == Color.TRANSPARENT;
    }

    @Override
    public void onSlideClosed() {
        super.onSlideClosed();
        UmengAnalytics.getInstance().logEvent(activity, "on_slide_closed");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.getInstance().endPage(pageName);
        UmengAnalytics.getInstance().pauseSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        UmengAnalytics.getInstance().startPage(pageName);
        UmengAnalytics.getInstance().resumeSession(this);

        // 页面内容为空时关闭当前页面
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        if (root.getChildCount() == 0) {
            finish();
            // Returning skips the delayed page report for a page that is closing.
            return;
        }
        View child = root.getChildAt(0);
        if (child == null) {
            finish();
            return;
        }
        if (child instanceof ViewGroup) {
            if (((ViewGroup)child).getChildCount() == 0) {
                // No return here, so the report is still posted after finish.
                finish();
            }
        }

        // Waits 500 ms before reporting the shown page.
        getWindow().getDecorView().postDelayed(this::reportPageShown, 500);
    }

    protected void reportPageShown() {
        CloudManager.instance.reportPage(activity);
    }

    // The light title bar (white bar, dark title, back arrow and status bar icons), under the
    // names the screens call it by in initToolbar.
    public void initStatusBar() {
        applyToolbarStyle();
    }

    public void initToolbarStyle() {
        applyToolbarStyle();
    }

    public void initTitleBar() {
        applyToolbarStyle();
    }

    // Hooks the screens override: whether the page shows without its title bar, and whether it
    // takes part in the pending jump to a game's details (the splash and the detail pages opt out).
    public boolean isTitleBarHidden() {
        return !hasTitleBar();
    }

    public boolean isCheckJumpGameDetails() {
        return true;
    }

    public void updateToolbar() {
        applyToolbarStyle();
    }

    // The trimmed text of an input field, under the names the account screens read it by.
    public String getTextOf(EditText editText) {
        return getInputText(editText);
    }

    public String getFieldText(EditText editText) {
        return getInputText(editText);
    }

    public String readText(EditText editText) {
        return getInputText(editText);
    }
}
