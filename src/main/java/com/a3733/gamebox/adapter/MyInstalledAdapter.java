/*
 * Lists the packages returned by PackageUtils.getSdkInstalledPackages and lets the user launch one
 * or open its game detail page. refresh reads the package list on an IO thread. Back on the main
 * thread, it replaces the contents of the shared packages list and redraws every row.
 * onBindViewHolder gets the icon and label from the PackageManager and shows them with the package
 * name, version and file size of each entry. No rows appear until refresh has been called and has
 * delivered a list.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.CountFormatter;
import app.util.PackageUtils;

public class MyInstalledAdapter extends RecyclerView.Adapter<MyInstalledAdapter.ViewHolder> {

    public Activity activity;
    public PackageManager packageManager;
    /**
     * Only refresh fills this list, on the main thread; it starts empty.
     */
    public List<PackageInfo> packages = new ArrayList<>();

    public MyInstalledAdapter(Activity activity) {
        this.activity = activity;
        this.packageManager = activity.getPackageManager();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, since the field is public and may be replaced from outside.
        return packages == null ? 0 : packages.size();
    }

    /**
     * finish is the completion action and runs on the main thread after the list is swapped in. If
     * loading fails, the error goes to RxJava's global error handler and finish does not run.
     */
    public void refresh(final Action finish) {
        Observable.create(new ObservableOnSubscribe<List<PackageInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PackageInfo>> e) throws Exception {
                e.onNext(PackageUtils.getSdkInstalledPackages(activity));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PackageInfo>>() {
                    @Override
                    public void accept(List<PackageInfo> o) throws Exception {
                        // Clearing and refilling keeps the same list object that getItemCount and
                        // onBindViewHolder read.
                        packages.clear();
                        packages.addAll(o);
                        notifyDataSetChanged();
                    }
                }, Functions.ERROR_CONSUMER, finish);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PackageInfo packageInfo = packages.get(position);

        Drawable icon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        holder.ivGameIcon.setImageDrawable(icon);
        final CharSequence name = packageManager.getApplicationLabel(packageInfo.applicationInfo);
        holder.tvGameName.setText(name);
        holder.tvInfo1.setText(packageInfo.packageName);
        holder.tvInfo2.setText(PackageUtils.getVersionNameAndCode(activity, packageInfo.packageName));
        // The size is the length of the app's public source file, formatted by CountFormatter;
        // File.length returns 0 if that file cannot be read.
        final String size = CountFormatter.formatSize(new File(packageInfo.applicationInfo.publicSourceDir).length());
        holder.tvInfo3.setText(size);

        RxView.clicks(holder.btnOpen)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher entry; the exception that follows is caught and logged, so
                            // the tap does nothing.
                            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
                            // NEW_TASK starts the other app in its own task rather than on this
                            // activity's stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The detail screen receives a minimal game built from the label, package
                        // name and formatted size already computed for this row.
                        BeanGame game = new BeanGame();
                        game.setTitle(String.valueOf(name));
                        game.setPackageName(packageInfo.packageName);
                        game.setSizeA(size);
                        GameDetailActivity.start(activity, game);
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(activity).inflate(
                R.layout.item_my_installed, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvInfo1)
        TextView tvInfo1;
        @BindView(R.id.tvInfo2)
        TextView tvInfo2;
        @BindView(R.id.tvInfo3)
        TextView tvInfo3;
        @BindView(R.id.btnOpen)
        TextView btnOpen;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
