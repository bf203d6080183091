/*
 * Shows a three-page swipeable guide, each page with a top-to-bottom gradient background and an
 * image, and checks the READ_PHONE_STATE permission once when the screen appears. Whatever the
 * permission outcome, enterMain hides the system bars and initializes app data and analytics, but
 * it does not leave the screen. Only the enter button on the last page, or a tap anywhere on that
 * page, starts MainActivity and finishes this activity. The page indicator follows the selected
 * page and is hidden on the last one.
 */
package com.a3733.gamebox.ui;

import android.Manifest;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.pageradapter.GuideViewPagerAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.indicator)    LinearLayout indicator;
    @BindView(R.id.viewPager)    ViewPager viewPager;

    /**
     * Keeps the permission request to at most once per activity instance. onResume runs the check
     * again right after onCreate, and this flag makes that second call return early.
     */
    public boolean permissionRequested;

    /**
     * Entries line up by index with gradientColors, which must have at least as many rows. The
     * page count is the length of this array.
     */
    public static final int[] guideImages = new int[]{
            R.mipmap.bg_check_in,
            R.mipmap.bg_check_in,
            R.mipmap.bg_check_in,
    };
    public static final int[][] gradientColors = new int[][] {
            {0xFF877EFE, 0xFF31DAFE},
            {0xFFF6944D, 0xFFFEB05D},
            {0xFF0AA4C0, 0xFF00DFA8}
    };

    public List<View> pageViews = new ArrayList<>();

    public AlertDialog permissionDialog;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    public void initData() {
    }

    public void checkPhoneStatePermission() {
        String[] perms = new String[] {Manifest.permission.READ_PHONE_STATE};

        // If a permission dialog is still on screen and the permission has since been granted, the
        // dialog is dismissed and enterMain runs. Otherwise the check waits for a later resume.
        if (permissionDialog != null && permissionDialog.isShowing()) { // permission dialog is showing
            if (PermissionUtils.isAllPermissionsGranted(activity, perms)) {
                permissionDialog.dismiss();
                enterMain();
            }
            return;
        } else if (permissionRequested) {
            return;
        }

        permissionRequested = true;

        // A permission that is already granted skips the request, and enterMain runs at once.
        if (PermissionUtils.isAllPermissionsGranted(activity, perms)) {
            enterMain();
        } else {
            requestPermissions(perms);
        }
    }

    public final void requestPermissions(String[] perms) {
        // Both the granted and denied outcomes lead to enterMain, so the guide goes on without the
        // permission.
        PermissionUtils.requestPermissionsIfNeeded(activity, perms, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                enterMain();
            }

            @Override
            public void onDenied() {
                enterMain();
            }
        });
    }

    public final void enterMain() {
        hideSystemUi();
        AppTagUtils.initAppData(activity);
        UmengAnalytics.getInstance().init(activity);
    }

    public final void hideSystemUi() {
        // Fullscreen plus hidden navigation in sticky immersive mode, so a swipe reveals the bars
        // only briefly before they hide again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();

        checkPhoneStatePermission();

        // Builds one page per guide image from the same layout, each with its own gradient row.
        for (int i = 0; i < guideImages.length; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.welcome_three, null);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientColors[i][0], gradientColors[i][1]});
            view.setBackgroundDrawable(gradientDrawable);
            ImageView imageView = view.findViewById(R.id.ivImg);
            imageView.setImageResource(guideImages[i]);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();

            // The image width is 80% of the screen width and the height keeps a fixed ratio. On a
            // 1080-pixel-wide screen the width is 864 and the height is (int)(864 * 1.6213872) =
            // 1400.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            params.width = screenWidth;
            params.height = (int) (screenWidth * 1.6213872f);

            imageView.setLayoutParams(params);
            View enterMain = view.findViewById(R.id.tvComeIn);
            // The enter button is visible only on the last page.
            enterMain.setVisibility(i == guideImages.length - 1 ? View.VISIBLE : View.GONE);
            // throttleFirst drops further clicks within 500 ms of an accepted one, so a double tap
            // starts MainActivity only once.
            RxView.clicks(enterMain)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
                            ActivityUtils.startActivity(activity, MainActivity.class);
                            finish();
                        }
                    });

            RxView.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // A tap on the page body starts MainActivity only when the pager is on index
                    // 2, the last of the three pages.
                    if (viewPager.getCurrentItem() == 2) {
                        overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
                        ActivityUtils.startActivity(activity, MainActivity.class);
                        finish();
                    }
                }
            });

            pageViews.add(view);
        }

        viewPager.setAdapter(new GuideViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each existing indicator child gets the focused image when its index equals the
                // selected position.
                int count = indicator.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = indicator.getChildAt(i);
                    child.setBackgroundResource(i == position ? R.mipmap.ic_page_indicator_focused
                            : R.mipmap.ic_page_indicator);
                }
                indicator.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }
            @Override
            public void onPageScrollStateChanged(int arg0) { }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate. It acts again only when a permission dialog is showing.
        checkPhoneStatePermission();
    }
}
