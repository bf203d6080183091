/*
 * Hosts the community tabs in a pager and adds a post button to the toolbar. onCreate fills the
 * pager adapter and only then calls setupTabs. The post button checks the login before opening the
 * editor.
 */
package com.a3733.gamebox.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import app.user.UserManager;
import app.util2.ClickGuard;
import cn.melsavio.libraries.widget.SimpleToolbar;

/**
 * The community as a screen of its own: the "follow" and "square" tabs, and a post button that
 * opens the editor (login required).
 */
public class DynamicMainActivity extends BaseTabActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stars;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // the centred title; the toolbar's bottom line would take the room it is centred in
        ((SimpleToolbar) toolbar).setTextTitle(getString(R.string.tab_social)).setLineViewVisibility(View.GONE);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab order fixes the indexes: follow is 0 and square is 1, which the setCurrentItem call
        // below depends on.
        pagerAdapter.addItem(DynamicFollowedFragment.newInstance(), getString(R.string.follow));
        pagerAdapter.addItem(Dynamic2SquareFragment.newInstance(), getString(R.string.square));
        setupTabs();
        // The square is where a visitor starts.
        viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_release, Menu.NONE, R.string.release)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_release) {
            // Rapid repeat taps are dropped, so the editor or the login screen is not started
            // twice.
            if (!ClickGuard.isFastClick()) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    // When logged out, the tap opens the login screen instead of the editor.
                    LoginActivity.startForResult(activity);
                } else {
                    startActivity(new Intent(activity, DynamicReleaseActivity.class));
                }
            }
            // The post item counts as handled even when a repeat tap was dropped, so the
            // superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
