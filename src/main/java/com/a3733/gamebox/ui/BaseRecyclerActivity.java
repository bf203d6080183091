/*
 * Base for list screens. It turns on swipe-back and times each page with analytics between resume
 * and pause. It reports the page to CloudManager shortly after each resume. It reloads the list
 * when an activity started with request code 1001 returns RESULT_OK. transparentStatusBar is read
 * from the window right after the base onCreate has set up the bars.
 */
package com.a3733.gamebox.ui;

import com.bayuol.qqss.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import cn.melsavio.libraries.base.HMBaseRecyclerActivity;

import cloud.CloudManager;

import app.user.UmengAnalytics;

public abstract class BaseRecyclerActivity extends HMBaseRecyclerActivity {

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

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
        // The page timer is ended before the session pauses; onResume mirrors this by starting the
        // page and then resuming the session.
        UmengAnalytics.getInstance().endPage(pageName);
        UmengAnalytics.getInstance().pauseSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.getInstance().startPage(pageName);
        UmengAnalytics.getInstance().resumeSession(this);

        // The report runs 500 ms after every resume, so each return to the page reports it again.
        getWindow().getDecorView().postDelayed(this::reportPageShown, 500);
    }

    private void reportPageShown() {
        CloudManager.instance.reportPage(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, whatever their request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
                // The list is emptied before the refresh, so old rows are not shown while the
                // reload runs; no other request code is handled.
                recyclerView.clear();
                onRefresh();
                break;
        }
    }

    // The dark back arrow that goes with the light title bar.
    public int getToolbarBackResId() {
        return R.mipmap.ic_back_black;
    }
}
