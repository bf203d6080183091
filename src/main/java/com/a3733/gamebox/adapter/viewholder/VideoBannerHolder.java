package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.AppPrefs;

import util.GameIconBinder;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

/**
 * Banner row with an inline video player above the game's icon, discount, title and description.
 * The video is set up only when the holder is bound to a different game, but the text fields are
 * refreshed on every bind.
 */
public class VideoBannerHolder extends CommonBaseHolder {

    public boolean hasVideo;
    /**
     * Set after the first bind, so later binds of this holder to the same game skip video setup
     * and leave the player as it is.
     */
    public boolean videoBound;
    private BeanGame videoGame;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivIconTag)
    ImageView ivIconTag;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.videoPlayer)
    JCVideoPlayerInner videoPlayer;
    /**
     * The player height is this fraction of its width. It is applied once in the constructor.
     */
    public float videoAspectRatio = 0.5635F;
    /**
     * Read once in the constructor. A later change of network or setting does not reach a holder
     * that already exists.
     */
    public boolean wifiAutoPlay;
    public boolean autoPlay;


    public VideoBannerHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(activity, adapter, LayoutInflater.from(activity).inflate(R.layout.holder_video_banner, parent, false));
        // Sizes the player from the screen width less 30dp. For example, a 1080px screen at 3x
        // density gives w = 1080 - 90 = 990, so the height is (int)(990 * 0.5635) = 557.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        int w = DisplayUtil2.getScreenSize(this.activity)[0] - DisplayUtil2.dpToPx(30.0F);
        layoutParams.width = w;
        layoutParams.height = (int) (w * videoAspectRatio);
        videoPlayer.requestLayout();
        wifiAutoPlay = NetworkUtils2.isWifi(activity);
        autoPlay = AppPrefs.getInstance().isAutoPlayVideo();
    }



    @Override
    public void onBind(int position) {
        BeanCommon beanCommon = adapter.getItem(position);
        BeanGame game = beanCommon.getGame();

        // Everything in this block runs on the first bind and whenever the holder is bound to a
        // different game. Rebinding the same game leaves the player as it is.
        if (!videoBound || videoGame != game) {
            videoGame = game;
            hasVideo = !TextUtils.isEmpty(game.getVideoUrl());
            // 设置视频地址、标题
            videoPlayer.setUp(game.getVideoUrl(), 2, game.getTitle());
            // 设置封面
            videoPlayer.setThumb(game.getVideoThumb());
            videoBound = true;

            // WiFi + 用户设置中自动播放的情况下自动播放
            if (wifiAutoPlay && autoPlay) {
                videoPlayer.startVideo();
            }
        }

        // 游戏图标
        ImageLoader.loadPlain(activity, game.getTitlepic(), ivIcon);
        // 折扣
        String discount = game.getDiscount();
        if (TextUtils.isEmpty(discount)) {
            // INVISIBLE rather than GONE keeps the discount's space in the layout. It also makes
            // isShown() false, so the click handler below passes null for it.
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount);
        }
        // 完整游戏名
        GameIconBinder.bindTitle(tvTitle, ivIconTag, game);

        // 描述
        tvDesc.setText(game.getYxftitle());


        downloadButton.init(activity, game);

        // Clicks within 500 ms of the last accepted one are dropped, so a double tap opens the
        // detail screen only once.
        RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(activity, game, ivIcon, null,
                                tvDiscount.isShown() ? tvDiscount : null, null);
                    }
                });
    }
}
