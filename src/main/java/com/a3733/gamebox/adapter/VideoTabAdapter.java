/*
 * Binds each video of the video tab to a row showing its thumbnail and title. A tap wraps the
 * item's title and URL in a new BeanGame.VideoBean and starts VideoPlayerActivity with it and the
 * thumbnail view. Taps within 500 ms of the first count once, so one tap opens one player.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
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
import com.a3733.gamebox.bean.JBeanVideo;
import com.a3733.gamebox.ui.etc.VideoPlayerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

/**
 * 视频标签页的视频列表：封面和标题，点开全屏播放。
 */
public class VideoTabAdapter extends HMBaseAdapter<JBeanVideo.DataBean> {

    public VideoTabAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_video_tab));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanVideo.DataBean item = getItem(position);
            if (item == null) {
                return;
            }
            // Loaded with loadPlain, without the rounding and quality arguments the order list
            // passes.
            ImageLoader.loadPlain(activity, item.getThumb(), ivThumb);
            tvTitle.setText(item.getTitle());
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Only the title and URL are copied over; the other VideoBean fields stay as
                    // the constructor leaves them.
                    BeanGame.VideoBean video = new BeanGame.VideoBean();
                    video.setTitle(item.getTitle());
                    video.setUrl(item.getUrl());
                    VideoPlayerActivity.start(activity, ivThumb, video, true);
                }
            });
        }
    }
}
