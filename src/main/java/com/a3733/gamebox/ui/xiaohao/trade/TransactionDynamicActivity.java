/*
 * Shows the trade-dynamics page, with its title set in a custom toolbar TextView. When the status
 * bar is transparent, a placeholder view is given the status bar height so content starts below
 * it. The most recently created instance is also kept in a static field.
 */
package com.a3733.gamebox.ui.xiaohao.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

/**
 * 交易动态
 */
public class TransactionDynamicActivity extends BaseActivity {

    /**
     * Assigned in onCreate; each new instance replaces the previous one.
     */
    public static TransactionDynamicActivity instance;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionDynamicActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;

    @Override
    public void setupToolbar(Toolbar tb) {
        // The toolbar's own title is blanked so that only the custom tvTitle text shows.
        tb.setTitle("");
        TextView tvTitle = tb.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.transaction_dynamics));

        super.setupToolbar(tb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_dynamic;
    }

    @Override
    public void initData() {

    }

    public final void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(basicActivity, true);
        instance = this;
        if (transparentStatusBar) {
            // Assumes viewStatusBar's parent is a LinearLayout; the height becomes the status bar
            // height, and setLayoutParams applies it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DisplayUtil2.getStatusBarHeight(getResources());
            }
            viewStatusBar.setLayoutParams(layoutParams);
        }
        initView();
    }
}
