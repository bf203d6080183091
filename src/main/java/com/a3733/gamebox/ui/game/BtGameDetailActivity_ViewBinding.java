/*
 * Binds the detail screen's layout to its fields. The constructor looks up each view by resource
 * id under a root view and casts it where the field needs a subclass. It stores each view straight
 * into the activity's fields, then resolves three colour ints from the root's context. unbind()
 * reverses this by clearing every view reference and the stored activity, and it may run only once
 * per binding. A missing id or a view of the wrong class makes construction throw, so the layout
 * and these fields must be kept in step, and any field added to the constructor must also be
 * cleared in unbind().
 */
package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.SimpleRatingBar;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.widget.GameActivityLayout;
import com.a3733.gamebox.widget.GameNewOpenServerLayout;
import com.a3733.gamebox.widget.GameQuestionLayout;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.a3733.gamebox.widget.PipeImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements Unbinder so the holder can release every view reference through a single unbind()
 * call.
 */
public class BtGameDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses its null state to detect a second
     * call.
     */
    public BtGameDetailActivity activity;

    /**
     * Both constructors are marked for the main thread, where Android views must be touched.
     */
    @UiThread
    public BtGameDetailActivity_ViewBinding(BtGameDetailActivity activity) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole window. The content view must already be set, or the required lookups find nothing
        // and throw.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the same lookups can run against any view tree that contains these
     * ids.
     */
    @UiThread
    public BtGameDetailActivity_ViewBinding(BtGameDetailActivity activity, View source) {
        // Stored before any lookup. If a lookup below throws, construction fails and no Unbinder
        // is returned, so fields already assigned stay set on the activity.
        this.activity = activity;
        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. If the id is absent or the view is another class, it throws IllegalStateException
        // with a message naming the quoted text, for example "field 'coordinatorLayout'", so each
        // description has to match the field it fills.
        activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        activity.llTopLayout = Utils.findRequiredViewAsType(source, R.id.llTopLayout, "field 'llTopLayout'", LinearLayout.class);
        activity.rlVideoImg = Utils.findRequiredViewAsType(source, R.id.rlVideoImg, "field 'rlVideoImg'", RelativeLayout.class);
        activity.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        // findRequiredView does the same lookup without a cast, for fields that need only a plain
        // View. It still throws if the id is missing.
        activity.layoutInfo = Utils.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo'");
        activity.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.ivGameIcon, "field 'ivGameIcon'", ImageView.class);
        activity.tvSubTitle1 = Utils.findRequiredViewAsType(source, R.id.tvSubTitle1, "field 'tvSubTitle1'", TextView.class);
        activity.tvSubTitle2 = Utils.findRequiredViewAsType(source, R.id.tvSubTitle2, "field 'tvSubTitle2'", TextView.class);
        activity.tvYxfTitle = Utils.findRequiredViewAsType(source, R.id.tvYxfTitle, "field 'tvYxfTitle'", TextView.class);
        // A layout that puts a plain ImageView at ivTopBg instead of a PipeImageView fails here
        // with the wrong-type error, not later when the field is used.
        activity.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ivTopBg, "field 'ivTopBg'", PipeImageView.class);
        activity.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        activity.scrollViewTag = Utils.findRequiredViewAsType(source, R.id.scrollViewTag, "field 'scrollViewTag'", HorizontalScrollView.class);
        activity.layoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'layoutTag'", LinearLayout.class);
        activity.layoutTop = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        // Every lookup is unconditional, so the layout must contain each of these ids for the
        // screen to open.
        activity.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
        activity.tvCouponSum = Utils.findRequiredViewAsType(source, R.id.tvCouponSum, "field 'tvCouponSum'", TextView.class);
        activity.tvFanli = Utils.findRequiredViewAsType(source, R.id.tvFanli, "field 'tvFanli'", TextView.class);
        activity.vCouponLine = Utils.findRequiredView(source, R.id.vCouponLine, "field 'vCouponLine'");
        activity.vFanliLine = Utils.findRequiredView(source, R.id.vFanliLine, "field 'vFanliLine'");
        activity.llScoreAndHot = Utils.findRequiredViewAsType(source, R.id.llScoreAndHot, "field 'llScoreAndHot'", LinearLayout.class);
        activity.llServer = Utils.findRequiredViewAsType(source, R.id.llServer, "field 'llServer'", LinearLayout.class);
        activity.llCouponAndActivities = Utils.findRequiredView(source, R.id.llCouponAndActivities, "field 'llCouponAndActivities'");
        activity.llWelfareRight = Utils.findRequiredView(source, R.id.llWelfareRight, "field 'llWelfareRight'");
        activity.clGift = Utils.findRequiredView(source, R.id.clGift, "field 'clGift'");
        activity.clCoupon = Utils.findRequiredView(source, R.id.clCoupon, "field 'clCoupon'");
        activity.cl648Gift = Utils.findRequiredView(source, R.id.cl648Gift, "field 'cl648Gift'");
        activity.clFanli = Utils.findRequiredView(source, R.id.clFanli, "field 'clFanli'");
        activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        activity.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", HMEmptyLayout.class);
        activity.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
        activity.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
        activity.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        // Custom widget classes, such as SandBoxButton here and DownloadBadgeView or
        // GameQuestionLayout below, must be that class or a subclass of it in the layout, since
        // the cast is checked.
        activity.sandBoxButton = Utils.findRequiredViewAsType(source, R.id.sandBoxButton, "field 'sandBoxButton'", SandBoxButton.class);
        activity.btnGmUrl = Utils.findRequiredView(source, R.id.btnGmUrl, "field 'btnGmUrl'");
        // These fields are typed TextView, so the layout may use any TextView subclass for them,
        // Button included.
        activity.btnH5Start = Utils.findRequiredViewAsType(source, R.id.btnH5Start, "field 'btnH5Start'", TextView.class);
        activity.btnUcDownload = Utils.findRequiredViewAsType(source, R.id.btnUcDownload, "field 'btnUcDownload'", TextView.class);
        activity.layoutSvipCoupon = Utils.findRequiredView(source, R.id.layoutSvipCoupon, "field 'layoutSvipCoupon'");
        activity.layoutNormalCoupon = Utils.findRequiredView(source, R.id.layoutNormalCoupon, "field 'layoutNormalCoupon'");
        activity.tvSvipCouponSum = Utils.findRequiredViewAsType(source, R.id.tvSvipCouponSum, "field 'tvSvipCouponSum'", TextView.class);
        activity.tvSvipReceive = Utils.findRequiredViewAsType(source, R.id.tvSvipReceive, "field 'tvSvipReceive'", TextView.class);
        activity.tvNormalCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvNormalCouponAmount, "field 'tvNormalCouponAmount'", TextView.class);
        activity.tvNormalCouponSum = Utils.findRequiredViewAsType(source, R.id.tvNormalCouponSum, "field 'tvNormalCouponSum'", TextView.class);
        activity.tvNormalReceive = Utils.findRequiredViewAsType(source, R.id.tvNormalReceive, "field 'tvNormalReceive'", TextView.class);
        activity.fuliContainer = Utils.findRequiredView(source, R.id.fuliContainer, "field 'fuliContainer'");
        // The id, the field and the message all carry the spelling fuliSrcollView, so a rename
        // must change all three to keep them consistent.
        activity.fuliSrcollView = Utils.findRequiredViewAsType(source, R.id.fuliSrcollView, "field 'fuliSrcollView'", NestedScrollView.class);
        activity.llOnlyWelfare = Utils.findRequiredView(source, R.id.llOnlyWelfare, "field 'llOnlyWelfare'");
        activity.rvOnlyWelfare = Utils.findRequiredViewAsType(source, R.id.rvOnlyWelfare, "field 'rvOnlyWelfare'", RecyclerView.class);
        activity.layoutFuli = Utils.findRequiredView(source, R.id.layoutFuli, "field 'layoutFuli'");
        activity.tvFuliTitle = Utils.findRequiredViewAsType(source, R.id.tvFuliTitle, "field 'tvFuliTitle'", TextView.class);
        activity.tvFuliContent = Utils.findRequiredViewAsType(source, R.id.tvFuliContent, "field 'tvFuliContent'", TextView.class);
        activity.itemGoal = Utils.findRequiredView(source, R.id.itemGoal, "field 'itemGoal'");
        activity.tvGoal = Utils.findRequiredViewAsType(source, R.id.tvGoal, "field 'tvGoal'", TextView.class);
        activity.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
        activity.tvStatusTrade = Utils.findRequiredViewAsType(source, R.id.tvStatusTrade, "field 'tvStatusTrade'", TextView.class);
        // The id game_TagGroup and the field gameTagGroup are spelled differently. An error
        // message names gameTagGroup, while the id to look for in the layout is game_TagGroup.
        activity.gameTagGroup = Utils.findRequiredViewAsType(source, R.id.game_TagGroup, "field 'gameTagGroup'", TagGroup.class);
        activity.tvStatusSupport = Utils.findRequiredViewAsType(source, R.id.tvStatusSupport, "field 'tvStatusSupport'", TextView.class);
        activity.tvGoldPay = Utils.findRequiredViewAsType(source, R.id.tvGoldPay, "field 'tvGoldPay'", TextView.class);
        activity.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", TextView.class);
        activity.itemDiscount = Utils.findRequiredView(source, R.id.itemDiscount, "field 'itemDiscount'");
        activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        activity.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tvDiscount2, "field 'tvDiscount2'", TextView.class);
        activity.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        activity.btnService = Utils.findRequiredView(source, R.id.btnService, "field 'btnService'");
        activity.btnComment = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment'");
        activity.layoutArrow = Utils.findRequiredView(source, R.id.layoutArrow, "field 'layoutArrow'");
        activity.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        activity.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        activity.layoutMenu = Utils.findRequiredView(source, R.id.layoutMenu, "field 'layoutMenu'");
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        activity.downloadBadgeView = Utils.findRequiredViewAsType(source, R.id.downloadBadgeView, "field 'downloadBadgeView'", DownloadBadgeView.class);
        activity.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        activity.ivDetailMore = Utils.findRequiredViewAsType(source, R.id.ivDetailMore, "field 'ivDetailMore'", ImageView.class);
        activity.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        activity.gameActivityLayout = Utils.findRequiredViewAsType(source, R.id.gameActivityLayout, "field 'gameActivityLayout'", GameActivityLayout.class);
        activity.gameQuestionLayout = Utils.findRequiredViewAsType(source, R.id.gameQuestionLayout, "field 'gameQuestionLayout'", GameQuestionLayout.class);
        activity.gameOpenServerLayout = Utils.findRequiredViewAsType(source, R.id.gameOpenServerLayout, "field 'gameOpenServerLayout'", GameNewOpenServerLayout.class);
        activity.tvFeatures = Utils.findRequiredViewAsType(source, R.id.tvFeatures, "field 'tvFeatures'", TextView.class);
        activity.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tvServiceDate, "field 'tvServiceDate'", TextView.class);
        activity.ivTopMask = Utils.findRequiredViewAsType(source, R.id.ivTopMask, "field 'ivTopMask'", ImageView.class);
        activity.llTvLabel = Utils.findRequiredViewAsType(source, R.id.llTvLabel, "field 'llTvLabel'", LinearLayout.class);
        // tvSubtitle1, with a lower-case t, is a separate id and field from tvSubTitle1 bound
        // earlier, and only the case of one letter tells them apart. The same holds for
        // tvSubtitle2 to tvSubtitle4 below against tvSubTitle2 and tvSubTitle.
        activity.tvSubtitle1 = Utils.findRequiredViewAsType(source, R.id.tvSubtitle1, "field 'tvSubtitle1'", TextView.class);
        activity.llBtGameToolbar = Utils.findRequiredViewAsType(source, R.id.llBtGameToolbar, "field 'llBtGameToolbar'", LinearLayout.class);
        activity.tvBtGameTitle = Utils.findRequiredViewAsType(source, R.id.tvBtGameTitle, "field 'tvBtGameTitle'", TextView.class);
        activity.tvSubtitle2 = Utils.findRequiredViewAsType(source, R.id.tvSubtitle2, "field 'tvSubtitle2'", TextView.class);
        activity.tvSubtitle3 = Utils.findRequiredViewAsType(source, R.id.tvSubtitle3, "field 'tvSubtitle3'", TextView.class);
        activity.tvSubtitle4 = Utils.findRequiredViewAsType(source, R.id.tvSubtitle4, "field 'tvSubtitle4'", TextView.class);
        activity.tv648Take = Utils.findRequiredViewAsType(source, R.id.tv648Take, "field 'tv648Take'", TextView.class);
        // Last view lookup. Here too the id dt_videoPlayer and the field dtVideoPlayer are spelled
        // differently.
        activity.dtVideoPlayer = Utils.findRequiredViewAsType(source, R.id.dt_videoPlayer, "field 'dtVideoPlayer'", JCVideoPlayerInner.class);
        // Colours are resolved from the root's context, so they follow that context's theme and
        // configuration. ContextCompat.getColor picks the theme-aware call on newer platforms and
        // the older Resources call before it.
        Context context = source.getContext();
        // colorPrimary takes orange_normal, colorControlActivated takes orange_light and
        // colorPrimaryDark takes orange_pressed. These are plain ints set once, so unbind() has
        // nothing to release for them.
        activity.colorPrimary = ContextCompat.getColor(context, R.color.orange_normal);
        activity.colorControlActivated = ContextCompat.getColor(context, R.color.orange_light);
        activity.colorPrimaryDark = ContextCompat.getColor(context, R.color.orange_pressed);
    }

    /**
     * A subclass that overrides unbind() must call this version so the view fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local because the field is nulled before the clearing steps below.
        BtGameDetailActivity activity = this.activity;
        if (activity == null) {
            // A second unbind() finds the activity already null and throws, so each binding may be
            // unbound exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the views are cleared, so the guard above trips on any later call and this
        // object stops referencing the activity.
        this.activity = null;
        // Each view field set by the constructor is nulled here in the same order, so the activity
        // keeps no reference to the old view tree. A field bound above but left out here would go
        // on holding its view.
        activity.coordinatorLayout = null;
        activity.llTopLayout = null;
        activity.rlVideoImg = null;
        activity.ivThumb = null;
        activity.layoutInfo = null;
        activity.ivGameIcon = null;
        activity.tvSubTitle1 = null;
        activity.tvSubTitle2 = null;
        activity.tvYxfTitle = null;
        activity.ivTopBg = null;
        activity.ivTop = null;
        activity.scrollViewTag = null;
        activity.layoutTag = null;
        activity.layoutTop = null;
        activity.tvGift = null;
        activity.tvCouponSum = null;
        activity.tvFanli = null;
        activity.vCouponLine = null;
        activity.vFanliLine = null;
        activity.llScoreAndHot = null;
        activity.llServer = null;
        activity.llCouponAndActivities = null;
        activity.llWelfareRight = null;
        activity.clGift = null;
        activity.clCoupon = null;
        activity.cl648Gift = null;
        activity.clFanli = null;
        activity.appBarLayout = null;
        activity.emptyLayout = null;
        activity.bottomBar = null;
        activity.layoutContainer = null;
        activity.content = null;
        activity.sandBoxButton = null;
        activity.btnGmUrl = null;
        activity.btnH5Start = null;
        activity.btnUcDownload = null;
        activity.layoutSvipCoupon = null;
        activity.layoutNormalCoupon = null;
        activity.tvSvipCouponSum = null;
        activity.tvSvipReceive = null;
        activity.tvNormalCouponAmount = null;
        activity.tvNormalCouponSum = null;
        activity.tvNormalReceive = null;
        activity.fuliContainer = null;
        activity.fuliSrcollView = null;
        activity.llOnlyWelfare = null;
        activity.rvOnlyWelfare = null;
        activity.layoutFuli = null;
        activity.tvFuliTitle = null;
        activity.tvFuliContent = null;
        activity.itemGoal = null;
        activity.tvGoal = null;
        activity.ratingBar = null;
        activity.tvStatusTrade = null;
        activity.gameTagGroup = null;
        activity.tvStatusSupport = null;
        activity.tvGoldPay = null;
        activity.tvUserCount = null;
        activity.itemDiscount = null;
        activity.tvDiscount = null;
        activity.tvDiscount2 = null;
        activity.tvTopTitle = null;
        activity.tvTitle = null;
        activity.tvSubTitle = null;
        activity.btnService = null;
        activity.btnComment = null;
        activity.layoutArrow = null;
        activity.ivArrow = null;
        activity.titleBar = null;
        activity.layoutMenu = null;
        activity.ivBack = null;
        activity.downloadBadgeView = null;
        activity.ivCollection = null;
        activity.ivDetailMore = null;
        activity.ivShare = null;
        activity.gameActivityLayout = null;
        activity.gameQuestionLayout = null;
        activity.gameOpenServerLayout = null;
        activity.tvFeatures = null;
        activity.tvServiceDate = null;
        activity.ivTopMask = null;
        activity.llTvLabel = null;
        // This is the lower-case tvSubtitle1 bound near the end of the constructor; tvSubTitle1
        // was cleared earlier.
        activity.tvSubtitle1 = null;
        activity.llBtGameToolbar = null;
        activity.tvBtGameTitle = null;
        activity.tvSubtitle2 = null;
        activity.tvSubtitle3 = null;
        activity.tvSubtitle4 = null;
        activity.tv648Take = null;
        // Last field cleared. The three colour ints are not touched, so they keep their values
        // after unbind().
        activity.dtVideoPlayer = null;
    }
}
