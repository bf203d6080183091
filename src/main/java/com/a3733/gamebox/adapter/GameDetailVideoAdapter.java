/*
 * Lists a game's recommended videos; each row holds an embedded player sized from the screen
 * width, a thumbnail and a title. Binding sets up the player with the item's stream. Right after
 * the item list is replaced, the first row may start playing on its own, depending on network type
 * and the auto-play preference. The first holder's player is kept in the adapter so releaseVideo
 * can restore its volume. Taps on the thumbnail overlay or on the row open the recommendation
 * screen with the whole list and the page stored by setPage.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.ui.video.VideoRecommendByIdActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.AppPrefs;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

public class GameDetailVideoAdapter extends HMBaseAdapter<JBeanVideoRecommendById.DataBean.ListBean> {

    /**
     * Page number passed to the recommendation screen along with the items; it is set from outside
     * through setPage.
     */
    public int page;
    /**
     * Player container height as a fraction of the row width.
     */
    public float heightRatio = 0.5635f;
    public float widthRatio = 1.5238f;
    public BeanGame game;
    /**
     * Player of the first holder that binds; later holders never replace it.
     */
    public JCVideoPlayerInner videoPlayer;

    public GameDetailVideoAdapter(Activity activity, BeanGame game) {
        super(activity);
        this.game = game;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_detail_video));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.llVideo)
        View llVideo;
        @BindView(R.id.tvVideoTitle)
        TextView tvVideoTitle;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;
        @BindView(R.id.layoutContainer)
        ViewGroup layoutContainer;
        @BindView(R.id.img)
        View img;

        public int width;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Row width is the screen width less 20 dp.
            width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(20.0F);
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the layout params exist. Example: on a 1080 px screen where 20 dp
                    // is 60 px, 1020 times 0.5635 is 574.77, which is truncated to 574 px.
                    layoutContainer.getLayoutParams().height = (int) (width * heightRatio);
                }
            });
            imgThumb.setAdjustViewBounds(true);
            // A static player setting: playback position is not saved between plays.
            JCVideoPlayer.setSaveProgress(false);
        }

        @Override
        public void onBind(final int position) {
            final JBeanVideoRecommendById.DataBean.ListBean item = getItem(position);

            if (GameDetailVideoAdapter.this.videoPlayer == null) {
                GameDetailVideoAdapter.this.videoPlayer = videoPlayer;
            }

            //给视频赋值播放
            final String snapshot = item.getSnapshot();
            // The MP4 address is preferred; when it is empty, the generic URL is used instead.
            final String url = !TextUtils.isEmpty(item.getVodMp4()) ? item.getVodMp4() : item.getUrl();

            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.setUp(url, 1, item.getTitle());
                    videoPlayer.setThumb(snapshot);

                    // Only row 0 right after a list replacement auto-plays, and the flag is
                    // cleared so that rebinding that row later does not restart playback.
                    if (position == 0 && itemsReplaced) {
                        itemsReplaced = false;
                        // Wi-Fi always qualifies, mobile data only with the auto-play preference
                        // on, and in both cases the player must be visible.
                        boolean isWIFI = NetworkUtils2.isWifi(activity);
                        boolean isMobile = NetworkUtils2.isMobile(activity);
                        boolean autoPlayVideo = AppPrefs.getInstance().isAutoPlayVideo();
                        // 手机流量下按设置自动播放，WiFi 下直接播放
                        if ((isMobile && autoPlayVideo || isWIFI) && videoPlayer.getVisibility() == View.VISIBLE) {
                            videoPlayer.startVideo();
                        }
                    }
                }
            });

            ImageLoader.loadRounded(activity, item.getSnapshot(), imgThumb, 1.0F, R.drawable.shape_place_holder);

            //标题
            tvVideoTitle.setText(item.getTitle());

            // The overlay and the row open the same screen; the overlay lets through one tap per
            // 500 ms, the row one per 1000 ms.
            RxView.clicks(img)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            openVideoRecommend(activity, position, item);
                        }
                    });

            RxView.clicks(llVideo)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            openVideoRecommend(activity, position, item);
                        }
                    });

        }

        /**
         * Passes the tapped position together with the full current item list and the stored page.
         */
        public final void openVideoRecommend(Activity activity, int position, JBeanVideoRecommendById.DataBean.ListBean item) {
            VideoRecommendByIdActivity.start(activity, 4, position, item,
                    getItems(), GameDetailVideoAdapter.this.getPage());
        }

    }

    /**
     * Only the volume is restored; the player is not stopped here, and nothing happens before any
     * row has bound.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.restoreVolume();
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
