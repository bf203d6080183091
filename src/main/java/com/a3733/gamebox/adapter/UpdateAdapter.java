/*
 * Lists games that have updates, one row each with icon, name, a download button, a progress bar
 * and size text. Each row's holder registers a DownloadProgressListener on its DownloadButton, so
 * every download-info change reaches bindDownloadProgress and refreshes that row's progress bar
 * and size line. onBind fills a row from the DownloadHelper record for the game's id, or from
 * defaults built from the game when there is no record. The shared bEdit flag is read at tap time
 * and, when true, stops a row tap from opening the game detail screen.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;
import app.util2.CountFormatter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 更新适配器
 */
public class UpdateAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Read inside the click handler rather than at bind time, so changing it takes effect on the
     * next tap without rebinding rows.
     */
    public boolean bEdit;

    public UpdateAdapter(Activity activity, boolean bEdit) {
        super(activity);
        this.bEdit = bEdit;
    }

    /**
     * Forwards info changes from one row's DownloadButton into that row's views; the holder is
     * fixed at construction, so updates land on whatever item the recycled holder currently shows.
     */
    public class DownloadProgressListener implements DownloadButton.DownloadInfoListener {
        public ViewHolder holder;

        public DownloadProgressListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onInfoChanged(DownloadInfo info) {
            if (holder != null) {
                bindDownloadProgress(info, holder);
            }
        }
    }

    /**
     * Rebuilds the size line and progress bar from one info; a null info leaves the row untouched.
     * Example: 5 MB of 10 MB gives "downloaded/total (percent)"; when both lengths are equal only
     * one size is shown before the percentage; when the total is zero or negative only the
     * formatted total is written, with no percentage.
     */
    public final void bindDownloadProgress(DownloadInfo downloadInfo, ViewHolder holder) {
        if (downloadInfo != null) {
            long downloadSize = downloadInfo.getDownloadLength();
            long totalSize = downloadInfo.getTotalLength();

            String downloadSizeStr = CountFormatter.format(downloadSize);
            String totalSizeStr = CountFormatter.format(totalSize);

            holder.progressBar.setProgress(DownloadButton.getPercent(downloadInfo));
            holder.progressBar.setVisibility(View.VISIBLE);
            // A non-positive total means the length is not yet known, so no percentage text is
            // built.
            if (totalSize > 0) {
                String percentStr = " (" + DownloadButton.getPercentStr(downloadInfo) + ")";
                if (totalSize == downloadSize) {
                    holder.tvInfo2.setText(String.format("%s%s", downloadSizeStr, percentStr));
                } else {
                    holder.tvInfo2.setText(String.format("%s/%s%s", downloadSizeStr, totalSizeStr, percentStr));
                }
            } else {
                holder.tvInfo2.setText(String.format("%s", totalSizeStr));
            }
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_app_manager_up));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnUninstall)
        TextView btnUninstall;
        @BindView(R.id.btnMore)
        ImageView btnMore;
        @BindView(R.id.tvInfo1)
        TextView tvInfo1;
        @BindView(R.id.tvInfo2)
        TextView tvInfo2;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        /**
         * The uninstall and more buttons are hidden once per holder, and the progress listener is
         * attached once here instead of on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnUninstall.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);

            downloadButton.setExternalListener(new DownloadProgressListener(this));
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);

            // Null when this game has no download record, which selects the default-display branch
            // below.
            DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadInfoById(game.getId());
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
            tvGameName.setText(game.getTitle());
            // tvInfo2 is not set in this branch; with a record it is filled by
            // bindDownloadProgress when the button reports info.
            if (downloadInfo != null) {
                tvInfo1.setText(downloadInfo.getSummary());
                progressBar.setProgress(DownloadButton.getPercent(downloadInfo));
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Without a record the summary comes from info built from the game, the size comes
                // from the game itself, and progress is reset to 0 and hidden so a recycled row
                // does not show another game's progress.
                DownloadInfo defaultInfo = DownloadHelper.toDownloadInfo(game);
                tvInfo1.setText(defaultInfo.getSummary());
                tvInfo2.setText(game.getSizeA());
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
            downloadButton.init(activity, game);

            // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
            // opens one detail screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (bEdit)
                                return;
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }
}
