/*
 * Lets the user pick an app to add as a resource from two tabs, installed apps and local installer
 * files, then returns the choice to the caller. Both picker fragments share one listener. When
 * either reports a selection, the APK path, icon path and name go into a result Intent under the
 * three key constants, RESULT_OK is set and the screen finishes. A caller that used startForResult
 * receives these extras.
 */
package com.a3733.gamebox.ui.up;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.up.tab.UpChooseApkFragment;
import com.a3733.gamebox.ui.up.tab.UpChooseAppFragment;

import app.util2.ActivityUtils;

public class UpChooseAppActivity extends BaseTabActivity {

    /**
     * Keys for the result extras filled in onItemSelected; the caller must read them with these
     * same constants.
     */
    public static final String SELECTED_APP_NAME = "selected_app_name";
    public static final String SELECTED_APP_PATH = "selected_app_path";
    public static final String SELECTED_APP_ICON_PATH = "selected_app_icon_path";

    public static void startForResult(Activity activity, int requestCode) {
        ActivityUtils.startActivityForResult(activity, UpChooseAppActivity.class, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_choose_app;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText("添加资源");
        setupToolbar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UpChooseAppFragment fragment = UpChooseAppFragment.newInstance();
        // One listener instance serves both tabs, so a pick in either tab ends the screen in the
        // same way.
        OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(String apkFilePath, String appIconFilePath, String appName) {
                Intent intent = new Intent();
                intent.putExtra(SELECTED_APP_NAME, appName);
                intent.putExtra(SELECTED_APP_PATH, apkFilePath);
                intent.putExtra(SELECTED_APP_ICON_PATH, appIconFilePath);
                // Only a selection sets RESULT_OK; leaving the screen any other way keeps
                // Android's default canceled result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
        fragment.setOnItemSelectedListener(onItemSelectedListener);
        // Tabs appear in the order added: installed apps first, then installer files.
        pagerAdapter.addItem(fragment, "本地应用");

        UpChooseApkFragment chooseApkFragment = UpChooseApkFragment.newInstance();
        chooseApkFragment.setOnItemSelectedListener(onItemSelectedListener);
        pagerAdapter.addItem(chooseApkFragment, "本地安装包");

        // Runs after both addItem calls, so the tab bar is built from the full pager contents.
        setupTabs();
    }

    /**
     * Callback a picker fragment invokes on selection; its three arguments become the three result
     * extras.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String apkFilePath, String appIconFilePath, String appName);
    }
}
