/*
 * Holds typed references to the fourteen views of the item_clockin_game_banner layout, so callers
 * reach them as fields instead of looking them up by id. A binding comes either from inflating the
 * layout through one of the static inflate overloads or from attaching to an already inflated root
 * with bind. The overloads without a component argument pass the default binding component and
 * forward to the ones that take one. Subclasses supply the views through the constructor, which
 * only stores them.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemClockinGameBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTakeCoupon;

  @NonNull
  public final HorizontalScrollView hsvCenter;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvType;

  /**
   * The views arrive in a fixed order and each goes into the field of the same name. A subclass
   * must keep this order exactly, because the types alone do not tell the two LinearLayouts or the
   * eight TextViews apart.
   */
  public ItemClockinGameBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTakeCoupon, HorizontalScrollView hsvCenter, ImageView ivCoupon,
      ShapeableImageView ivIcon, LinearLayout layoutTag, LinearLayout llCenter,
      TextView tvCouponTitle, TextView tvDiscount, TextView tvMark, TextView tvName,
      TextView tvSubTitle, TextView tvSubscribe, TextView tvTake, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTakeCoupon = clTakeCoupon;
    this.hsvCenter = hsvCenter;
    this.ivCoupon = ivCoupon;
    this.ivIcon = ivIcon;
    this.layoutTag = layoutTag;
    this.llCenter = llCenter;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDiscount = tvDiscount;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvTake = tvTake;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemClockinGameBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached and gets no
    // layout params from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<ItemClockinGameBannerBinding>inflateInternal(inflater, R.layout.item_clockin_game_banner, null, false, component);
  }

  @NonNull
  public static ItemClockinGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params for the layout's top
    // view. With true, the view is also added to root.
    return ViewDataBinding.<ItemClockinGameBannerBinding>inflateInternal(inflater, R.layout.item_clockin_game_banner, root, attachToRoot, component);
  }

  public static ItemClockinGameBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinGameBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for view by this layout id. The cast relies on
    // view being the root of an inflated item_clockin_game_banner.
    return (ItemClockinGameBannerBinding)bind(component, view, R.layout.item_clockin_game_banner);
  }
}
