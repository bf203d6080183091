/*
 * Lays out a title, a three-column grid of the account's videos and a confirm button, then
 * requests the first page of videos for xiaohaoId as its last constructor step. The adapter gets
 * this dialog and reports taps through checkItem, which holds the only selection state; videoUrl
 * only goes to the adapter to mark the current video. Confirm hands checkedVideo to the listener
 * and then dismisses.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoVideoAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoVideo;
import com.a3733.gamebox.bean.JBeanXiaoHaoVideo;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;

/**
 * Picks the video of a small account for its sale: the account's recorded videos (the one already
 * chosen is checked), a tap checks one, confirming hands the checked video to the listener
 * (null when none was checked).
 */
public class TradeVideoDialog extends Dialog {

    public interface OnTradeVideoListener {
        void onVideoSelected(BeanXiaoHaoVideo videoBean);
    }

    public final Activity activity;
    public final String xiaohaoId;
    public final BuyXiaoHaoVideoAdapter adapter;
    /**
     * Only checkItem sets this, so it stays null until the adapter reports a tap, even when
     * videoUrl marked a video in the grid.
     */
    public BeanXiaoHaoVideo checkedVideo;
    public OnTradeVideoListener listener;

    public TradeVideoDialog(@NonNull Activity activity, String xiaohaoId, String videoUrl) {
        super(activity);
        this.activity = activity;
        this.xiaohaoId = xiaohaoId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DisplayUtil2.dpToPx(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(R.string.w3_choose_trade_video);
        root.addView(tvTitle);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter gets this dialog so it can call checkItem; it must exist before loadVideos
        // runs, since that callback adds to it.
        adapter = new BuyXiaoHaoVideoAdapter(activity, this);
        adapter.setCheckVideo(videoUrl);
        recyclerView.setAdapter(adapter);
        // A fixed 300 dp height keeps the dialog's size stable while videos load; longer lists
        // scroll inside it.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(300));
        listParams.topMargin = padding;
        root.addView(recyclerView, listParams);

        TextView btnConfirm = new TextView(activity);
        btnConfirm.setTextSize(15);
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        btnConfirm.setPadding(0, DisplayUtil2.dpToPx(10), 0, 0);
        btnConfirm.setText(R.string.confirm);
        root.addView(btnConfirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoSelected(checkedVideo);
                }
                // Dismisses in every case, with or without a listener or a checked video.
                dismiss();
            }
        });

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 90% of the screen in integer pixels: a 1080 px wide screen gives 972 px; the
        // height follows the content.
        getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loadVideos();
    }

    public TradeVideoDialog setOnTradeVideoListener(OnTradeVideoListener listener) {
        this.listener = listener;
        return this;
    }

    /** The adapter tells which video the user tapped. */
    public void checkItem(BeanXiaoHaoVideo item) {
        checkedVideo = item;
    }

    public final void loadVideos() {
        // Requests page 1 only; no further pages are loaded here. A null data object or list
        // leaves the grid unchanged.
        GameApi.getInstance().getXiaoHaoVideo(activity, 1, xiaohaoId, new ApiCallback<JBeanXiaoHaoVideo>() {
            @Override
            public void onSuccess(JBeanXiaoHaoVideo bean) {
                List<BeanXiaoHaoVideo> list = bean.getData() == null ? null : bean.getData().getList();
                if (list != null) {
                    adapter.addItems(list, true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
