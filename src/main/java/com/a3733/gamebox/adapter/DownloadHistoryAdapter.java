/*
 * Lists download tasks in a RecyclerView. Each row shows the task's icon, name, summary and
 * progress, plus a download button and a "more" menu that can delete the task or uninstall the
 * app. Tapping a row opens game details unless the adapter is disabled. Rows come from a local
 * copy of DownloadHelper's list, filled by refreshDatas at construction and after each delete.
 * Progress text is drawn by bindProgress, which runs when a row is bound and again whenever the
 * row's DownloadButton reports a change through ButtonListener.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.util2.ActivityUtils;
import app.util2.CountFormatter;
import app.util2.DialogUtil;
import app.util.PackageUtils;

public class DownloadHistoryAdapter extends RecyclerView.Adapter<DownloadHistoryAdapter.ViewHolder> {

    public final Activity activity;
    /**
     * When true, tapping a row does nothing, but the more menu and download button still work.
     */
    public final boolean disabled;

    /**
     * A copy of the helper's list, not a live view, so changes show only after refreshDatas and a
     * notify call.
     */
    public final List<DownloadInfo> downloads = new ArrayList<>();

    public DownloadHistoryAdapter(Activity activity, boolean disabled) {
        this.activity = activity;
        this.disabled = disabled;
        // Filling the list here gives getItemCount real rows before the first layout pass.
        refreshDatas();
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    public void refreshDatas() {
        downloads.clear();
        // A null list from the helper leaves the adapter empty instead of throwing.
        if (DownloadHelper.getInstance().getDownloadList() != null)
            downloads.addAll(DownloadHelper.getInstance().getDownloadList());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadInfo downloadInfo = downloads.get(position);
        // A null entry leaves the recycled holder showing whatever it last displayed.
        if (downloadInfo == null)
            return;

        ImageLoader.loadRounded(activity, downloadInfo.getIconUrl(), holder.ivGameIcon, 12.0F,
                R.drawable.shape_place_holder);

        holder.tvGameName.setText(downloadInfo.getGameName());
        holder.tvInfo1.setText(downloadInfo.getSummary());
        bindProgress(downloadInfo, holder);

        // Built once per bind and captured by both the more-menu handler and the row-click handler
        // below.
        final BeanGame game = DownloadHelper.toBeanGame(downloadInfo);
        holder.downloadButton.init(activity, game);

        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap opens one dialog.
        RxView.clicks(holder.btnMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The activity may have finished between the tap and this callback, so no
                        // dialog is shown in that case.
                        if (ActivityUtils.isActivityDead(activity)) return;

                        DialogUtil.showLayoutDialog(activity, R.layout.dialog_app_manager_tools, window -> {

                            TextView tvDelete = window.findViewById(R.id.tvDelete);
                            TextView tvUninstall = window.findViewById(R.id.tvUninstall);
                            // Uninstall is offered only while the task's package is currently
                            // installed.
                            tvUninstall.setVisibility(PackageUtils.isPackageInstalled(activity,
                                    downloadInfo.getPackageName()) ? View.VISIBLE : View.GONE);

                            RxView.clicks(tvDelete)
                                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            if (ActivityUtils.isActivityDead(activity)) return;

                                            // Removes the task by key, re-copies the list and
                                            // redraws everything, since every later position
                                            // shifts after a removal.
                                            DownloadHelper.getInstance().deleteDownload(downloadInfo.getTaskKey());
                                            refreshDatas();
                                            notifyDataSetChanged();
                                            DialogUtil.dismissDialog();
                                        }
                                    });

                            RxView.clicks(tvUninstall)
                                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            if (ActivityUtils.isActivityDead(activity)) return;

                                            PackageUtils.uninstallPackage(activity,
                                                    downloadInfo.getPackageName());
                                            DialogUtil.dismissDialog();
                                        }
                                    });
                        });
                    }
                });

        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (disabled) return;
                        GameDetailActivity.start(activity, game, holder.ivGameIcon);
                    }
                });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView attach the row and
        // apply its layout params.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_app_manager_up, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Created once per ViewHolder, it sends each info change from that holder's DownloadButton to
     * bindProgress for the same holder.
     */
    public class ButtonListener implements DownloadButton.DownloadInfoListener {
        public final ViewHolder holder;

        public ButtonListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onInfoChanged(DownloadInfo downloadInfo) {
            if (holder == null)
                return;

            bindProgress(downloadInfo, holder);
        }
    }

    /**
     * Total of 0, which includes a null info, shows the "not started" text. With 40 of 100 units
     * downloaded it shows "downloaded/total (percent)". Once downloaded equals total, only the
     * downloaded size and percent are shown.
     */
    public final void bindProgress(DownloadInfo downloadInfo, ViewHolder holder) {
        long downloaded = downloadInfo == null ? 0 : downloadInfo.getDownloadLength();
        long total = downloadInfo == null ? 0 : downloadInfo.getTotalLength();
        String downloadedSize = CountFormatter.formatSize(downloaded);
        String totalSize = CountFormatter.formatSize(total);

        // The bar is set before the total check, so it is updated even when the text says not
        // started.
        int percent = DownloadButton.getPercent(downloadInfo);
        holder.progressBar.setProgress(percent);
        if (total > 0) {
            String percentStr = " (" + DownloadButton.getPercentStr(downloadInfo) + ")";
            if (total == downloaded) {
                holder.tvInfo2.setText(String.format("%s%s", downloadedSize, percentStr));
            } else {
                holder.tvInfo2.setText(String.format("%s/%s%s", downloadedSize, totalSize, percentStr));
            }
        } else {
            holder.tvInfo2.setText(R.string.not_started);
        }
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
        @BindView(R.id.btnUninstall)
        TextView btnUninstall;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.btnMore)
        ImageView btnMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is wired once per holder here, not on every bind.
            downloadButton.setExternalListener(new ButtonListener(this));

            // The layout's own uninstall button is always hidden; uninstalling goes through the
            // more menu instead.
            btnUninstall.setVisibility(View.GONE);
        }
    }
}
