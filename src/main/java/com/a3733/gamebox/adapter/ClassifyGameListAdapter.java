package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCouponGame;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.bean.local.LocalBeanNewsTime;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.GameDetailStrategyActivity;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.a3733.gamebox.ui.video.VideoRecommendByIdActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.AppPrefs;
import app.user.DbManager;
import app.user.HomeConfig;
import app.user.UmengAnalytics;

import app.util.DecimalMath;
import app.util.AppNavigator;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

public class ClassifyGameListAdapter extends HMBaseAdapter<BeanGame> {

    public static final int VIEW_TYPE_LINE = 1111;
    public static final int VIEW_TYPE_RECOMMEND = 1112;
    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;
    public boolean autoPlayFlag;
    public int type;
    public JCVideoPlayerInner currentVideoPlayer;
    /**
     * This is the cover height to width ratio, applied to the container width minus 20dp of
     * horizontal padding. A 360px width on a density-1 screen gives (360 - 20) * 0.5635, which is
     * about 191px.
     */
    public float coverRatio = 0.5635f;

    public ClassifyGameListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame bean) {
        return bean.getViewType();
    }

    /**
     * The newsId parameter is not read. The id that gets checked comes from the sorted news list.
     */
    public final boolean hasUnreadNews(BeanGame game, LocalBeanNewsTimeDao newsTimeDao, String newsId) {
        if (game == null ) return false;

        // Null or empty groups are skipped. When no news is left at all, the game is treated as
        // having nothing unread.
        List<List<BeanNews>> newsGroups = game.getNewsGroups();
        if (newsGroups == null || newsGroups.isEmpty()) return false;

        List<BeanNews> newsList = new ArrayList<>();
        for (List<BeanNews> group : newsGroups) {
            if (group == null || group.isEmpty()) continue;
            newsList.addAll(group);
        }
        if (newsList.isEmpty()) return false;

        // The comparator returns only 1 or 0 for items of the same class name, never a negative
        // value, so its order is not consistent. The sort can throw if a merge detects the
        // contract break, and the first item is not guaranteed to be the newest.
        Collections.sort(newsList, new Comparator<BeanNews>() {
            @Override
            public int compare(BeanNews o1, BeanNews o2) {
                if (o1.getClassName().compareTo(o2.getClassName()) == 0) {
                    return o1.getNewstime() > o2.getNewstime() ? 1 : 0;
                }
                // Class id "22" sorts ahead of everything and "strategy" comes next, but only when
                // the two class names differ. The MIN_VALUE and MAX_VALUE returns only act as
                // signs here.
                if ("22".equals(o1.getClassid())) {
                    return Integer.MIN_VALUE;
                }
                if ("22".equals(o2.getClassid())) {
                    return Integer.MAX_VALUE;
                }

                if (activity.getString(R.string.strategy).equals(o1.getClassName())) {
                    return Integer.MIN_VALUE + 1;
                }
                if (activity.getString(R.string.strategy).equals(o2.getClassName())) {
                    return Integer.MAX_VALUE - 1;
                }

                return o1.getNewstime() > o2.getNewstime() ? 1 : 0;
            }
        });

        // Only the first item after sorting is checked against the stored click times. Other news
        // in the groups never affects the result.
        BeanNews news = newsList.get(0);
        String myNewsId = news.getId();
        long newsStartTime = news.getStartTime();
        long clickTime = 0;
        long curTime = System.currentTimeMillis();
        // Every stored click record is loaded and scanned one by one on each bind, so the cost
        // grows with the number of records.
        List<LocalBeanNewsTime> newsTimes = newsTimeDao.queryBuilder().list();
        if (newsTimes != null) {
            for (LocalBeanNewsTime bean : newsTimes) {
                // Calling equals on myNewsId throws if the top news item has a null id.
                if (bean != null && myNewsId.equals(bean.getBeanNewsId())) {
                    clickTime = bean.getUserClickTime();
                    break;
                }
            }
        }

        // Unread when there is no click record for the top item, or when the current time in
        // seconds is still before its start time. The start time is compared in seconds, so it
        // must stay in seconds and not milliseconds.
        return clickTime == 0 || curTime / 1000 < newsStartTime;
    }

    public final boolean bindCouponText(BeanCouponGame couponGame, TextView tvCoupon, TextView tvCouponInfo) {
        boolean hasCash = true;
        int count = 0;
        BigDecimal sumBg = new BigDecimal(0);
        if (HomeConfig.getInstance().isShowCoupon()) {
            // When coupons are on, a game that has both counts at zero contributes nothing. Each
            // of the two coupon kinds is added only when its own count is above zero.
            if (couponGame != null && !(couponGame.getCount() == 0 && couponGame.getsCount() == 0)) {
                if (couponGame.getCount() > 0) {
                    // Sums are added as decimal strings through BigDecimal, so no float rounding
                    // happens. For example, 5.5 plus 10 shows as ¥15.5.
                    sumBg = DecimalMath.add2(sumBg.toString(), couponGame.getSum());
                    count = couponGame.getCount();
                }
                if (couponGame.getsCount() > 0) {
                    sumBg = DecimalMath.add2(sumBg.toString(), couponGame.getsSum());
                    count += couponGame.getsCount();
                }
            }
        }
        // A positive total with a count of zero, or any count with a total that is not positive,
        // falls back to the gift-pack text.
        if (!DecimalMath.isPositive(sumBg.toString()) || count == 0) {
            hasCash = false;
        }

        if (hasCash) {
            tvCoupon.setText(R.string.cash_coupon);
            // The amount is drawn red and the count grey in HTML, for example "¥15.5" followed by
            // the text for a total of 3.
            tvCouponInfo.setText(Html.fromHtml("<font color=#FF354D>¥" + sumBg + activity.getString(R.string.yuan) + "</font>" + "<font color=#888888>" + activity.getString(R.string.common) + count + activity.getString(R.string.zhang) + "</font>"));
        } else {
            tvCoupon.setText(R.string.value_pack);
            tvCouponInfo.setText(R.string.my_exclusive_gift_bag);
        }

        // The caller uses the returned flag to choose whether a coupon click opens the coupon list
        // or the gift page.
        return hasCash;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every view type other than the line, including VIEW_TYPE_RECOMMEND, gets the plain
        // ViewHolder layout here. GameRecommendHolder is never built in this method.
        if (viewType == VIEW_TYPE_LINE) {
            return new LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        }
        return new ViewHolder(inflateView(parent, R.layout.item_classify_game));
    }

    /**
     * This only restores the volume on the remembered player. It does not stop playback.
     */
    public void releaseVideo() {
        if (currentVideoPlayer != null) {
            currentVideoPlayer.restoreVolume();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivRank)
        ImageView ivRank;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame itemGame = getItem(position);

            // Views are recycled, so every branch below has to reset all the state it changes.
            // Otherwise colors and backgrounds from the top three rows would leak into later rows.
            layoutBtn.setVisibility(View.GONE);

            // Class id "40" items always show a numeric rank, and the first three positions get
            // their own colors. These items are never given the image badge that other classes use
            // for the top three.
            if ("40".equals(itemGame.getClassid())) {
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(String.valueOf(position + 1));
                switch (position) {
                    case 0:
                        tvRank.setTextColor(0xFFFF5757);
                        tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 1:
                        tvRank.setTextColor(0xFFFFA800);
                        tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 2:
                        tvRank.setTextColor(0xFF577CFF);
                        tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    default:
                        tvRank.setTextColor(0xFF797979);
                        tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        break;
                }
                ivRank.setVisibility(View.GONE);
                layoutItem.setBackgroundDrawable(null);
                tvTitle.setTextColor(Color.BLACK);
                tvSubTitle.setTextColor(Color.parseColor("#FE6600"));
                tvSubTitle.setBackgroundResource(R.drawable.bg_sub_title);

                GameViewBinder.bindGame(activity, itemGame, ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                        layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag);

                tvOtherInfo.setVisibility(View.VISIBLE);
                tvOtherInfo.setText(itemGame.getSizeA());
                // The padding is cleared and a layout requested so that the uploader nickname
                // lines up with the icon.
                tvBriefContent.setPadding(0, 0, 0, 0);
                tvBriefContent.requestLayout();

                //up主信息展示
                ivAvatar.setVisibility(View.VISIBLE);
                // With no uploader info, the brief text stays as the binder left it.
                if (itemGame.getUpInfo() != null) {
                    tvBriefContent.setTextColor(Color.DKGRAY);
                    tvBriefContent.setText(itemGame.getUpInfo().getNickname());
                }
            } else {
                ivAvatar.setVisibility(View.GONE);
                tvBriefContent.setText("");
                tvRank.setTextColor(0xFF797979);
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                switch (position) {
                    case 0:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.mipmap.iv_class_rank_one);
                        layoutItem.setBackgroundResource(R.drawable.shape_gradient_orange_r16);
                        tvTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setBackgroundResource(R.drawable.bg_sub_title_white);
                        // The top three rows use bindGameInfo with white text over a gradient
                        // background. The brief color is set after binding so the binder cannot
                        // override it.
                        GameViewBinder.bindGameInfo(activity, itemGame, ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                                layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag, true, 2);
                        tvBriefContent.setTextColor(0xFFFFFFFF);
                        break;
                    case 1:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.mipmap.iv_class_rank_two);
                        layoutItem.setBackgroundResource(R.drawable.shape_gradient_gray_r16);
                        tvTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setBackgroundResource(R.drawable.bg_sub_title_white);
                        GameViewBinder.bindGameInfo(activity, itemGame, ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                                layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag, true, 2);
                        tvBriefContent.setTextColor(0xFFFFFFFF);
                        break;
                    case 2:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.mipmap.iv_class_rank_three);
                        layoutItem.setBackgroundResource(R.drawable.shape_gradient_yellow_r16);
                        tvTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setTextColor(0xFFFFFFFF);
                        tvSubTitle.setBackgroundResource(R.drawable.bg_sub_title_white);
                        GameViewBinder.bindGameInfo(activity, itemGame, ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                                layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag, true, 2);
                        tvBriefContent.setTextColor(0xFFFFFFFF);
                        break;
                    default:
                        tvRank.setVisibility(View.VISIBLE);
                        tvRank.setText(String.valueOf(position + 1));
                        ivRank.setVisibility(View.GONE);
                        layoutItem.setBackgroundDrawable(null);
                        tvTitle.setTextColor(Color.BLACK);
                        tvSubTitle.setTextColor(Color.parseColor("#FE6600"));
                        tvSubTitle.setBackgroundResource(R.drawable.bg_sub_title);
                        // The default rows set the brief color before bindGame is called, so the
                        // binder may still change it.
                        tvBriefContent.setTextColor(0xFF929292);
                        GameViewBinder.bindGame(activity, itemGame, ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                                layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag);
                        break;
                }
            }

            GameInfoBinder.bindTitleStyle(tvTitle, tvSubTitle, itemGame);

            // A fresh click subscription is added on every bind and the old ones are never
            // disposed, so a recycled view can end up holding several subscriptions. throttleFirst
            // drops repeat taps that come within 500ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (type == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(activity, itemGame.getGmUrl());
                                UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                            } else if ("40".equals(itemGame.getClassid())) {
                                UpGameDetailActivity.start(activity, itemGame);
                            } else {
                                // The discount view is passed for the transition only when it is
                                // on screen.
                                GameDetailActivity.start(activity, itemGame, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                            }
                        }
                    });

            RxView.clicks(llTitle)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (type == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(activity, itemGame.getGmUrl());
                                UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                            } else if ("40".equals(itemGame.getClassid())) {
                                UpGameDetailActivity.start(activity, itemGame);
                            } else {
                                GameDetailActivity.start(activity, itemGame, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                            }
                        }
                    });
        }
    }

    public class LineViewHolder extends HMBaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
        }
    }

    public class GameRecommendHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.tvCouponInfo)
        TextView tvCouponInfo;
        @BindView(R.id.itemCoupon)
        LinearLayout itemCoupon;
        @BindView(R.id.tvActivities)
        TextView tvActivities;
        @BindView(R.id.itemActivities)
        LinearLayout itemActivities;
        @BindView(R.id.llTopLayout)
        LinearLayout llTopLayout;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutContainer)
        FrameLayout layoutContainer;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.llCouponAndActivities)
        LinearLayout llCouponAndActivities;
        @BindView(R.id.tvCoupon)
        TextView tvCoupon;
        @BindView(R.id.ivNewTag)
        ImageView ivNewTag;
        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;

        public LocalBeanNewsTimeDao newsTimeDao;

        /**
         * The height is set after posting because the width is zero until the first layout pass.
         */
        public GameRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    layoutContainer.getLayoutParams().height = (int) ((layoutContainer.getWidth() - DisplayUtil2.dpToPx(20.0f)) * coverRatio);
                }
            });
            imgThumb.setAdjustViewBounds(true);
            newsTimeDao = DbManager.getInstance().getSession().getLocalBeanNewsTimeDao();
            JCVideoPlayer.setSaveProgress(false);
        }

        public final void openVideoRecommend(BeanGame bean) {
            JBeanVideoRecommendById.DataBean.ListBean data = new JBeanVideoRecommendById.DataBean.ListBean();
            data.setGameInfo(bean);
            data.setUrl(bean.getVideoUrl());
            VideoRecommendByIdActivity.start(activity, 2, data);
        }

        @Override
        public void onBind(int position) {
            llCouponAndActivities.setVisibility(View.GONE);
            layoutBtn.setVisibility(View.GONE);
            BeanGame game = getItem(position);
            if (game == null) return;

            // Only the first holder to bind is kept as the player that releaseVideo acts on.
            if (currentVideoPlayer == null) {
                currentVideoPlayer = videoPlayer;
            }

            String thumb = game.getVideoThumb();
            String videoUrl = game.getVideoUrl();

            // A video URL takes priority over the thumbnail. With neither one, the container is
            // hidden. All of these run after layout so the width is known.
            if (!isEmptyText(videoUrl)) {
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.getLayoutParams().height = (int) ((layoutContainer.getWidth() - DisplayUtil2.dpToPx(20.0f)) * coverRatio);
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        // The thumbnail image is cleared so that a recycled holder does not show
                        // an old cover under the player.
                        imgThumb.setImageDrawable(null);
                        imgThumb.setVisibility(View.VISIBLE);
                        videoPlayer.setUp(videoUrl, 1, game.getTitle());
                        videoPlayer.setThumb(thumb);
                    }
                });

            } else if (!isEmptyText(thumb)) {
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.getLayoutParams().height = (int) ((layoutContainer.getWidth() - DisplayUtil2.dpToPx(20.0f)) * coverRatio);
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.VISIBLE);
                        ImageLoader.loadRoundedWithQuality(activity, thumb, imgThumb, 8.0f, R.drawable.shape_place_holder, 95);
                    }
                });
            } else {
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.GONE);
                    }
                });
            }

            RxView.clicks(imgThumb)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!isEmptyText(videoUrl)) {
                                openVideoRecommend(game);
                            } else {
                                GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                            }
                        }
                    });

            BeanCouponGame couponGame = game.getCouponGame();
            final boolean hasCash = bindCouponText(couponGame, tvCoupon, tvCouponInfo);

            // The id passed here is ignored by hasUnreadNews.
            String newsId = "";
            ivNewTag.setVisibility(hasUnreadNews(game, newsTimeDao, newsId) ?
                    View.VISIBLE : View.GONE);

            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, tvBriefContent,
                    layoutTag, tvOtherInfo, null, ivTuijian, null);
            downloadButton.init(activity, game);

            RxView.clicks(llTopLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                        }
                    });

            RxView.clicks(itemCoupon)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (hasCash) {
                                CouponListActivity.start(activity, game.getId(), false);
                            } else {
                                AppNavigator.openGameGift(activity, game);
                            }
                        }
                    });

            RxView.clicks(itemActivities)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailStrategyActivity.start(activity, game);
                            ivNewTag.setVisibility(View.GONE);
                            // The record is stored with an empty news id, so it never matches a
                            // news id that hasUnreadNews looks up unless that id is also empty.
                            // The badge is hidden straight away no matter what.
                            newsTimeDao.insertOrReplace(new LocalBeanNewsTime(null, "", System.currentTimeMillis()));
                        }
                    });

            // auto-play the first item's video on wifi, or on mobile data when enabled
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (position == 0) {
                        // itemsReplaced is cleared on the first run, so auto-play happens at most
                        // once per data replacement and not again on every rebind of position 0.
                        if (itemsReplaced) {
                            itemsReplaced = false;

                            boolean isWifi = NetworkUtils2.isWifi(activity);
                            boolean isMobile = NetworkUtils2.isMobile(activity);
                            boolean autoPlayVideo = AppPrefs.getInstance().isAutoPlayVideo();

                            // && binds tighter than ||, so this reads as wifi, or mobile data with
                            // auto-play turned on.
                            if ((isMobile && autoPlayVideo || isWifi)) {
                                // Only a visible player is started. Items that show a thumbnail
                                // only, or nothing, never auto-play.
                                if (videoPlayer.getVisibility() == View.VISIBLE) {
                                    videoPlayer.startVideo();
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
