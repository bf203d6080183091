/*
 * Main screen with three tabs, news, circle and mine, hosted in one container. The radio group
 * drives onCheckedChanged, which lazily creates each tab fragment and swaps it in with hide and
 * show so that tabs keep their state. currentFragment tracks the visible tab across switches and
 * recreation. On creation it shows the news tab or recovers the current tab. After creation it
 * preloads ads, refreshes the user, checks for updates and opens any push ad passed in the intent.
 * Back needs two presses within two seconds and then kills the process.
 */
package com.a3733.gamebox.zyb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.tab.MainTabActivity;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.ScaleAnimRadioGroup;
import com.a3733.gamebox.zyb.circle.CircleZybTabFragment;
import com.a3733.gamebox.zyb.mine.MineZybTabFragment;
import com.a3733.gamebox.zyb.news.NewsZybTabFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AdCacheManager;
import app.user.AppUpdater;
import app.user.TabStyler;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

public class MainZybActivity extends BaseTabActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Static launcher that attaches the push ad under the "serializable" key only when one is
     * given; parseIntent reads the same key.
     */
    public static void start(Context context, BeanPushAd pushAd) {
        Intent i = new Intent(context, MainTabActivity.class);
        if (pushAd != null)
            i.putExtra("serializable", pushAd);
        ActivityUtils.startIntent(context, i);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_zyb;
    }

    @BindView(R.id.rgTab)
    ScaleAnimRadioGroup rgTab;
    @BindView(R.id.rootView)
    View rootView;

    /**
     * The fragment visible in layoutContainer; switchFragment hides it before showing the next
     * one, and null means nothing has been shown yet.
     */
    public Fragment currentFragment;
    /**
     * Time of the last back press that only showed the exit hint, in epoch milliseconds; it starts
     * at 0, so the first press always shows the hint.
     */
    public long lastBackPressTime;
    public BeanPushAd pushAd;

    @Override
    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pushAd = (BeanPushAd) intent.getSerializableExtra("serializable");
        }
    }

    public final void loadUserInfo() {
        // On failure the saved user is cleared by saving null, and on success the returned user
        // replaces it, so the stored user follows the server.
        GameApi.getInstance().getUserInfo(false, mActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int state, String msg) {
                UserManager.getInstance().saveUser(mActivity, null);
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                BeanUser user = jBeanUser.getData();
                UserManager.getInstance().saveUser(mActivity, user);
            }
        });
    }

    public CircleZybTabFragment circleFragment;
    /**
     * Created on first use and cached, so each tab has one instance that every later switch
     * reuses; the news and mine getters work the same way.
     */
    public final Fragment getCircleFragment() {
        if (circleFragment == null) {
            circleFragment = new CircleZybTabFragment();
        }
        return circleFragment;
    }

    public NewsZybTabFragment newsFragment;
    public final Fragment getNewsFragment() {
        if (newsFragment == null) {
            newsFragment = new NewsZybTabFragment();
        }
        return newsFragment;
    }

    public MineZybTabFragment mineFragment;
    public final Fragment getMineFragment() {
        if (mineFragment == null) {
            mineFragment = new MineZybTabFragment();
        }
        return mineFragment;
    }

    /**
     * In one transaction, hides the current fragment, then shows the target if the manager already
     * holds it or adds it to layoutContainer the first time; commitAllowingStateLoss lets a switch
     * commit even after state has been saved.
     */
    public final void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null)
            transaction.hide(currentFragment);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.layoutContainer, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: a hint at 8 500 ms followed by a press at 10 000 ms is 1 500 ms apart, under
        // 2000, so the app exits; a press at 11 000 ms instead is 2 500 ms apart, so it shows the
        // hint again and records 11 000.
        if (now - lastBackPressTime < 2000) {
            super.onBackPressed();
            // After the normal back handling the process is killed outright, so nothing else in
            // this process keeps running.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(mActivity, "再按一次退出");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // true ^ hasTopBg() equals its negation, so each tab asks for a dark status bar only when
        // the tab style has no top background; an unknown id does nothing, and the news tab also
        // releases all videos.
        switch (i) {
            case R.id.rbTab1:
                switchFragment(getNewsFragment());
                JCVideoPlayer.releaseAllVideos();
                ActivityUtils.setStatusBarDark(mActivity, true ^ TabStyler.getInstance().hasTopBg());
                break;
            case R.id.rbTab2:
                switchFragment(getCircleFragment());
                ActivityUtils.setStatusBarDark(mActivity, true ^ TabStyler.getInstance().hasTopBg());
                break;
            case R.id.rbTab3:
                switchFragment(getMineFragment());
                ActivityUtils.setStatusBarDark(mActivity, true ^ TabStyler.getInstance().hasTopBg());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent status bar the content would sit under it, so the root view is padded
        // down by the status bar height.
        if (transparentStatusBar) {
            rootView.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }

        rgTab.setOnCheckedChangeListener(this);
        // On recreation the fragment manager restores the added fragments, so adding news again
        // would duplicate it; the restored one on show is hidden at the next switch instead.
        if (savedInstanceState == null)
            switchFragment(getNewsFragment());
        else
            restoreFragments();
        // Same status bar rule as onCheckedChanged, applied to the first tab.
        ActivityUtils.setStatusBarDark(mActivity, true ^ TabStyler.getInstance().hasTopBg());
    }

    // The restored tab on show becomes the current one, so the next switch hides it; the
    // restored tabs are not shown again (their lists fail when they are), the tabs are made anew.
    private void restoreFragments() {
        // Only fragments in layoutContainer count; if several are visible the last one in the list
        // wins, and if none is visible currentFragment stays null.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.layoutContainer && !f.isHidden()) currentFragment = f;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any pending toast, such as the exit hint, before the activity goes away.
        ToastUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once per creation, recreation included, after onCreate has set up the first tab;
        // the push ad is opened last.
        AdCacheManager.getInstance().preload(mActivity);
        loadUserInfo();
        new AppUpdater(mActivity).requestUpdateCheck(false, true);

        if (pushAd != null)
            AppTagUtils.openPushAd(mActivity, pushAd);
    }

    @Override
    public void onResume() {
        // Analytics is initialised on every resume, before super.onResume runs.
        UmengAnalytics.getInstance().init(mActivity);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
