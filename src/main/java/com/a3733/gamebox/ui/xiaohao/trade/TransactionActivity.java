/*
 * Shows a mostly static trading page whose only behaviour is a back button that closes the
 * activity. When the status bar is transparent, the back button is pushed down by the status bar
 * height so it sits below the bar.
 */
package com.a3733.gamebox.ui.xiaohao.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class TransactionActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        // Only the first tap in each 500 ms window calls finish.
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
        ActivityUtils.setStatusBarDark(basicActivity, true);
        // transparentStatusBar comes from BaseActivity; without it, the layout's own margin is
        // left as is.
        if (transparentStatusBar) {
            // The cast assumes ivBack sits directly in a FrameLayout; any other parent would throw
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
            }
            // Setting the params again makes the view apply the changed top margin.
            ivBack.setLayoutParams(layoutParams);
        }
    }
}
