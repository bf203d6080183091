/*
 * Declares the typed view references for the bounty quest item layout and the static bind and
 * inflate entry points that return them. The short overloads supply DataBindingUtil's default
 * component and forward to the deprecated overloads that take the component explicitly. Those
 * overloads call ViewDataBinding.bind or inflateInternal with
 * R.layout.item_welfare_center_bounty_quest and cast the result, which at runtime is
 * ItemWelfareCenterBountyQuestBindingImpl. Every view field is final and set once in the
 * constructor, so callers read the views directly and never look them up by id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.widget.WelfareCenterTaskTimeView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GiftCodeButton;

/**
 * Binding for R.layout.item_welfare_center_bounty_quest. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemWelfareCenterBountyQuestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * This is an app widget type, not a framework view. The Impl casts slot 10 to it, so the layout
   * must use this exact class for taskTimeView.
   */
  @NonNull
  public final WelfareCenterTaskTimeView taskTimeView;

  @NonNull
  public final TextView tvDemand;

  /**
   * tvGet is typed as GiftCodeButton. The layout element with this id must be that class for the
   * cast in the Impl to succeed.
   */
  @NonNull
  public final GiftCodeButton tvGet;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemWelfareCenterBountyQuestBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, RatingBar ratingBar, WelfareCenterTaskTimeView taskTimeView, TextView tvDemand, GiftCodeButton tvGet, TextView tvRemain, TextView tvRemainingTime, TextView tvRewards, TextView tvSubTitle, TextView tvTitle) {
    // The count goes to ViewDataBinding for observable fields. The Impl passes 0 because this
    // layout watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ratingBar = ratingBar;
    this.taskTimeView = taskTimeView;
    this.tvDemand = tvDemand;
    this.tvGet = tvGet;
    this.tvRemain = tvRemain;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRewards = tvRewards;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public static ItemWelfareCenterBountyQuestBinding bind(@NonNull View view) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareCenterBountyQuestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_welfare_center_bounty_quest.
    return (ItemWelfareCenterBountyQuestBinding)bind(component, view, R.layout.item_welfare_center_bounty_quest);
  }

  @NonNull
  public static ItemWelfareCenterBountyQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, through the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelfareCenterBountyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. The returned binding still
    // belongs to the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareCenterBountyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding. The cast is
    // valid because that resource maps to this binding class.
    return (ItemWelfareCenterBountyQuestBinding)inflateInternal(inflater, R.layout.item_welfare_center_bounty_quest, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareCenterBountyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemWelfareCenterBountyQuestBinding)inflateInternal(inflater, R.layout.item_welfare_center_bounty_quest, null, false, component);
  }
}
