/*
 * Lays out a game's screenshots as fixed-height image cards followed by one show-more footer, and
 * drives an optional video player through the shared JCMediaManager player. setData loads the URLs
 * and the video bean, then refreshes the list. getItemCount, getItemViewType and getItem reserve
 * the last position for the footer. The video holder publishes its player to the adapter field,
 * which release, clearFullScreen and setVideoTotalyShow act on; playback starts or pauses with
 * visibility only while autoPlay is set and the activity is not in sensor landscape.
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

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.AppPrefs;
import app.user.HomeConfig;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

import app.image.ImageLoader;

public class CwbGameScreenshotsAdapter extends HMBaseAdapter<PhotoItem> {

    /**
     * These are set as view tags in onBind, so a caller can tell the video and footer rows apart
     * by their views.
     */
    public static final String TAG_VIDEO = "video";
    public static final String TAG_FOOTER = "footer";

    /**
     * While this is false, onShowChange returns at once and setVideoTotalyShow forwards only a
     * hide.
     */
    public boolean autoPlay;
    public boolean videoTotallyShow = true;
    public OnItemClickListener itemClickListener;
    public JCVideoPlayerInner videoPlayer;
    public BeanGame.VideoBean videoBean;
    public boolean enablePadding = false;

    public float aspectRatio = 9f / 16f;
    /**
     * Field initializers run after super(activity), so activity is already set when the screen
     * size is read.
     */
    public final int[] screenSize = DisplayUtil2.getScreenSize(activity);
    /**
     * Both flags are read once in the constructor; later network or preference changes do not
     * update them.
     */
    public boolean wifiConnected;
    public boolean autoPlayEnabled;

    public CwbGameScreenshotsAdapter(Activity activity) {
        super(activity);
        // footerEnabled is cleared here, and the footer slot is instead counted by getItemCount
        // below.
        footerEnabled = false;
        wifiConnected = NetworkUtils2.isWifi(activity);
        autoPlayEnabled = AppPrefs.getInstance().isAutoPlayVideo();
    }

    // one extra slot for the footer
    @Override
    public int getItemCount() {
        // Example: three screenshots give a count of 4, with position 3 as the footer.
        return super.getItemCount() + 1;
    }

    public boolean hasVideo() {
        return videoBean != null && !isEmptyText(videoBean.getUrl());
    }

    @Override
    public int getItemViewType(int position, PhotoItem item) {
        if (position == getItemCount() - 1) {
            return ViewType.footerViewType;
        } else {
            return ViewType.itemViewType;
        }
    }

    @Override
    public PhotoItem getItem(int position) {
        int count = getItemCount();
        // The footer slot has no PhotoItem, so null is returned for it.
        if (position == count - 1) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        HMBaseViewHolder viewHolder;
        switch (viewType) {
            case ViewType.itemViewType:
                viewHolder = new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
                break;
            case ViewType.videoViewType:
                viewHolder = new VideoPlayerHolder(inflateView(parent, R.layout.item_game_screenshots_video));
                break;
            case ViewType.footerViewType:
                viewHolder = new FooterHolder(inflateView(parent, R.layout.item_game_screenshots_footer));
                break;
            default:
                viewHolder = new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
                break;
        }
        return viewHolder;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.paddingLeft)
        View paddingLeft;
        @BindView(R.id.paddingRight)
        View paddingRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Example: on a 1080 px screen at density 3, 107 dp is 321 px, so (1080 − 321) ×
            // 0.5625 = 426.9, truncated to a card height of 426 px.
            int width = (int) ((screenSize[0] - DisplayUtil2.dpToPx(107.0F)) * aspectRatio);
            DisplayUtil2.setViewHeight(itemView, width);
        }

        @Override
        public void onBind(int position) {
            PhotoItem item = getItem(position);
            paddingLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // When padding is enabled, the right spacer keeps whatever visibility the layout or an
            // earlier bind gave it.
            if (!enablePadding) {
                paddingRight.setVisibility(isFooterPosition(position) ? View.VISIBLE : View.GONE);
            }
            ImageLoader.loadUrlWithPlaceholder(activity, ImageLoader.buildUrl(item.getThumbUrl()), imageView, R.drawable.shape_game_detail_empty_img);
            RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The position is read at click time, so it stays correct if rows have
                            // moved since binding.
                            int i = getAdapterPosition();
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(layoutItem, i);
                            }
                        }
                    });
        }
    }

    public class VideoPlayerHolder extends HMBaseViewHolder {

        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;

        public VideoPlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Publishes this player to the adapter so that release, clearFullScreen and the
            // visibility methods can reach it; a video holder created later replaces it.
            CwbGameScreenshotsAdapter.this.videoPlayer = videoPlayer;

            ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
            lp.width = screenSize[0] - DisplayUtil2.dpToPx(107.0F);
            // The same width and 9/16 height as the screenshot cards, so video and images line up.
            lp.height = (int) (lp.width * aspectRatio);
            videoPlayer.requestLayout();
            // videoBean must be non-null whenever this holder is created, because setUp reads its
            // URL and title here rather than in onBind.
            videoPlayer.setUp(videoBean.getUrl(), 2, videoBean.getTitle());
            videoPlayer.setThumb(videoBean.getThumb());
        }

        @Override
        public void onBind(int position) {
            itemView.setTag(TAG_VIDEO);
        }
    }

    public class FooterHolder extends HMBaseViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);

            // Taps on the show-more icon within 500 ms of an accepted one are dropped, and with no
            // listener a tap does nothing.
            RxView.clicks(itemView.findViewById(R.id.iv_show_more)).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (itemClickListener != null) {
                                itemClickListener.onShowMore();
                            }
                        }
                    });
        }

        @Override
        public void onBind(int position) {
            itemView.setTag(TAG_FOOTER);
        }
    }

    public void release() {
        if (videoPlayer != null) {
            videoPlayer.restoreVolume();
        }
    }

    public void clearFullScreen() {
        if (videoPlayer != null) {
            videoPlayer.clearFullScreen();
        }
    }

    public void setVideoTotalyShow(boolean videoTotallyShow) {
        // In sensor landscape the call is ignored entirely, including storing the flag.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }
        this.videoTotallyShow = videoTotallyShow;
        // A hide is always forwarded; a show is forwarded only when autoPlay is on, and otherwise
        // the flag is just stored.
        if (!videoTotallyShow || autoPlay) {
            if (videoPlayer != null) {
                videoPlayer.setIsTotallyShow(videoTotallyShow);
            }
            onShowChange(videoTotallyShow);
        }
    }

    public void onShowChange(boolean isVisible) {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }
        if (videoBean == null) {
            return;
        }
        if (!autoPlay) {
            return;
        }
        if (isVisible) {
            if (!videoTotallyShow) {
                return;
            }
            // A pause made by the user is respected, so coming back into view does not restart
            // that video.
            if (videoPlayer != null && videoPlayer.isUserPause()) {
                return;
            }
            // The shared player is started only when it is not released, present and idle; any
            // exception is swallowed, so a visibility change never throws.
            try {
                if (autoPlay && !JCMediaManager.instance().isReleased() && JCMediaManager.instance().mediaPlayer != null) {
                    if (!JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.start();
                    }
                }
            } catch (Exception e) {
            }
        } else {
            try {
                // Hiding pauses the shared player if it is playing, even when videoPlayer is null.
                if (!JCMediaManager.instance().isReleased() && JCMediaManager.instance().mediaPlayer != null) {
                    if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.pause();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void setData(BeanGame item) {
        // When the home config hides video, videoBean is cleared, so hasVideo and onShowChange
        // treat the game as having none.
        if (HomeConfig.getInstance().isShowVideo()) {
            videoBean = item.getVideo();
            if (videoBean != null) {
                videoBean.setTitle(item.getTitle());
            }
        } else {
            videoBean = null;
        }

        // Screenshots are rebuilt from scratch and null or empty URLs are skipped, so ["a", "",
        // "b"] yields two cards plus the footer.
        items.clear();
        BeanGame.MorepicBean morepic = item.getMorepic();
        if (morepic != null) {
            List<String> big = morepic.getBig();
            if (big != null) {
                for (String url : big) {
                    if (!TextUtils.isEmpty(url)) {
                        items.add(new PhotoItem(url));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);

        void onShowMore();
    }

    public interface ViewType {
        int videoViewType = 1;
        int itemViewType = 2;
        int footerViewType = 3;
    }
}
