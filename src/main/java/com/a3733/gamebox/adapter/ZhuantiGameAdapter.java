/*
 * Renders games as list rows with a wide thumbnail, icon, title, tags and a download button; a tap
 * on the thumbnail plays the game's video if it has one, and a tap elsewhere opens the game's
 * detail page. The width-to-height ratio of the thumbnail comes from the first game of each added
 * batch. Each view holder reads that ratio once, when it is created, to size its thumbnail and
 * play button. So holders made before a batch arrives keep the default ratio.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.etc.VideoPlayerActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.GameViewBinder;

import app.util2.DisplayUtil2;

public class ZhuantiGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Width and height of the screen. Only the width (index 0) is used, as the base for thumbnail
     * sizes.
     */
    public final int[] screenSize = DisplayUtil2.getScreenSize(activity);
    /**
     * Width divided by height for the thumbnail area. It stays 2.25 until addItems finds a first
     * item.
     */
    public double scale = 2.25;

    public ZhuantiGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void addItems(List<BeanGame> list, boolean isRefresh) {
        // The ratio is taken from item 0 after the batch is stored. On a refresh that is the new
        // batch's first game; on an append it stays the first game of the whole list.
        super.addItems(list, isRefresh);
        BeanGame game = getItem(0);
        if (game != null) {
            scale = game.getScale();
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_zhuanti_game));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutThumb)
        View layoutThumb;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.viewPlayer)
        View viewPlayer;

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // thumb height follows the width-to-height scale of the list
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) layoutThumb.getLayoutParams();
            int tw = screenSize[0] - lp.leftMargin - lp.rightMargin;
            // For example, a 1080 px screen with no side margins and a scale of 2.25 gives tw 1080
            // and th 480.
            int th = (int) (tw / scale);
            DisplayUtil2.setViewHeight(layoutThumb, th);

            // The play button is a square about 1/2.3 of the thumbnail height. With th 480 this
            // gives (int) 208.69 = 208 px per side.
            int pSize = (int) (th / 2.3f);
            DisplayUtil2.setViewSize(viewPlayer, pSize, pSize);
        }

        public final void bindThumb(BeanGame game, String imgUrl) {
            // Shown again here because onBind hides it for games without an image, and holders are
            // reused.
            layoutThumb.setVisibility(View.VISIBLE);
            final String videoUrl = game.getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                ImageLoader.loadPlain(activity, imgUrl, ivThumb);
                viewPlayer.setVisibility(View.GONE);
                // With no video, the thumbnail stops taking taps, so they reach the row and open
                // the detail page.
                layoutThumb.setClickable(false);
            } else {
                ImageLoader.loadPlain(activity, imgUrl, ivThumb);
                viewPlayer.setVisibility(View.VISIBLE);
                // throttleFirst keeps only the first tap in any 500 ms window, so a quick double
                // tap starts one player. ivThumb is passed as the view the player opens from.
                RxView.clicks(layoutThumb).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BeanGame.VideoBean videoBean = new BeanGame.VideoBean();
                        videoBean.setTitle(game.getTitle());
                        videoBean.setUrl(videoUrl);
                        VideoPlayerActivity.start(activity, ivThumb, videoBean, false);
                    }
                });
            }
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);
            // The title image is preferred; the video cover is the fallback. If both are empty,
            // the thumbnail area is hidden.
            String imgUrl = TextUtils.isEmpty(game.getTitleimg())
                    ? game.getVideoThumb() : game.getTitleimg();
            if (TextUtils.isEmpty(imgUrl)) {
                layoutThumb.setVisibility(View.GONE);
            } else {
                bindThumb(game, imgUrl);
            }

            // Null arguments are views this row layout does not have.
            GameViewBinder.bindGame(activity, game, ivGameIcon,
                    tvTitle, null, tvBriefContent, layoutTag,
                    tvOtherInfo, null, null, null);

            downloadButton.init(activity, game);

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The thumbnail is shared with the detail page only when it shows the title
                    // image. A thumbnail that fell back to the video cover, or a hidden one, is
                    // not passed.
                    ImageView transView = isTextEmpty(game.getTitleimg()) ? null : ivThumb;
                    GameDetailActivity.start(activity,
                            game, ivGameIcon, transView, game.getTitleimg());
                }
            });
        }
    }
}
