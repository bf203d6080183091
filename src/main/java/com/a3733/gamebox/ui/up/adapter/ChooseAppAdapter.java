/*
 * Lists the apps installed by the user for picking, with rows from ChooseApkAdapter.createHolder.
 * refresh runs loadInstalledApps on an io thread and swaps the result into apps on the main
 * thread. It calls onDone whether or not the load succeeded. On a tap, the listener gets the app's
 * source path, the path of its icon saved through ChooseApkAdapter.saveIcon, and its label.
 */
package com.a3733.gamebox.ui.up.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.ui.up.UpChooseAppActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.apps.model.AppInfo;
import app.util2.CountFormatter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Apps installed by the user (system apps left out). refresh reads them off the main thread,
 * replaces the list and then runs the given action; a tap hands the app's apk, its icon (saved to
 * the cache folder) and its name to the listener.
 */
public class ChooseAppAdapter extends RecyclerView.Adapter<ChooseApkAdapter.AppHolder> {

    public final Activity activity;
    /**
     * Owned by this adapter and changed only on the main thread, in refresh.
     */
    public final List<AppInfo> apps = new ArrayList<>();
    public UpChooseAppActivity.OnItemSelectedListener listener;

    public ChooseAppAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemSelectedListener(UpChooseAppActivity.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the package manager and every APK file size, so it is meant to run off the main
     * thread, as refresh does.
     */
    public final List<AppInfo> loadInstalledApps() {
        List<AppInfo> list = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo pi : packages) {
            ApplicationInfo ai = pi.applicationInfo;
            // Packages without ApplicationInfo and packages flagged as system are skipped.
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // This app itself is not offered for upload.
            if (activity.getPackageName().equals(pi.packageName)) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setName(ai.loadLabel(pm).toString());
            appInfo.setPackageName(pi.packageName);
            appInfo.setIcon(ai.loadIcon(pm));
            appInfo.setPath(ai.sourceDir);
            appInfo.setVersionName(pi.versionName);
            appInfo.setVersionCode(pi.versionCode);
            // The size is set only when there is a source path. Otherwise it stays unset, and
            // onBindViewHolder shows an empty string.
            if (ai.sourceDir != null) {
                appInfo.setSize(CountFormatter.formatFileSize(new File(ai.sourceDir).length()));
            }
            list.add(appInfo);
        }
        return list;
    }

    /**
     * The list is replaced only on success. onDone runs after either outcome, so a caller can end
     * its loading state in one place. The subscription is not kept, so it is not cancelled.
     */
    public void refresh(final Action onDone) {
        Observable.fromCallable(this::loadInstalledApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AppInfo>>() {
                    @Override
                    public void accept(List<AppInfo> list) throws Exception {
                        // Cleared and refilled in one main-thread step right before
                        // notifyDataSetChanged, so the view never binds a half-filled list.
                        apps.clear();
                        apps.addAll(list);
                        notifyDataSetChanged();
                        onDone.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        onDone.run();
                    }
                });
    }

    @Override
    public ChooseApkAdapter.AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ChooseApkAdapter.createHolder(activity);
    }

    @Override
    public void onBindViewHolder(ChooseApkAdapter.AppHolder holder, int position) {
        final AppInfo item = apps.get(position);
        holder.ivIcon.setImageDrawable(item.getIcon());
        holder.tvName.setText(item.getName());
        holder.tvInfo.setText(item.getVersionName() + "  " + (item.getSize() == null ? "" : item.getSize()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The icon file is keyed by package name, so each app always writes the same
                    // cache file.
                    listener.onItemSelected(item.getPath(), ChooseApkAdapter.saveIcon(activity, item.getIcon(), item.getPackageName()), item.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
