/*
 * Shows a list of trade videos as placeholder thumbnails with their creation dates and a check
 * mark on the selected one; tapping a thumbnail plays that video and tapping a row selects it and
 * reports it to the dialog given at construction. Selection is held in two pieces of shared state:
 * per-position flags in checkStates and a URL preselected through setCheckVideo. A row shows the
 * mark if either one matches it. A row tap clears both before flagging the tapped position, so
 * after any tap the position flags alone decide.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanXiaoHaoVideo;
import com.a3733.gamebox.ui.etc.VideoPlayerActivity;
import com.a3733.gamebox.widget.dialog.TradeVideoDialog;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import calendar.lunar.DateUtil;

public class BuyXiaoHaoVideoAdapter extends HMBaseAdapter<BeanXiaoHaoVideo> {

    /**
     * Selection flags keyed by adapter position; a position with no entry counts as unselected.
     */
    public SparseArray<Boolean> checkStates;

    /**
     * URL marked as selected from outside through setCheckVideo; the first row tap clears it.
     */
    public String checkVideoUrl;

    public TradeVideoDialog tradeDialog;

    public BuyXiaoHaoVideoAdapter(Activity context, TradeVideoDialog dialog) {
        super(context);
        checkStates = new SparseArray<>();
        tradeDialog = dialog;
        // Disables the footer flag inherited from the base adapter.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new VideoHolder(inflateView(parent, R.layout.item_xiaohao_video));
    }
    public class VideoHolder extends HMBaseViewHolder {

        @BindView(R.id.ivVideo)
        ImageView ivVideo;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanXiaoHaoVideo item = getItem(position);
            if (item == null) {
                return;
            }
            String videoUrl = item.getVideoUrl();
            // Always loads the same local placeholder image, never a frame of the video itself.
            Glide.with(activity).load(R.mipmap.ic_trade_video_place_holder).into(ivVideo);
            // Marked if the stored flag is true or the URL equals checkVideoUrl; with
            // checkVideoUrl "a.mp4", an item whose URL is "a.mp4" shows the mark even with no
            // stored flag.
            ivCheck.setVisibility((checkStates.get(position) != null && checkStates.get(position)) ||
                    (videoUrl != null && videoUrl.equals(checkVideoUrl)) ? View.VISIBLE : View.GONE);
            // Writes the visible result back, so a URL match becomes a stored flag.
            checkStates.put(position, ivCheck.getVisibility() == View.VISIBLE);
            tvTime.setText(DateUtil.format(item.getCreateTime(), DateUtil.FORMAT_DATE));
            // throttleFirst keeps the first tap and drops others for one second, so a quick double
            // tap opens a single player.
            RxView.clicks(ivVideo)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // An item without a URL ignores thumbnail taps.
                    if (isEmptyText(videoUrl)) {
                        return;
                    }
                    BeanGame.VideoBean video = new BeanGame.VideoBean();
                    video.setTitle("");
                    video.setUrl(videoUrl);
                    VideoPlayerActivity.start(activity, null, video, false);
                }
            });
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Clears all flags and the preselected URL first, so only the tapped row ends
                    // up marked.
                    resetSelection();
                    checkStates.put(position, true);
                    ivCheck.setVisibility(checkStates.get(position) != null && checkStates.get(position) ? View.VISIBLE : View.GONE);
                    // Hands the chosen item to the dialog.
                    tradeDialog.checkItem(item);
                }
            });
        }

        // 清除所有选中状态
        public final void resetSelection() {
            // Writes false for keys 0 up to the map size and requests a redraw, so other visible
            // rows rebind and drop their marks.
            for (int i = 0; i < checkStates.size(); i++) {
                checkStates.put(i, false);
                notifyDataSetChanged();
            }
            checkVideoUrl = null;
        }
    }

    /**
     * Preselects the row whose video URL equals videoUrl and redraws so every visible row
     * re-evaluates its mark; passing null removes the preselection.
     */
    public void setCheckVideo(String videoUrl) {
        this.checkVideoUrl = videoUrl;
        notifyDataSetChanged();
    }
}
