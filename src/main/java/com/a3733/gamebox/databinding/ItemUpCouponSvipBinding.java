/*
 * Holds fixed references to the thirteen views of the item_up_coupon_svip layout, including two
 * ConstraintLayout guidelines and the llItem container, and offers static creation. Inflate
 * overloads create a fresh tree from the layout, and bind overloads wrap an existing one. Each
 * short overload adds DataBindingUtil's default component and forwards, so all paths reach
 * inflateInternal or the framework's bind with R.layout.item_up_coupon_svip.
 * ItemUpCouponSvipBindingImpl supplies the views, with llItem being the root itself.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ItemUpCouponSvipBinding extends ViewDataBinding {
  /**
   * Every field is final and non-null, set once in the constructor and never replaced.
   */
  @NonNull
  public final ImageView ivCouponFinish;

  @NonNull
  public final ImageView ivFirstReceiveCoupon;

  /**
   * line1 and line2 are Guideline views, so they position other views but draw nothing themselves.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  /**
   * llItem receives the layout's root view, so this one field is also the tree that inflate
   * returns.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvReachMoney;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvXhCanUse;

  @NonNull
  public final TextView tvYuan;

  /**
   * Parameters are in alphabetical field order; seven TextView parameters in a row share one type,
   * so a subclass passing them in the wrong position would still compile.
   */
  public ItemUpCouponSvipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCouponFinish, ImageView ivFirstReceiveCoupon, Guideline line1, Guideline line2,
      ConstraintLayout llItem, LinearLayout llMoney, TextView tvAction, TextView tvMoney,
      TextView tvPeriod, TextView tvReachMoney, TextView tvRemark, TextView tvXhCanUse,
      TextView tvYuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponFinish = ivCouponFinish;
    this.ivFirstReceiveCoupon = ivFirstReceiveCoupon;
    this.line1 = line1;
    this.line2 = line2;
    this.llItem = llItem;
    this.llMoney = llMoney;
    this.tvAction = tvAction;
    this.tvMoney = tvMoney;
    this.tvPeriod = tvPeriod;
    this.tvReachMoney = tvReachMoney;
    this.tvRemark = tvRemark;
    this.tvXhCanUse = tvXhCanUse;
    this.tvYuan = tvYuan;
  }

  @NonNull
  public static ItemUpCouponSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent's layout params apply but the view
    // is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpCouponSvipBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent, so the caller must attach the returned root to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCouponSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpCouponSvipBinding>inflateInternal(inflater, R.layout.item_up_coupon_svip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCouponSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpCouponSvipBinding>inflateInternal(inflater, R.layout.item_up_coupon_svip, null, false, component);
  }

  public static ItemUpCouponSvipBinding bind(@NonNull View view) {
    // Wraps an already inflated tree with the default component, so no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCouponSvipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from item_up_coupon_svip, whose layout id selects
    // this binding class.
    return (ItemUpCouponSvipBinding)bind(component, view, R.layout.item_up_coupon_svip);
  }
}
