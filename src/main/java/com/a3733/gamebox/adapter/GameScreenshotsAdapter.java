/*
 * Shows a game's screenshots, with an optional video player in the first slot. When hasVideo() is
 * true, adapter position 0 is the video row and screenshot i sits at position i + 1, so
 * getItemCount, getItem and the click handler all shift by one. setData fills the video and the
 * list of image URLs, then redraws. The video row stores its player in the adapter so
 * clearFullScreen, release, setVideoTotalyShow and onShowChange can reach it. onShowChange pauses
 * or resumes the shared JCMediaManager player from the videoVisible and videoTotallyShow flags.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameScreenshotsAdapter extends HMBaseAdapter<PhotoItem> {

    public final static String TAG_VIDEO = "video";

    public boolean enablePadding = false;

    public interface ViewType {
        int TYPE_VIDEO = 1;
        int TYPE_IMAGE = 2;
    }


    public BeanGame.VideoBean video;
    /**
     * Set from outside this class; while false, onShowChange does nothing and
     * setVideoTotalyShow(true) returns before touching the player.
     */
    public boolean videoVisible;

    /**
     * Last value passed to setVideoTotalyShow; onShowChange will not resume playback while it is
     * false.
     */
    public boolean videoTotallyShow = true;

    /**
     * Height is width times 0.5625; a 759 px wide player gets (int) 426.9 = 426 px.
     */
    public float aspectRatio = 9 / 16f; // 高宽比（高:宽）

    /**
     * Computed during field initialisation, which runs after super(activity) returns.
     */
    public final int[] screenSize = DisplayUtil2.getScreenSize(activity);

    public boolean isPad;
    public boolean isMember;

    public interface ItemClickListener {
        void onItemClick(View sharedView, int position);
    }

    public ItemClickListener itemClickListener;

    /**
     * Null until a VideoPlayerHolder is created, which is why every use checks it first.
     */
    public JCVideoPlayerInner videoPlayer;

    public void setOnItemClickedListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GameScreenshotsAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;
        isPad = NetworkUtils2.isWifi(activity);
        isMember = AppPrefs.getInstance().isAutoPlayVideo();
    }

    @Override
    public int getItemViewType(int position, PhotoItem item) {
        if (position == 0 && hasVideo()) {
            return ViewType.TYPE_VIDEO;
        } else {
            return ViewType.TYPE_IMAGE;
        }
    }

    public void clearFullScreen() {
        if (videoPlayer != null) {
            videoPlayer.clearFullScreen();
        }
    }

    public class VideoPlayerHolder extends HMBaseViewHolder {

        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;

        public VideoPlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Exposes this row's player to the adapter-level methods that pause, resume, restore
            // volume or leave fullscreen.
            GameScreenshotsAdapter.this.videoPlayer = videoPlayer;

            ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
            // Width is the screen width less 107 dp; the image rows use the same formula so every
            // slot has the same height.
            params.width = screenSize[0] - DisplayUtil2.dpToPx(107);
            params.height = (int) (params.width * aspectRatio);
            videoPlayer.requestLayout();
            // video is non-null here because this holder is only created for TYPE_VIDEO, which
            // requires hasVideo().
            videoPlayer.setUp(video.getUrl(), 2, video.getTitle());
            videoPlayer.setThumb(video.getThumb());
        }

        @Override
        public void onBind(int position) {
            itemView.setTag(TAG_VIDEO);
        }
    }


    @Override
    public int getItemCount() {
        return hasVideo() ? super.getItemCount() + 1 : super.getItemCount();
    }


    public boolean hasVideo() {
        // A video with a null or empty URL counts as no video, so it takes no slot.
        return video != null && !isEmptyText(video.getUrl());
    }

    @Override
    public PhotoItem getItem(int position) {
        if (hasVideo()) {
            if (position == 0) {
                // The video slot has no PhotoItem, so callers must not use the result at position
                // 0 when a video is present.
                return null;
            }
            return super.getItem(position - 1);
        } else {
            return super.getItem(position);
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == ViewType.TYPE_VIDEO) {
            return new VideoPlayerHolder(inflateView(parent, R.layout.item_game_screenshots_video));
        } else {
            return new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.paddingLeft)
        View paddingLeft;
        @BindView(R.id.layoutItem)
        View layoutItem;

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.paddingRight)
        View paddingRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int height = (int) ((screenSize[0] - DisplayUtil2.dpToPx(107)) * aspectRatio);
            DisplayUtil2.setViewHeight(itemView, height);

        }

        public void onBind(int position) {
            PhotoItem item = getItem(position);

            // With a video, image rows start at position 1, so the left padding shows only when
            // there is no video.
            paddingLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // When enablePadding is true the right padding's visibility is left as the layout set
            // it.
            if (!enablePadding) {
                paddingRight.setVisibility(isFooterPosition(position) ? View.VISIBLE : View.GONE);
            }

            ImageLoader.loadUrlWithPlaceholder(activity, ImageLoader.buildUrl(item.getThumbUrl()),
                    imageView, R.drawable.shape_game_detail_empty_img);

            // A new throttled click subscription is made on each bind; taps within 500 ms of the
            // first are dropped.
            RxView.clicks(layoutItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int adapterPosition = getAdapterPosition();
                            // Converts the adapter position to an index into the screenshot list;
                            // with a video, adapter position 3 reports index 2.
                            adapterPosition = hasVideo() ? adapterPosition - 1 : adapterPosition;
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(layoutItem, adapterPosition);
                            }
                        }
                    });
        }
    }

    public void onShowChange(boolean isShow) {
        // Does nothing while the activity is forced to sensor landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }
        if (video == null || !videoVisible) {
            return;
        }
        if (isShow) {
            if (!videoTotallyShow) {
                return;
            }
            // A video the user paused is not restarted automatically.
            if (videoPlayer != null && videoPlayer.isUserPause()) {
                return;
            }
            // Errors from the shared media player are swallowed so a visibility change never
            // crashes the list.
            try {
                if (videoVisible && !JCMediaManager.instance().isReleased()
                        && JCMediaManager.instance().mediaPlayer != null &&
                        !JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.start();
                }
            } catch (Exception ignored) {
            }
        } else {
            try {
                if (!JCMediaManager.instance().isReleased()
                        && JCMediaManager.instance().mediaPlayer != null &&
                        JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.pause();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void release() {
        if (videoPlayer != null) {
            videoPlayer.restoreVolume();
        }
    }

    /**
     * The video is dropped when HomeConfig turns videos off; its title is overwritten with the
     * game title.
     */
    public void setData(BeanGame game) {
        if (HomeConfig.getInstance().isShowVideo()) {
            video = game.getVideo();
            if (video != null) {
                video.setTitle(game.getTitle());
            }
        } else {
            video = null;
        }

        // Old screenshots are cleared first; null or empty "big" URLs are skipped.
        items.clear();

        BeanGame.MorepicBean morepic = game.getMorepic();
        if (morepic != null) {
            List<String> bigs = morepic.getBig();
            if (bigs != null) {
                for (String big : bigs) {
                    if (!TextUtils.isEmpty(big)) {
                        items.add(new PhotoItem(big));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }


    /**
     * The flag is stored before the early return, so a later onShowChange still sees it even if
     * the video row is not visible yet.
     */
    public void setVideoTotalyShow(boolean isShow) {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }
        videoTotallyShow = isShow;
        if (isShow && !videoVisible) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.setIsTotallyShow(isShow);
        }
        onShowChange(isShow);
    }
}
