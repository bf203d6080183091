package com.a3733.gamebox.ui.game;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import cn.melsavio.libraries.widget.SimpleRatingBar;

import com.a3733.cwbgamebox.adapter.GameDetailOnlyWelfareAdapter;
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCoupon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.local.LocalBeanNewsTime;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.google.android.material.appbar.AppBarLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.a3733.gamebox.adapter.viewholder.GameHolder;

import app.user.AppPrefs;
import app.user.HomeConfig;
import app.util.DecimalMath;
import app.util.ListUtils;

import display.DensityUtils;

import app.util2.ActivityUtils;
import util.DisplayUtil;
import common.NetworkUtils;
import app.core.RxBus;
import app.image.ImageLoader;

public class GameDetailActivity extends BaseTabActivity {

    public static final String SHARED_TAG_KEY = "SHARED_TAG";

    public static class SharedElement implements Serializable {

        public String sharedName;
        public String imgUrl;

        public SharedElement(String sharedName) {
            this.sharedName = sharedName;
        }

        public SharedElement(String sharedName, String imgUrl) {
            this.sharedName = sharedName;
            this.imgUrl = imgUrl;
        }
    }

    @BindView(R.id.dt_videoPlayer)
    JCVideoPlayerInner dtVideoPlayer;
    @BindView(R.id.rlVideoImg)
    RelativeLayout rlVideoImg;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.llTopLayout) LinearLayout llTopLayout;
    @BindView(R.id.scrollViewTag) HorizontalScrollView scrollViewTag;
    @BindView(R.id.ratingBar) SimpleRatingBar ratingBar;
    @BindView(R.id.tvYxfTitle) TextView tvYxfTitle;
    @BindView(R.id.tvSubTitle2) TextView tvSubTitle2;
    @BindView(R.id.tvSubtitle2NoPic) TextView tvSubtitle2NoPic;
    @BindView(R.id.layoutArrow) View layoutArrow;
    @BindView(R.id.layoutFuli) View layoutFuli;
    @BindView(R.id.layoutInfo) View layoutInfo;
    @BindView(R.id.fuliContainer) View fuliContainer;
    @BindView(R.id.tvFuliContent) TextView tvFuliContent;
    @BindView(R.id.layoutCoupon) View layoutCoupon;
    @BindView(R.id.layoutNormalCoupon) View layoutNormalCoupon;
    @BindView(R.id.tvNormalCouponAmount) TextView tvNormalCouponAmount;
    @BindView(R.id.tvNormalCouponSum) TextView tvNormalCouponSum;
    @BindView(R.id.layoutSvipCoupon) View layoutSvipCoupon;
    @BindView(R.id.tvSvipCouponAmount) TextView tvSvipCouponAmount;
    @BindView(R.id.tvSvipCouponSum) TextView tvSvipCouponSum;
    @BindView(R.id.itemGoal) View itemGoal;
    @BindView(R.id.tvGoal) TextView tvGoal;
    @BindView(R.id.itemDiscount) View itemDiscount;
    @BindView(R.id.tvCouponCount) TextView tvCouponCount;
    @BindView(R.id.tvCouponSum) TextView tvCouponSum;
    @BindView(R.id.clCoupon) ConstraintLayout clCoupon;
    @BindView(R.id.llCouponAndActivities) LinearLayout llCouponAndActivities;
    @BindView(R.id.llOnlyWelfare) View llOnlyWelfare;
    @BindView(R.id.rvOnlyWelfare) RecyclerView rvOnlyWelfare;
    @BindView(R.id.llServer) LinearLayout llServer;

    public BeanGame game;

    public boolean isAdShown;
    public boolean isFullScreenVideo;
    public boolean introEnabled;
    public Disposable adDisposable;

    public boolean firstLoad = true;
    public boolean fuliVisible;
    public LocalBeanNewsTimeDao newsTimeDao;
    public String gameName;

    public Disposable detailDisposable;
    public Disposable couponDisposable;
    public SharedElement extraData;

    public float offsetFraction;
    public int arrowHeight;
    public int myRating;
    public ValueAnimator animator;

    public final void showCoupons(JBeanGameDetail.Coupon coupon) {
        BigDecimal totalAmount = new BigDecimal(0);
        int totalCount = 0;
        if (HomeConfig.getInstance().isCouponEnabled()) {  // 是否就开启
            // The whole coupon row is hidden when both the normal and SVIP counts are zero, even
            // if a list is present.
            if (coupon == null || (coupon.getCount() == 0 && coupon.getsCount() == 0)) {
                layoutCoupon.setVisibility(View.GONE);
            } else {
                layoutCoupon.setVisibility(View.VISIBLE);
                if (coupon.getCount() > 0) {
                    layoutNormalCoupon.setVisibility(View.VISIBLE);
                    tvNormalCouponAmount.setText(String.format("¥ %s", coupon.getSum()));

                    List<BeanCoupon> couponList = coupon.getList();
                    // 表明只发放了一张普通优惠券
                    if (coupon.getCount() == 1 && couponList.size() == 1) {
                        tvNormalCouponSum.setText(String.format(getString(R.string.full_available1), couponList.get(0).getReachMoney()));
                    } else {
                        tvNormalCouponSum.setText(String.format(Locale.CHINA, getString(R.string.coupons_in_total1), coupon.getCount()));
                    }

                    // Sums go through DecimalMath with string amounts to avoid floating point
                    // error. For example, 5 normal plus 10.5 SVIP gives a total of 15.5.
                    totalAmount = DecimalMath.add(totalAmount.toString(), coupon.getSum());
                    totalCount += coupon.getCount();
                }
                if (coupon.getsCount() > 0) {

                    // 如果存在普通优惠券，则SVIP优惠券需要加margin
                    if (coupon.getCount() > 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutSvipCoupon.getLayoutParams();
                        lp.rightMargin = DisplayUtil.dpToPx(10);
                        layoutSvipCoupon.requestLayout();
                    }
                    layoutSvipCoupon.setVisibility(View.VISIBLE);
                    tvSvipCouponAmount.setText(String.format("¥ %s", coupon.getsSum()));

                    List<BeanCoupon> couponList = coupon.getsList();
                    // 表明只发放了一张svip优惠券
                    if (coupon.getsCount() == 1 && couponList.size() == 1) {
                        tvSvipCouponSum.setText(String.format(getString(R.string.full_available1), couponList.get(0).getReachMoney()));
                    } else {
                        tvSvipCouponSum.setText(String.format(Locale.CHINA, getString(R.string.coupons_in_total1), coupon.getsCount()));
                    }

                    totalAmount = DecimalMath.add(totalAmount.toString(), coupon.getsSum());
                    totalCount += coupon.getsCount();
                }
            }
        }

        // 显示“领福利”
        if (DecimalMath.isPositive(totalAmount.toString()) && totalCount != 0) {
            tvCouponCount.setText(String.valueOf(totalCount));
            tvCouponCount.setVisibility(View.VISIBLE);
            String content = String.format(getString(R.string.value_yuan_placeholder1), totalAmount);
            final int len = content.length();
            // Long formatted amounts, more than 6 characters such as "¥1234.5", shrink to 10sp.
            // The size is never restored for a later shorter amount.
            if (len > 6) { // 超大金额处理
                tvCouponSum.setTextSize(10);
            }
            tvCouponSum.setText(content);
            fuliVisible = true;
        } else {
            fuliVisible = false;
            tvCouponCount.setVisibility(View.GONE);
            tvCouponSum.setText(R.string.coming_soon);
        }

        clCoupon.setVisibility(View.VISIBLE);
    }

    public final void updateYxfTitle(BeanGame game) {
        // In intro mode only the yxf title shows, and the tags, coupons and server rows are
        // hidden. Otherwise class ids 43 and 41 still hide the coupon and activity row.
        if (introEnabled) {
            if (!TextUtils.isEmpty(game.getYxftitle())) {
                tvYxfTitle.setVisibility(View.VISIBLE);
                tvYxfTitle.setText(game.getYxftitle());
            } else {
                tvYxfTitle.setVisibility(View.GONE);
            }
            scrollViewTag.setVisibility(View.GONE);
            llCouponAndActivities.setVisibility(View.GONE);
            llServer.setVisibility(View.GONE);
        } else {
            tvYxfTitle.setVisibility(View.GONE);
            scrollViewTag.setVisibility(View.VISIBLE);
            llServer.setVisibility(View.VISIBLE);
            llCouponAndActivities.setVisibility(View.VISIBLE);
            // This reads the field game, not the parameter, so the field must be set before
            // calling.
            if ("43".equals(this.game.getClassid()) || "41".equals(this.game.getClassid())) {
                llCouponAndActivities.setVisibility(View.GONE);
            }
        }
    }

    public final void updateFuliContent(BeanGame game) {
        layoutArrow.setVisibility(View.VISIBLE);
        // With no small text, the arrow area is hidden and its height forced to 0. This way
        // arrowHeight and the layout params stay in step for later offset math.
        if (isEmptyText(this.game.getSmalltext())) {
            layoutArrow.setVisibility(View.INVISIBLE);
            fuliContainer.setVisibility(View.GONE);
            arrowHeight = 0;
            layoutArrow.getLayoutParams().height = arrowHeight;
            layoutArrow.requestLayout();
        } else {
            // Class ids 40, 43 and 70 show the small text as a subtitle in both views instead of
            // the expandable welfare block.
            if ("40".equals(this.game.getClassid()) || "43".equals(this.game.getClassid()) || "70".equals(this.game.getClassid())) {
                tvSubTitle2.setVisibility(View.VISIBLE);
                tvSubtitle2NoPic.setVisibility(View.VISIBLE);

                tvSubTitle2.setText(this.game.getSmalltext());
                tvSubtitle2NoPic.setText(this.game.getSmalltext());

                layoutArrow.setVisibility(View.INVISIBLE);
                fuliContainer.setVisibility(View.GONE);
                arrowHeight = 0;
                layoutArrow.getLayoutParams().height = arrowHeight;
                layoutArrow.requestLayout();

            } else {
                // 插入自贴标签
                String selfLabel = getString(R.string.do_not_trust_any_discount_advertisements_in_the_game);
                String content = selfLabel + this.game.getRawSmallText();
                Spanned html = Html.fromHtml(content);
                // The span can only be added when fromHtml returns a mutable builder. Otherwise
                // the text is shown without the red label styling.
                if (html instanceof SpannableStringBuilder) {
                    SpannableStringBuilder builder = (SpannableStringBuilder) html;
                    builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(12)) {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xFFF70000);
                            super.updateDrawState(ds);
                        }
                    }, 0, selfLabel.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvFuliContent.setText(html);

                // The line count is only known after the TextView has measured, so the check is
                // posted rather than run inline. The activity may have died by the time the post
                // runs, so it is checked first.
                tvFuliContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityDead(getHostActivity(GameDetailActivity.this))) return;

                        if (tvFuliContent.getLineCount() > 3) { // 超过3行，可收放
                            tvFuliContent.setMaxLines(3);
                            layoutFuli.setVisibility(View.VISIBLE);
                            setAppBarExpanded(GameDetailActivity.this, true);
                            setTitleShown(GameDetailActivity.this, false);
                        } else {
                            layoutFuli.setVisibility(View.VISIBLE);
                            tvFuliContent.setPadding(tvFuliContent.getPaddingLeft(), tvFuliContent.getPaddingTop(), tvFuliContent.getPaddingRight(), DisplayUtil.dpToPx(10));

                            setCurrentTabIndex(GameDetailActivity.this, 0);

                            // With three lines or fewer, the arrow area's height is set to the
                            // current scroll offset instead of the collapsible layout.
                            layoutArrow.getLayoutParams().height = getScrollY(GameDetailActivity.this);
                            layoutArrow.requestLayout();
                        }
                        // The second post lets the layout changes made above (maxLines, padding,
                        // arrow height) settle before onFuliLaidOut measures them.
                        tvFuliContent.post(new Runnable() { // 再 post 一次，等布局完成后执行
                            @Override
                            public void run() {
                                if (ActivityUtils.isActivityDead(getCurrentActivity(GameDetailActivity.this))) return;

                                GameDetailActivity.onFuliLaidOut(GameDetailActivity.this);
                            }
                        });
                    }
                });
            }
        }

        ((AppBarLayout.LayoutParams) layoutInfo.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        // This runs after the branches above, so it overrides any arrow visibility they set
        // whenever there is no image or video at all.
        if (TextUtils.isEmpty(game.getTitleimg()) && TextUtils.isEmpty(game.getVideoThumb())
                && TextUtils.isEmpty(game.getVideoUrl())) { // 没有视频也没有封面，则将动态间隔区域隐藏
            layoutArrow.setVisibility(View.GONE);
        }
    }

    public final void updateOnlyWelfare(JBeanGameDetail.DataBean data) {
        if (data == null) return;
        GameDetailOnlyWelfareAdapter adapter = new GameDetailOnlyWelfareAdapter(activity);
        adapter.setGameId(data.getDetail().getId());
        adapter.setEnableFooter(false);
        // Removing item decorations by index while the count shrinks skips every other one. When
        // two or more decorations exist, some remain after this loop.
        for (int i = 0; i < rvOnlyWelfare.getItemDecorationCount(); i++) {
            rvOnlyWelfare.removeItemDecorationAt(i);
        }
        // The adapter, decoration and layout manager are rebuilt on every call, so repeated detail
        // loads replace the previous list.
        rvOnlyWelfare.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dpToPx(16), 0, true));
        rvOnlyWelfare.setLayoutManager(new LinearLayoutManager(activity));
        rvOnlyWelfare.setNestedScrollingEnabled(false);
        rvOnlyWelfare.setAdapter(adapter);
        List<JBeanGameDetail.ExclusiveBenefits> benefitsList = data.getExclusive_benefits();
        llOnlyWelfare.setVisibility(ListUtils.isEmpty(benefitsList) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isEmpty(benefitsList)) {
            adapter.setItems(benefitsList);
        }
    }

    public final void bindEvents() {
        detailDisposable = RxBus.getDefault().observeEvent(CommentState.class)
                .subscribe(new Consumer<CommentState>() {
                    @Override
                    public void accept(@NonNull CommentState commentState) throws Exception {
                        if (commentState.isSelected()) {
                            // A selected state jumps the pager to the tab index returned by
                            // getRefreshCount.
                            getViewPager(GameDetailActivity.this).setCurrentItem(getRefreshCount(GameDetailActivity.this));
                        } else if (!CommentState.isFlag(commentState)) {
                            refreshTab(GameDetailActivity.this, getRefreshCount(GameDetailActivity.this),
                                    commentState.getIndex());

                            // When the discount item is visible, the rating item is always hidden
                            // and the rating is ignored.
                            if (itemDiscount.isShown()) {
                                itemGoal.setVisibility(View.GONE);
                            } else {
                                // 显示评分
                                BeanRating beanRating = commentState.getRating();
                                if (beanRating != null) {
                                    setAppBarOffset(GameDetailActivity.this, beanRating.getMyRating());
                                    itemGoal.setVisibility(View.VISIBLE);

                                    // A user count of "0" means no ratings yet, so the bar is
                                    // zeroed and a placeholder is shown. Otherwise the rating, on
                                    // a 0–10 scale, is halved for the 5-star bar.
                                    if ("0".equals(beanRating.getUser_num())) {
                                        tvGoal.setTextSize(17);
                                        tvGoal.setText(R.string.not_yet);
                                        tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        ratingBar.setRating(0);
                                    } else {
                                        tvGoal.setText(String.valueOf(beanRating.getRating()));
                                        tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                        ratingBar.setRating(beanRating.getRating() / 2f);
                                    }
                                }
                            }
                        }
                    }
                });

        // Coupon state refreshes whenever a GameHolder event is posted. Both disposables are kept
        // in fields so they can be disposed with the activity.
        couponDisposable = RxBus.getDefault().observeEvent(GameHolder.class)
                .subscribe(bean -> refreshCouponState(bean));
    }

    public final boolean shouldShowNews() {
        if (game == null) return false;
        List<List<BeanNews>> newsGroups = game.getNewsGroups();
        if (newsGroups == null || newsGroups.isEmpty()) return false;

        List<BeanNews> newsList = new ArrayList<>();
        for (List<BeanNews> group : newsGroups) {
            if (group != null && !group.isEmpty()) {
                newsList.addAll(group);
            }
        }

        // The comparator puts class id "22" first, then the strategy class, then others. Items of
        // the same class compare by newstime, returning 1 or 0 and never a negative value. Because
        // the MIN/MAX returns only depend on one side, the resulting order depends on input order.
        Collections.sort(newsList, new Comparator<BeanNews>() {
            @Override
            public int compare(BeanNews o1, BeanNews o2) {
                // 分类相同就按时间排序
                if (o1.getClassName().compareTo(o2.getClassName()) == 0) {
                    return o1.getNewstime() > o2.getNewstime() ? 1 : 0;
                } else {
                    if ("22".equals(o1.getClassid())) { // 分类22排首位
                        return Integer.MIN_VALUE;
                    } else if ("22".equals(o2.getClassid())) {
                        return Integer.MAX_VALUE;
                    } else if (getString(R.string.strategy).equals(o1.getClassName())) { // 攻略类靠前
                        return Integer.MIN_VALUE + 1;
                    } else if (getString(R.string.strategy).equals(o2.getClassName())) {
                        return Integer.MAX_VALUE - 1;
                    } else {
                        return o1.getNewstime() > o2.getNewstime() ? 1 : 0;
                    }
                }
            }
        });
        // The news groups can all be null or empty, leaving newsList with no items. get(0) then
        // throws, so callers must expect items to exist whenever newsGroups is non-empty.
        BeanNews beanNews = newsList.get(0);
        // gameName holds the id of the first sorted news item, not a game title. That id is
        // matched against the stored click records below.
        this.gameName = beanNews.getId();
        long startTime = beanNews.getStartTime();
        long currentTime = System.currentTimeMillis();
        long clickTime = 0;

        // Scans every stored click record for the first one whose news id matches. A null list or
        // null entries are skipped, and clickTime stays 0 when nothing matches.
        List<LocalBeanNewsTime> newsTimeList = newsTimeDao.queryBuilder().list();
        if (newsTimeList != null) {
            for (LocalBeanNewsTime newsTime : newsTimeList) {
                if (newsTime == null) continue;
                if (this.gameName.equals(newsTime.getBeanNewsId())) {
                    clickTime = newsTime.getUserClickTime();
                    break;
                }
            }
        }

        // Shows the news marker when this user has no recorded click on the top news item, or when
        // that item's start time is still in the future. startTime is compared in seconds, so the
        // current millis are divided by 1000 first.
        return clickTime == 0 || currentTime / 1000 < startTime;
    }

    // 判断更新视频还是封面和更新布局
    public final void updateVideoOrThumb(BeanGame game, boolean updateLayout) {
        String title = game.getTitle();
        String videoThumb = game.getVideoThumb();
        String videoUrl = game.getVideoUrl();
        String titlePic = game.getTitleimg();
        // A shared-element cover image takes priority on the first load only. It returns before
        // the video or thumbnail logic runs, and clears firstLoad so later loads follow the normal
        // path.
        if (this.extraData != null && !isEmptyText(extraData.imgUrl) && firstLoad) { // 显示分享进来的游戏封面
            rlVideoImg.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llTopLayout.getLayoutParams();
            lp.topMargin = 0;
            llTopLayout.requestLayout();
            firstLoad = false;
            isFullScreenVideo = false;
            return;
        }
        // 然后才是判断videoThumb、videoUrl、titlePic的读到的数据情况
        if (!isEmptyText(videoUrl)) {
            // These two results are discarded. The player is set up whether or not the device is
            // on wifi or autoplay is enabled.
            NetworkUtils.isWifi(activity);
            AppPrefs.getInstance().isAutoPlayVideo();
            JCVideoPlayer.setSaveProgress(false);
            dtVideoPlayer.setVisibility(View.VISIBLE);
            dtVideoPlayer.setUp(videoUrl, 2, "");
            dtVideoPlayer.setThumb(videoThumb);
        } else {
            dtVideoPlayer.setVisibility(View.GONE);
        }
        // A video thumbnail is preferred over the title picture for the header. With neither, the
        // header is hidden, and the top layout is pushed below the status bar plus 50dp of
        // toolbar.
        if (!isEmptyText(videoThumb)) {
            rlVideoImg.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, videoThumb, ivThumb);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llTopLayout.getLayoutParams();
            lp.topMargin = 0;
            llTopLayout.requestLayout();
            isFullScreenVideo = false;
            loadTopMaskImage(videoThumb);
        } else if (!isEmptyText(titlePic)) {
            rlVideoImg.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, titlePic, ivThumb);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llTopLayout.getLayoutParams();
            lp.topMargin = 0;
            llTopLayout.requestLayout();
            isFullScreenVideo = false;
            loadTopMaskImage(titlePic);
        } else {
            rlVideoImg.setVisibility(View.GONE);
            ivThumb.setVisibility(View.GONE);
            applyBlackToolbarIcons(); // 沉浸式状态栏改为黑色图标

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llTopLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.getStatusBarHeight(getResources()) + DisplayUtil.dpToPx(50);
            llTopLayout.requestLayout();
            // isFullScreenVideo is true only in the no-image branch, where the content starts
            // below the toolbar instead of under a header image.
            isFullScreenVideo = true;
        }
    }

    public final boolean isNormalGameClass() {
        // An empty class id counts as not normal. Intro mode and class ids 40, 43, 70 and 41 are
        // excluded too.
        if (isEmptyText(game.getClassid())) return false;
        return !introEnabled && !"40".equals(game.getClassid()) && !"43".equals(game.getClassid())
                && !"70".equals(game.getClassid()) && !"41".equals(game.getClassid());
    }
}
