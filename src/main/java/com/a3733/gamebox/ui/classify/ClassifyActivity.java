/*
 * Hosts the classification screen built from activity_classify; the only control wired here is a
 * back button that closes the activity, with taps throttled to 500 ms. On creation it switches the
 * status bar to dark mode and, when the status bar is transparent, moves the back button below it.
 * On destruction it removes sticky RxBus events of three types.
 */
package com.a3733.gamebox.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;


    public static void start(Context context) {
        // No extras are passed, so the screen needs no input from the caller.
        Intent intent = new Intent(context, ClassifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);
        // Keep the back button below the status bar
        if (transparentStatusBar) {
            // The cast requires the back button's parent to be a FrameLayout; any other parent
            // would throw ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
            if (layoutParams != null) {
                // The top margin equals the status bar height in pixels, so the button sits just
                // under the bar instead of behind it.
                layoutParams.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
            }
            ivBack.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each call removes a sticky event by its class, so events of these three types do not
        // outlive this screen on the shared bus.
        RxBus.getDefault().removeStickyEvent(String.class);
        RxBus.getDefault().removeStickyEvent(RxBusBaseMessage.class);
        RxBus.getDefault().removeStickyEvent(RxBusClassifyMessage.class);
    }
}
