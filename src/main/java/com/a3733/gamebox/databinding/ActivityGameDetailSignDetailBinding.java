/*
 * Gives typed access to the sign-detail screen's twenty-one views, from ImageViews and containers
 * to a RecyclerView and several TextViews. A subclass looks up each view by id and passes them
 * all, in field order, to the one constructor, which stores them in final fields. Callers get an
 * instance through bind, for a view already inflated from
 * R.layout.activity_game_detail_sign_detail, or through inflate. Overloads lacking a component use
 * DataBindingUtil's default one and forward to the @Deprecated overloads that cast the base class
 * result.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.activity_game_detail_sign_detail. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameDetailSignDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCalendarArrow;

  @NonNull
  public final ImageView ivDateBack;

  @NonNull
  public final ImageView ivDateForward;

  /**
   * Typed as Material's ShapeableImageView, not a plain ImageView, so shape settings apply through
   * its ShapeAppearanceModel.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  /**
   * A ConstraintLayout despite the ll prefix its LinearLayout neighbours share, so casting it or
   * its children's layout params to LinearLayout types fails at run time.
   */
  @NonNull
  public final ConstraintLayout llSignCalendar;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final DownloadButton mDownloadButton;

  @NonNull
  public final FrameLayout signCalendarContainer;

  @NonNull
  public final LinearLayout signCalendarRoot;

  /**
   * Shows no rows until a LayoutManager and an adapter are set, and this class sets neither.
   */
  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final TextView tvGameLabel;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSignCalendar;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvSupSignDay;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameDetailSignDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg, ImageView ivCalendar, ImageView ivCalendarArrow, ImageView ivDateBack, ImageView ivDateForward, ShapeableImageView ivGameIcon, ConstraintLayout llSignCalendar, LinearLayout llSignIn, LinearLayout llWeek, DownloadButton mDownloadButton, FrameLayout signCalendarContainer, LinearLayout signCalendarRoot, RecyclerView taskRv, TextView tvGameLabel, TextView tvGameName, TextView tvRule, TextView tvSelectedDate, TextView tvSignCalendar, TextView tvSignDesc, TextView tvSignTime, TextView tvSupSignDay) {
    // The subclass picks _localFieldCount; it sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as passed, so the @NonNull promise on these fields holds only if the
    // subclass finds every id in the layout.
    this.ivBg = ivBg;
    this.ivCalendar = ivCalendar;
    this.ivCalendarArrow = ivCalendarArrow;
    this.ivDateBack = ivDateBack;
    this.ivDateForward = ivDateForward;
    this.ivGameIcon = ivGameIcon;
    this.llSignCalendar = llSignCalendar;
    this.llSignIn = llSignIn;
    this.llWeek = llWeek;
    this.mDownloadButton = mDownloadButton;
    this.signCalendarContainer = signCalendarContainer;
    this.signCalendarRoot = signCalendarRoot;
    this.taskRv = taskRv;
    this.tvGameLabel = tvGameLabel;
    this.tvGameName = tvGameName;
    this.tvRule = tvRule;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSignCalendar = tvSignCalendar;
    this.tvSignDesc = tvSignDesc;
    this.tvSignTime = tvSignTime;
    this.tvSupSignDay = tvSupSignDay;
  }

  /**
   * For a view already inflated from the sign-detail layout, for example after setContentView.
   */
  public static ActivityGameDetailSignDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailSignDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_detail_sign_detail.
    return (ActivityGameDetailSignDetailBinding)bind(component, view, R.layout.activity_game_detail_sign_detail);
  }

  /**
   * Builds a detached tree with the default component; the caller adds it to a container or sets
   * it as content.
   */
  @NonNull
  public static ActivityGameDetailSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; false only uses root for layout params, and with no
   * root none are applied.
   */
  @NonNull
  public static ActivityGameDetailSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameDetailSignDetailBinding)inflateInternal(inflater, R.layout.activity_game_detail_sign_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameDetailSignDetailBinding)inflateInternal(inflater, R.layout.activity_game_detail_sign_detail, null, false, component);
  }
}
