/*
 * Confirms a completed account cancellation and offers a back button. Tapping it closes every
 * activity except MainActivity, this one included, and sets the activity stack's exiting flag.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;

import app.core.ActivityStack;

import app.util2.ClickGuard;

/**
 * 注销账户成功
 */
public class CloseAccountSuccessActivity extends BaseActivity {

    @Override
    public void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(getString(R.string.cancel_account));
        super.setupToolbar(mToolbar);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_close_account_success;
    }

    @Override
    public void onViewReady() {
    }

    @OnClick({R.id.tvBack})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;

        int id = view.getId();
        if (id == R.id.tvBack) {
            // This screen is not MainActivity, so it is closed along with the rest.
            ActivityStack.getInstance().finishOthers(MainActivity.class);
            ActivityStack.getInstance().setExiting(true);
        }
    }
}
