package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Full-screen player for one video (a remote URL or a local file path) with the system media
 * controls. With autoPlay it starts at once; otherwise the cover picture shows until it is tapped.
 */
public class VideoPlayerActivity extends BaseActivity {

    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_AUTO_PLAY = "auto_play";

    public BeanGame.VideoBean video;
    public boolean autoPlay;
    public VideoView videoView;
    public ImageView ivCover;
    public int position;

    public static void start(Activity activity, View fromView, BeanGame.VideoBean video, boolean autoPlay) {
        if (activity == null || video == null || video.getUrl() == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        if (fromView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0,
                    fromView.getWidth(), fromView.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void initData() {
        video = (BeanGame.VideoBean) getIntent().getSerializableExtra(EXTRA_VIDEO);
        autoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (video == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivCover = new ImageView(this);
        ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(ivCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setTitle(video.getTitle());

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        String url = video.getUrl();
        // A path without a scheme is a local file.
        videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                position = 0;
            }
        });

        if (autoPlay || video.getThumb() == null) {
            play();
        } else {
            Glide.with(this).load(video.getThumb()).into(ivCover);
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play();
                }
            });
        }
    }

    public final void play() {
        ivCover.setVisibility(View.GONE);
        videoView.seekTo(position);
        videoView.start();
    }

    @Override
    public void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
