/*
 * Hosts a two-tab screen: the first tab is a pick-up list fragment, optionally scoped to a game
 * passed in the launching intent, and the second is a dynamics list. The start overloads put
 * either a title or a game into the intent, and readIntent reads them back into fields used by the
 * toolbar title and initView. onCreate builds the tabs before wiring the two throttled click
 * handlers, one of which calls into the first tab's fragment. Selected tab labels turn bold, and
 * the label is reached through reflection.
 */
package com.a3733.gamebox.ui.pickup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.user.AppPrefs;
import app.user.UserManager;

import app.util2.ActivityUtils;

public class PickUpHomeActivity extends BaseTabActivity {

    public static final int TYPE_LIST_DYNAMIC = 1;
    public static final int TYPE_LIST_PICKUP = 0;

    /**
     * readIntent overwrites this default with getStringExtra, so it can be null when the activity
     * was launched with only a game.
     */
    public String name = "";
    public BeanGame game;

    /**
     * An empty name makes setupToolbar fall back to the default title resource.
     */
    public static void start(Context context) {
        start(context, "");
    }

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, PickUpHomeActivity.class);
        intent.putExtra("name", name);
        ActivityUtils.startIntent(context,intent);
    }

    public static void start(Context context, BeanGame game) {
        Intent intent = new Intent(context, PickUpHomeActivity.class);
        intent.putExtra("item", game);
        ActivityUtils.startIntent(context,intent);
    }

    @BindView(R.id.ivKnow)
    ImageView ivKnow;
    @BindView(R.id.tvMyOrder)
    View tvMyOrder;
    /**
     * Keeps the first tab's fragment so the tip button can reach it; it stays null until initView
     * runs.
     */
    public PickUpHomeFragment fragment;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        // Example: start(context, "X") shows the title "X", while start(context) shows the string
        // resource instead.
        if (!isEmpty(name)) {
            tvTitle.setText(name);
        }else{
            tvTitle.setText(R.string.over_value_leak_detection);
        }
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up_home;
    }

    @Override
    public void readIntent() {
        Intent it = getIntent();
        if (it != null) {
            name = it.getStringExtra("name");
            // This is null when no game was passed, which makes initView build an unscoped pick-up
            // list.
            game = (BeanGame) it.getSerializableExtra("item");
        }
    }

    // TabView does not expose its label, so the private field is read via reflection
    public final TextView findTabTextView(TabLayout.TabView tabView) {
        try {
            Field field = TabLayout.TabView.class.getDeclaredField("textView");
            field.setAccessible(true);
            return (TextView) field.get(tabView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when the field is missing or inaccessible, so callers must check for null before
        // using the result.
        return null;
    }

    public final void initListener() {
        // throttleFirst keeps only the first click in each 1000 ms window, so a quick double tap
        // opens one dialog.
        RxView.clicks(ivKnow)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (fragment != null) {
                            fragment.showTipDialog(false, AppPrefs.getInstance().getPickUpTipsContent());
                        }
                    }
                });

        RxView.clicks(tvMyOrder)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Users who are not logged in go to login instead of the trade screen.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.start(activity);
                            return;
                        }
                        ActivityUtils.startActivity(activity, PickUpTradeActivity.class);
                    }
                });
    }

    public final void initView() {
        // Only the pick-up tab receives the game; the dynamics tab is never scoped to one.
        if (game != null) {
            fragment = PickUpHomeFragment.newInstance(TYPE_LIST_PICKUP, game);
        } else {
            fragment = PickUpHomeFragment.newInstance(TYPE_LIST_PICKUP);
        }

        // The order of addItem calls sets the tab order: the pick-up list is at index 0 and the
        // dynamics list at index 1.
        pagerAdapter.addItem(fragment, getString(R.string.leak_picking_list));
        pagerAdapter.addItem(PickUpHomeFragment.newInstance(TYPE_LIST_DYNAMIC), getString(R.string.leak_detection_and_transaction_dynamics));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The reflective lookup runs twice per event, and the null check skips styling
                // when it fails.
                if (findTabTextView(tab.view) != null)
                    findTabTextView(tab.view).setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (findTabTextView(tab.view) != null)
                    findTabTextView(tab.view).setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Called only after both pages are added and the selection listener is attached.
        setupTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);
        // initView assigns fragment, which the tip handler set up by initListener reads, though
        // that handler also checks for null.
        initView();
        initListener();
    }


}
