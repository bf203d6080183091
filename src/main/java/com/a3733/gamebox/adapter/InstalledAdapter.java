/*
 * Lists the user-installed (non-system) apps on the device and offers a batch-selection mode for
 * removing several of them. refresh loads the package list on an IO thread and swaps it into
 * packageInfos on the main thread, and each bound row shows the icon, label, package name, version
 * text and APK size. A long press turns on isLong and showCheckBox and rebinds every row with its
 * checkbox visible; after that, row taps toggle checkboxes instead of opening details.
 * checkStateMap, keyed by adapter position, records checked rows, and updateSelection turns it
 * into selectedPackageNames and reports them to the BatchDeleteListener.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util2.CountFormatter;

import app.util.PackageUtils;

/**
 * 本地已安装应用
 */
public class InstalledAdapter extends RecyclerView.Adapter<InstalledAdapter.ViewHolder> {

    public final Activity activity;
    public final PackageManager packageManager;
    /**
     * Backing list for getItemCount and binding, replaced as a whole by showPackages on each
     * refresh.
     */
    public final List<PackageInfo> packageInfos = new ArrayList<>();
    /**
     * While this is true, the uninstall button only shows a hint toast and row taps toggle
     * checkboxes. It is set by a long press or through setIsLong.
     */
    public boolean isLong; // 是否长按操作
    /**
     * Read by onBindViewHolder to set checkbox visibility, and by updateSelection to decide
     * whether to notify the listener.
     */
    public boolean showCheckBox; // 是否显示复选框
    /**
     * updateSelection calls this without a null check whenever showCheckBox is true, so it must be
     * set through setOnBatchDelete before batch mode starts.
     */
    public BatchDeleteListener mIBatchDelete; // 批量删除监听
    /**
     * Only checked positions are stored, each with the value true, and unchecking removes the key,
     * so containsKey alone gives the check state.
     */
    public final Map<Integer, Boolean> checkStateMap = new HashMap<>(); // 复选框状态
    /**
     * Rebuilt from checkStateMap by updateSelection and handed to the listener as the same list
     * instance every time.
     */
    public final List<String> selectedPackageNames = new ArrayList<>();
    /**
     * When true, a normal row tap does nothing instead of opening the game detail page.
     */
    public final boolean readOnly;

    public InstalledAdapter(Activity activity, boolean readOnly) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        this.readOnly = readOnly;
    }

    public interface BatchDeleteListener {
        void batchDelete(boolean isShow, List<String> mSelectPackageNames);
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes affect what rows show on their
     * next bind.
     */
    public Map<Integer, Boolean> getmCheckStateMap() {
        return checkStateMap;
    }

    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    public void refresh(Action action) {
        // The list is fetched on Schedulers.io and delivered on the main thread, because
        // notifyDataSetChanged must run on the UI thread. action runs after completion, and errors
        // go to RxJava's default error consumer rather than to action.
        Observable.<List>create(this::loadInstalledPackages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPackages, Functions.ERROR_CONSUMER, action);
    }

    /**
     * Emits the non-system package list once and then completes, and that completion triggers the
     * action passed to refresh.
     */
    private void loadInstalledPackages(ObservableEmitter emitter) throws Exception {
        List<PackageInfo> nonSystemPackages = PackageUtils.getNonSystemPackages(activity);
        emitter.onNext(nonSystemPackages);
        emitter.onComplete();
    }

    /**
     * Clears and then refills packageInfos so the rows match the latest load exactly, then rebinds
     * every row.
     */
    private void showPackages(List packages) throws Exception {
        packageInfos.clear();
        packageInfos.addAll(packages);
        notifyDataSetChanged();
    }

    public void setIsLong(boolean isLong) {
        this.isLong = isLong;
    }

    public void setIsShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setOnBatchDelete(BatchDeleteListener iBatchDelete) {
        mIBatchDelete = iBatchDelete;
    }

    @Override
    public int getItemCount() {
        return packageInfos.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PackageInfo packageInfo = packageInfos.get(position);
        Drawable icon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        holder.ivGameIcon.setImageDrawable(icon);
        CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
        holder.tvGameName.setText(applicationLabel);
        holder.tvInfo1.setText(packageInfo.packageName);
        holder.tvInfo2.setText(PackageUtils.getVersionNameAndCode(activity, packageInfo.packageName));

        // The size is the byte length of the file at publicSourceDir, formatted by CountFormatter.
        // File.length returns 0 when the file cannot be read, so such an app shows a zero size.
        final String sizeText = CountFormatter.formatSize(new File(packageInfo.applicationInfo.publicSourceDir).length());
        holder.tvInfo3.setText(sizeText);

        if (showCheckBox) {
            holder.cbUserToDelete.setVisibility(View.VISIBLE);
        } else {
            holder.cbUserToDelete.setVisibility(View.GONE);
        }

        // Only the first click in each 500 ms window passes. In batch mode the button does not
        // uninstall; it shows a toast made of two hint strings joined by a newline.
        RxView.clicks(holder.btnUninstall)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isLong) {
                            PackageUtils.uninstallPackage(activity, packageInfo.packageName);
                            UmengAnalytics.getInstance().logEvent(getActivity(), "uninstall");
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.in_batch_deletion_mode)
                                    + "\n" + getActivity().getString(R.string.please_click_the_batch_delete_button_at_the_top_right), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Keeps checkStateMap in step with taps on the checkbox: checking adds this position,
        // unchecking removes it, and the selection list is rebuilt each time.
        holder.cbUserToDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getCheckStates().put(position, true);
                } else {
                    getCheckStates().remove(position);
                }
                updateSelection();
            }
        });

        // 根据状态表恢复勾选
        if (checkStateMap != null && checkStateMap.containsKey(position)) {
            // The listener above is already attached, so each setChecked here fires it with this
            // row's position. That only rewrites the same map entry and reruns updateSelection.
            holder.cbUserToDelete.setChecked(true);
        } else {
            holder.cbUserToDelete.setChecked(false);
        }

        // A long press enters batch mode: both flags turn on, every row rebinds to show its
        // checkbox, and this row is toggled as the first selection. Returning true consumes the
        // press, so no click follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setIsLong(true);
                setIsShowCheckBox(true);
                notifyDataSetChanged();
                toggleCheckState(holder, position);
                return true;
            }
        });

        // Outside batch mode, and only when readOnly is false, builds a minimal BeanGame from the
        // label, package name and size text and opens its detail page. In batch mode the tap
        // toggles this row's checkbox instead.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isLong) {
                            if (readOnly) {
                                return;
                            }
                            BeanGame game = new BeanGame();
                            game.setTitle(String.valueOf(applicationLabel));
                            game.setPackageName(packageInfo.packageName);
                            game.setSizeA(sizeText);
                            GameDetailActivity.start(getActivity(), game);
                        } else {
                            toggleCheckState(holder, position);
                        }
                    }
                });
    }

    /**
     * Raw-typed alias of checkStateMap, used by the checkbox listener.
     */
    private Map getCheckStates() {
        return checkStateMap;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Flips the checkbox. setChecked also fires the listener bound in onBindViewHolder, which
     * makes the same map change, and the map update and re-sync below leave the map and the
     * checkbox in agreement. For example, toggling an unchecked row at position 3 stores 3 -> true
     * and checks its box.
     */
    public final void toggleCheckState(ViewHolder holder, int position) {
        boolean checked = !holder.cbUserToDelete.isChecked();
        holder.cbUserToDelete.setChecked(checked);
        if (checked) {
            checkStateMap.put(position, true);
        } else {
            checkStateMap.remove(position);
        }

        // 根据状态表恢复勾选
        if (null != checkStateMap && checkStateMap.containsKey(position)) {
            holder.cbUserToDelete.setChecked(true);
        } else {
            holder.cbUserToDelete.setChecked(false);
        }
        updateSelection();
    }

    /**
     * Walks every key in checkStateMap, looks up packageInfos at that position and collects the
     * non-null package names. For example, keys {0, 2} yield the names of the first and third
     * listed apps. The listener is told only while checkboxes are shown, and isShow is always true
     * here.
     */
    public final void updateSelection() {
        selectedPackageNames.clear();

        Set<Integer> integerSet = checkStateMap.keySet();
        for (Integer position : integerSet) {
            Boolean checked = checkStateMap.get(position);
            if (checked) {
                PackageInfo packageInfo = packageInfos.get(position);
                if (packageInfo != null) {
                    String packageName = packageInfo.packageName;
                    if (packageName != null) {
                        selectedPackageNames.add(packageName);
                    }
                }
            }
        }

        if (showCheckBox) {
            mIBatchDelete.batchDelete(true, selectedPackageNames);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_app_manager_installed_up, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnMore)
        ImageView btnMore;
        @BindView(R.id.btnUninstall)
        TextView btnUninstall;
        @BindView(R.id.cbUserToDelete)
        CheckBox cbUserToDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The download and more buttons are hidden once per holder, and nothing shown here
            // makes them visible again, so reused holders stay without them.
            downloadButton.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
        }
    }

}
