/*
 * Pages through a trade listing's media in a ViewPager: an optional video first, then its images.
 * setTradeData or setOrderData supplies the activity, image list and video URL, and must run
 * before the pager instantiates pages because the constructor sets no activity. Each TradePage
 * picks its URL from its position in its constructor and builds its content once; pages are cached
 * by position in pageViews and only detached on destroy. Image pages load through Glide and, in
 * land mode, get a blurred background. Tapping a video page starts playback, and tapping an image
 * opens the full-screen viewer on all images.
 */
package com.a3733.gamebox.adapter.pageradapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanTradeSnapShot;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoDetailActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.BlurUtils;
import app.util2.DisplayUtil2;

import cn.melsavio.libraries.photoviewer.PhotoItem;

public class TradeImageViewPagerAdapter extends PagerAdapter {

    /**
     * Read when an image finishes loading, so set it through setViewLandMode before pages load.
     */
    public boolean landMode;
    public Activity activity;
    public List<String> images;
    public String videoUrl;
    /**
     * Overwritten by every createPage call, image pages included, so it holds the player of the
     * most recently built page.
     */
    public JCVideoPlayerInner videoPlayer;
    public SparseArray<TradePage> pageViews;

    public TradeImageViewPagerAdapter() {
        pageViews = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // Images plus one slot when a video URL is set; for example 3 images and a video give 4
        // pages.
        int size = 0;
        size += (images == null ? 0 : images.size());
        if (!TextUtils.isEmpty(videoUrl)) {
            size += 1;
        }

        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page content is fixed at construction, so a cached page keeps the URL it was first built
        // with.
        TradePage view = pageViews.get(position);
        if (view == null) {
            view = new TradePage(activity, position);
            pageViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = pageViews.get(position);
        if (view != null) {
            container.removeView(view);
        }
    }

    public void setViewLandMode(boolean viewLandMode) {
        landMode = viewLandMode;
    }

    public void setOrderData(Activity activity, BeanXiaoHaoOrder bean) {
        this.activity = activity;
        BeanTradeSnapShot tradeSnapshot = bean.getTradeSnapshot();
        // Without a snapshot, the images from an earlier call stay in place.
        if (tradeSnapshot != null) {
            images = tradeSnapshot.getImages();
        }
        videoUrl = bean.getVideoUrl();
        notifyDataSetChanged();
    }

    public void setTradeData(Activity activity, BeanXiaoHaoTrade bean) {
        this.activity = activity;
        images = bean.getImages();
        videoUrl = bean.getVideoUrl();
        notifyDataSetChanged();
    }

    public JCVideoPlayerInner getVideoPlayer() {
        return videoPlayer;
    }

    public class TradePage extends LinearLayout {

        public TradePage(Context context, int position) {
            super(context);
            setOrientation(VERTICAL);
            // when a video exists it occupies the first page, images follow
            boolean hasVideo = !TextUtils.isEmpty(videoUrl);
            boolean isVideoPage = hasVideo && position == 0;
            // With a video, position 2 maps to images.get(1); without one, position 2 maps to
            // images.get(2).
            String url = isVideoPage ? videoUrl : images.get(hasVideo ? position - 1 : position);
            addView(createPage(url, isVideoPage), new LayoutParams(-1, -1));
        }

        public final View createPage(String url, boolean isVideo) {
            View view = View.inflate(activity, R.layout.item_view_pager_trade, null);
            videoPlayer = view.findViewById(R.id.videoPlayer);
            FrameLayout flImg = view.findViewById(R.id.flImg);
            ImageView ivBg = view.findViewById(R.id.ivBg);
            ImageView ivThumb = view.findViewById(R.id.ivThumb);

            // Playback progress saving is switched off through a static setting of the player
            // library before each page's player is configured.
            JCVideoPlayer.setSaveProgress(false);
            // Forwards the player's ready state to the detail screen's indicator when hosted by
            // XiaoHaoDetailActivity; in other activities it is ignored.
            videoPlayer.setOnVideoStatusListener(new JCVideoPlayerInner.VideoStatusListener() {
                @Override
                public void onVideoStatusChanged(boolean ready) {
                    if (activity instanceof XiaoHaoDetailActivity) {
                        ((XiaoHaoDetailActivity) activity).changeIndicator(ready);
                    }
                }
            });
            if (isVideo) {
                videoPlayer.setVisibility(VISIBLE);
                flImg.setVisibility(GONE);

                videoPlayer.setUp(url, 2);
                // The video URL itself is passed as the thumbnail source.
                videoPlayer.setThumb(url);
            } else {
                videoPlayer.setVisibility(GONE);
                flImg.setVisibility(VISIBLE);

                // DiskCacheStrategy.ALL caches both the original and the transformed image on
                // disk.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(url).apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // In land mode the image gets 25dp side margins and the blurred
                                // background is shown; otherwise the image fills the page and the
                                // background is hidden.
                                if (landMode) {
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivThumb.getLayoutParams();
                                    params.leftMargin = DisplayUtil2.dpToPx(25);
                                    params.rightMargin = DisplayUtil2.dpToPx(25);
                                    ivThumb.requestLayout();

                                    ivBg.setVisibility(VISIBLE);

                                    // a blurred small copy of the image fills the background
                                    Bitmap bitmap = null;
                                    // Only bitmap and GIF drawables yield a bitmap, with the first
                                    // frame used for a GIF; any other drawable type leaves the
                                    // background unset.
                                    if (resource instanceof BitmapDrawable) {
                                        bitmap = ((BitmapDrawable) resource).getBitmap();
                                    } else if (resource instanceof GifDrawable) {
                                        bitmap = ((GifDrawable) resource).getFirstFrame();
                                    }
                                    if (bitmap != null) {
                                        // Scaling down to 40x40 before blurring means the blur
                                        // works on 1600 pixels whatever the source size.
                                        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, false);
                                        Bitmap blur = BlurUtils.blurBitmap(activity, bitmap, 15f);
                                        ivBg.setImageBitmap(blur);
                                    }
                                } else {
                                    ivThumb.getLayoutParams().width = -1;
                                    ivThumb.getLayoutParams().height = -1;
                                    ivThumb.requestLayout();
                                    ivBg.setVisibility(GONE);
                                }
                                // Returning false lets Glide still put the drawable into ivThumb;
                                // the listener only adjusts layout and background.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Failures are left to Glide's default handling as well.
                                return false;
                            }
                        })
                        .into(ivThumb);
            }

            RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The player is looked up in this page's own view rather than through
                            // the videoPlayer field, which may belong to another page.
                            if (isVideo) {
                                ((JCVideoPlayerInner) view.findViewById(R.id.videoPlayer)).startVideo();
                            } else {
                                ArrayList<PhotoItem> photos = new ArrayList<>();
                                // Null entries are skipped, and the viewer opens at the index of
                                // this page's URL in images.
                                for (String image : images) {
                                    if (image == null)
                                        continue;

                                    photos.add(new PhotoItem(image));
                                }
                                ImageViewerActivity.start(activity, photos, images.indexOf(url));
                            }
                        }
                    });
            return view;
        }

    }

}
