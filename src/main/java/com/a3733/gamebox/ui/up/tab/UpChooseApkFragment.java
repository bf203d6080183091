/*
 * A tab that lists APK files found on the device so one can be chosen. onRefresh asks for storage
 * permission and then calls getData. getData looks up ".apk" paths through
 * FileUtils.queryMediaFiles and reads each archive with PackageManager into an AppInfo. apkList is
 * shared with ChooseApkAdapter and refilled in place. The listener is passed to the adapter only
 * in initViews, so setOnItemSelectedListener has to be called before the views are created to have
 * any effect.
 */
package com.a3733.gamebox.ui.up.tab;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.up.UpChooseAppActivity;
import com.a3733.gamebox.ui.up.adapter.ChooseApkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util2.CountFormatter;
import app.util2.PermissionCallback;
import app.util2.FileUtils;
import app.util2.PermissionUtils;

import app.apps.model.AppInfo;

/**
 * Apk类型选择器
 */
public class UpChooseApkFragment extends BaseRecyclerFragment {

    public ChooseApkAdapter adapter;
    /**
     * Created in the constructor so it exists before initViews hands it to the adapter; it must
     * never be replaced, only cleared and refilled.
     */
    public List<AppInfo> apkList;
    public UpChooseAppActivity.OnItemSelectedListener listener;

    public static UpChooseApkFragment newInstance() {
        return new UpChooseApkFragment();
    }

    public UpChooseApkFragment() {
        apkList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View parent, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(parent, container, savedInstanceState);

        setHasOptionsMenu(true);

        adapter = new ChooseApkAdapter(activity, apkList);
        adapter.setOnItemSelectedListener(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setPaddingTop(5);
    }

    @Override
    public void readArguments() {
    }

    public final void getData() {
        List<String> paths = FileUtils.queryMediaFiles(activity, new String[]{".apk"});
        // The list is cleared even when the query returns null, so a failed query shows an empty
        // list rather than old entries.
        apkList.clear();
        if (paths != null) {
            PackageManager pm = activity.getPackageManager();
            for (String apkPath : paths) {
                try {
                    File file = new File(apkPath);
                    // Paths that no longer exist, or that are not regular files, are skipped
                    // before they are parsed.
                    if (!file.exists() || !file.isFile()) {
                        continue;
                    }
                    // getPackageArchiveInfo returns null for an archive it cannot parse; the
                    // dereference on the next line then throws, and the catch below skips just
                    // that file.
                    PackageInfo pi = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(pi.applicationInfo.loadLabel(pm).toString());
                    appInfo.setIcon(pm.getApplicationIcon(pi.applicationInfo));
                    appInfo.setPath(apkPath);
                    appInfo.setSize(
                            CountFormatter.formatFileSize(file.length()));
                    appInfo.setVersionName(pi.versionName);
                    appInfo.setVersionCode(pi.versionCode);
                    apkList.add(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        adapter.notifyDataSetChanged();

        // There is no paging (onLoadMore is empty), so this one scan is the whole result.
        recyclerView.onOk(false, getString(R.string.no_data));
    }

    @Override
    public void onRefresh() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissionsWithMessage(activity, permissions,
                "需要申请存储权限才能使用该功能", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        // getData runs whatever the granted flag says; only onDenied shows the
                        // error state.
                        getData();
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showSettingsDialog(activity,
                                activity.getString(R.string.authorization_denied1),
                                "没有权限无法使用该功能");
                        // With permission refused, the list shows an error state with the
                        // insufficient_permissions message instead of loading.
                        recyclerView.onNg(-1, getString(R.string.insufficient_permissions));
                    }
                });
    }

    @Override
    public void onLoadMore() {

    }

    public void setOnItemSelectedListener(UpChooseAppActivity.OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
