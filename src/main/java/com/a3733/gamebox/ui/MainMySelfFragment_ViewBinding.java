/*
 * Looks up every view the profile-screen fragment uses inside the root view passed in, stores each
 * one into the matching fragment field, and clears those same fields on unbind. The constructor
 * does all lookups at once and remembers the fragment. unbind must come after the constructor and
 * only once, because the remembered fragment is the only sign that the binding is still live. A
 * missing view, or a view of the wrong class, stops construction with an exception that names the
 * field, so the layout and the field declarations must stay in step.
 */
package com.a3733.gamebox.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;

/**
 * Each field set in the constructor has a matching null assignment in unbind. Adding a binding
 * means adding a line to both lists, or the fragment keeps a reference to a view after unbind.
 */
public class MainMySelfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * released.
   */
  public MainMySelfFragment boundFragment;

  /**
   * Must run on the main thread, because it walks the view hierarchy passed in, and that hierarchy
   * must contain every id listed below.
   */
  @UiThread
  public MainMySelfFragment_ViewBinding(MainMySelfFragment fragment, View view) {
    // Stored before any lookup. If a lookup throws partway, the fields assigned so far stay set,
    // and this instance is never returned to a caller.
    this.boundFragment = fragment;
    // Butter Knife's findRequiredViewAsType finds the id under view and throws
    // IllegalStateException if it is absent. It then casts to the given class and throws again on
    // a mismatch; the quoted string only labels the field in that exception message.
    fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.ivMessageCenter = Utils.findRequiredViewAsType(view, R.id.ivMessageCenter, "field 'ivMessageCenter'", ImageView.class);
    // findRequiredView only checks that the view exists and returns it without a cast, so any view
    // class in the layout satisfies this field. The same holds for redPoint, tvCoinDetail,
    // layoutPtb, layoutTop, viewStatusBar, empty, cardView and cardViewGame.
    fragment.redMessagePoint = Utils.findRequiredView(view, R.id.redMessagePoint, "field 'redMessagePoint'");
    fragment.downloadBadgeView = Utils.findRequiredViewAsType(view, R.id.downloadBadgeView, "field 'downloadBadgeView'", DownloadBadgeView.class);
    // The layout id uses an underscore (tv_redMessagePoint) while the field does not, so a rename
    // must change both the id and this line.
    fragment.tvRedMessagePoint = Utils.findRequiredViewAsType(view, R.id.tv_redMessagePoint, "field 'tvRedMessagePoint'", TextView.class);
    fragment.ivSetting = Utils.findRequiredViewAsType(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    fragment.ivService = Utils.findRequiredViewAsType(view, R.id.ivService, "field 'ivService'", ImageView.class);
    fragment.layoutTopAction = Utils.findRequiredViewAsType(view, R.id.layoutTopAction, "field 'layoutTopAction'", RelativeLayout.class);
    fragment.ivAvatar = Utils.findRequiredViewAsType(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    fragment.ivAvatarMini = Utils.findRequiredViewAsType(view, R.id.ivAvatarMini, "field 'ivAvatarMini'", ImageView.class);
    fragment.tvNickname = Utils.findRequiredViewAsType(view, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    fragment.tvNicknameMini = Utils.findRequiredViewAsType(view, R.id.tvNicknameMini, "field 'tvNicknameMini'", TextView.class);
    fragment.ivVisitorTag = Utils.findRequiredViewAsType(view, R.id.ivVisitorTag, "field 'ivVisitorTag'", ImageView.class);
    fragment.tvLoginTips = Utils.findRequiredViewAsType(view, R.id.tvLoginTips, "field 'tvLoginTips'", TextView.class);
    fragment.llLoginStatus = Utils.findRequiredViewAsType(view, R.id.llLoginStatus, "field 'llLoginStatus'", LinearLayout.class);
    fragment.tvUsername = Utils.findRequiredViewAsType(view, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    fragment.tvUserMobile = Utils.findRequiredViewAsType(view, R.id.tvUserMobile, "field 'tvUserMobile'", TextView.class);
    fragment.tvUserCertificationStatus = Utils.findRequiredViewAsType(view, R.id.tvUserCertificationStatus, "field 'tvUserCertificationStatus'", TextView.class);
    fragment.expIcon = Utils.findRequiredViewAsType(view, R.id.expIcon, "field 'expIcon'", ExpIcon.class);
    fragment.llExpIcon = Utils.findRequiredViewAsType(view, R.id.llExpIcon, "field 'llExpIcon'", LinearLayout.class);
    fragment.richIcon = Utils.findRequiredViewAsType(view, R.id.richIcon, "field 'richIcon'", RichIcon.class);
    fragment.llRichIcon = Utils.findRequiredViewAsType(view, R.id.llRichIcon, "field 'llRichIcon'", LinearLayout.class);
    fragment.llExpAndRich = Utils.findRequiredViewAsType(view, R.id.llExpAndRich, "field 'llExpAndRich'", LinearLayout.class);
    fragment.llUserItemLayout = Utils.findRequiredViewAsType(view, R.id.llUserItemLayout, "field 'llUserItemLayout'", LinearLayout.class);
    fragment.llUserItemLayoutMini = Utils.findRequiredViewAsType(view, R.id.llUserItemLayoutMini, "field 'llUserItemLayoutMini'", LinearLayout.class);
    fragment.ivSignIn = Utils.findRequiredViewAsType(view, R.id.ivSignIn, "field 'ivSignIn'", ImageView.class);
    fragment.llClockIn = Utils.findRequiredViewAsType(view, R.id.llClockIn, "field 'llClockIn'", LinearLayout.class);
    fragment.tvGoldNum = Utils.findRequiredViewAsType(view, R.id.tvGoldNum, "field 'tvGoldNum'", TextView.class);
    fragment.tvGoldCenter = Utils.findRequiredViewAsType(view, R.id.tvGoldCenter, "field 'tvGoldCenter'", TextView.class);
    fragment.layoutGold = Utils.findRequiredViewAsType(view, R.id.layoutGold, "field 'layoutGold'", LinearLayout.class);
    fragment.tvCouponSum = Utils.findRequiredViewAsType(view, R.id.tvCouponSum, "field 'tvCouponSum'", TextView.class);
    fragment.redPoint = Utils.findRequiredView(view, R.id.redPoint, "field 'redPoint'");
    fragment.layoutCoupon = Utils.findRequiredViewAsType(view, R.id.layoutCoupon, "field 'layoutCoupon'", LinearLayout.class);
    fragment.tvPtbNum = Utils.findRequiredViewAsType(view, R.id.tvPtbNum, "field 'tvPtbNum'", TextView.class);
    fragment.tvPtbNumBind = Utils.findRequiredViewAsType(view, R.id.tvPtbNumBind, "field 'tvPtbNumBind'", TextView.class);
    fragment.tvLjNum = Utils.findRequiredViewAsType(view, R.id.tvLjNum, "field 'tvLjNum'", TextView.class);
    fragment.tvCoinDetail = Utils.findRequiredView(view, R.id.tvCoinDetail, "field 'tvCoinDetail'");
    fragment.layoutPtb = Utils.findRequiredView(view, R.id.layoutPtb, "field 'layoutPtb'");
    fragment.layoutLj = Utils.findRequiredViewAsType(view, R.id.layoutLj, "field 'layoutLj'", LinearLayout.class);
    fragment.layoutTop = Utils.findRequiredView(view, R.id.layoutTop, "field 'layoutTop'");
    fragment.viewStatusBar = Utils.findRequiredView(view, R.id.viewStatusBar, "field 'viewStatusBar'");
    fragment.rlSvipLayout = Utils.findRequiredViewAsType(view, R.id.rlSvipLayout, "field 'rlSvipLayout'", RelativeLayout.class);
    fragment.tvSvipTips = Utils.findRequiredViewAsType(view, R.id.tvSvipTips, "field 'tvSvipTips'", TextView.class);
    fragment.tvOpenSvipAction = Utils.findRequiredViewAsType(view, R.id.tvOpenSvipAction, "field 'tvOpenSvipAction'", TextView.class);
    fragment.rlSupportLayout = Utils.findRequiredViewAsType(view, R.id.rlSupportLayout, "field 'rlSupportLayout'", RelativeLayout.class);
    fragment.tvSupportDay = Utils.findRequiredViewAsType(view, R.id.tvSupportDay, "field 'tvSupportDay'", TextView.class);
    // HMSwipeRefreshLayout, ConvenientBanner, ExpIcon, RichIcon and DownloadBadgeView are library
    // or app classes, so the layout must declare these classes, or subclasses of them, at their
    // ids or the cast check fails.
    fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", HMSwipeRefreshLayout.class);
    fragment.mScrollView = Utils.findRequiredViewAsType(view, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    fragment.btnDebug = Utils.findRequiredViewAsType(view, R.id.btnDebug, "field 'btnDebug'", TextView.class);
    fragment.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
    fragment.cardView = Utils.findRequiredView(view, R.id.cardView, "field 'cardView'");
    fragment.cardViewGame = Utils.findRequiredView(view, R.id.cardViewGame, "field 'cardViewGame'");
    fragment.tvGameTip = Utils.findRequiredViewAsType(view, R.id.tvGameTip, "field 'tvGameTip'", TextView.class);
    fragment.layoutContainer = Utils.findRequiredViewAsType(view, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    fragment.convenientBanner = Utils.findRequiredViewAsType(view, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // Field and id names differ here and at mRecyclerViewLinear: the lookup uses recyclerViewGrid,
    // while the error message reports the field name mRecyclerViewGrid.
    fragment.mRecyclerViewGrid = Utils.findRequiredViewAsType(view, R.id.recyclerViewGrid, "field 'mRecyclerViewGrid'", RecyclerView.class);
    fragment.ivArrow = Utils.findRequiredViewAsType(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    fragment.tvEdit = Utils.findRequiredViewAsType(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    fragment.mRecyclerViewLinear = Utils.findRequiredViewAsType(view, R.id.recyclerViewLinear, "field 'mRecyclerViewLinear'", RecyclerView.class);
    fragment.ivDktz = Utils.findRequiredViewAsType(view, R.id.ivDktz, "field 'ivDktz'", ImageView.class);
    fragment.ivCoinExchange = Utils.findRequiredViewAsType(view, R.id.ivCoinExchange, "field 'ivCoinExchange'", ImageView.class);
    // Last lookup; once it returns, every field that unbind clears is non-null.
    fragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views, with the rest of the
    // method working on the captured fragment.
    MainMySelfFragment fragment = this.boundFragment;
    // A second call lands here and throws instead of returning quietly, so each binding must be
    // unbound exactly once.
    if(fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared first, so this instance no longer refers to the fragment and any later unbind call
      // throws.
      this.boundFragment = null;
      // Nulls each bound field in the same order as the constructor, so the fragment holds no view
      // references once unbind has run. Fragment code that runs later, such as posted callbacks,
      // must check these fields for null.
      fragment.toolbar = null;
      fragment.ivMessageCenter = null;
      fragment.redMessagePoint = null;
      fragment.downloadBadgeView = null;
      fragment.tvRedMessagePoint = null;
      fragment.ivSetting = null;
      fragment.ivService = null;
      fragment.layoutTopAction = null;
      fragment.ivAvatar = null;
      fragment.ivAvatarMini = null;
      fragment.tvNickname = null;
      fragment.tvNicknameMini = null;
      fragment.ivVisitorTag = null;
      fragment.tvLoginTips = null;
      fragment.llLoginStatus = null;
      fragment.tvUsername = null;
      fragment.tvUserMobile = null;
      fragment.tvUserCertificationStatus = null;
      fragment.expIcon = null;
      fragment.llExpIcon = null;
      fragment.richIcon = null;
      fragment.llRichIcon = null;
      fragment.llExpAndRich = null;
      fragment.llUserItemLayout = null;
      fragment.llUserItemLayoutMini = null;
      fragment.ivSignIn = null;
      fragment.llClockIn = null;
      fragment.tvGoldNum = null;
      fragment.tvGoldCenter = null;
      fragment.layoutGold = null;
      fragment.tvCouponSum = null;
      fragment.redPoint = null;
      fragment.layoutCoupon = null;
      fragment.tvPtbNum = null;
      fragment.tvPtbNumBind = null;
      fragment.tvLjNum = null;
      fragment.tvCoinDetail = null;
      fragment.layoutPtb = null;
      fragment.layoutLj = null;
      fragment.layoutTop = null;
      fragment.viewStatusBar = null;
      fragment.rlSvipLayout = null;
      fragment.tvSvipTips = null;
      fragment.tvOpenSvipAction = null;
      fragment.rlSupportLayout = null;
      fragment.tvSupportDay = null;
      fragment.refreshLayout = null;
      fragment.mScrollView = null;
      fragment.btnDebug = null;
      fragment.empty = null;
      fragment.cardView = null;
      fragment.cardViewGame = null;
      fragment.tvGameTip = null;
      fragment.layoutContainer = null;
      fragment.convenientBanner = null;
      fragment.mRecyclerViewGrid = null;
      fragment.ivArrow = null;
      fragment.tvEdit = null;
      fragment.mRecyclerViewLinear = null;
      fragment.ivDktz = null;
      fragment.ivCoinExchange = null;
      // Last field cleared; after this the binding object holds nothing and can be dropped.
      fragment.mProgressBar = null;
    }
  }
}
