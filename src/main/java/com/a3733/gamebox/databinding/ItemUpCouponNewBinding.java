/*
 * Holds fixed references to the ten views of the item_up_coupon_new layout, an icon, a tag
 * container and eight text views, and gives static ways to create them. Inflate overloads build a
 * new tree from the layout, and bind overloads wrap one that already exists. Each short overload
 * adds DataBindingUtil's default component and forwards, so every path ends in inflateInternal or
 * the framework's bind with R.layout.item_up_coupon_new. ItemUpCouponNewBindingImpl locates the
 * views and passes them to the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemUpCouponNewBinding extends ViewDataBinding {
  /**
   * All ten fields are final and non-null, so code that fills a list row can set them directly
   * without lookups.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters are in alphabetical field order, not layout order; a subclass must pass each view
   * in exactly this position, since six of the TextView parameters share one type and a swap would
   * still compile.
   */
  public ItemUpCouponNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, LinearLayout layoutTag, TextView tvGetCoupon, TextView tvMark,
      TextView tvName, TextView tvPrice, TextView tvPriceUnit, TextView tvSubTitle,
      TextView tvTotalCount, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutTag = layoutTag;
    this.tvGetCoupon = tvGetCoupon;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemUpCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the layout params come from that parent but the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent, so the root's XML layout params are not applied and the caller must
    // attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpCouponNewBinding>inflateInternal(inflater, R.layout.item_up_coupon_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpCouponNewBinding>inflateInternal(inflater, R.layout.item_up_coupon_new, null, false, component);
  }

  public static ItemUpCouponNewBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCouponNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view from item_up_coupon_new, because the layout id decides
    // which binding class is built.
    return (ItemUpCouponNewBinding)bind(component, view, R.layout.item_up_coupon_new);
  }
}
