/*
 * Typed handle for the item_gift_648_coupon layout: an included game view binding plus three text
 * views. The fields are final and set once in the constructor, so they always refer to the views
 * of a single inflation. bind wraps a tree that already exists, and the inflate overloads create a
 * new one. All of them end in the component-taking versions, which pass
 * R.layout.item_gift_648_coupon to the base class.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_gift_648_coupon. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGift648CouponBinding extends ViewDataBinding {
  /**
   * Nested binding of the included view_gift_648_game layout. The Impl registers it as contained,
   * so it rebinds together with this one.
   */
  @NonNull
  public final ViewGift648GameBinding gameView;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvMaxOut;

  @NonNull
  public final TextView tvNumber;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGift648CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewGift648GameBinding gameView, TextView tvGetCoupon, TextView tvMaxOut, TextView tvNumber) {
    // Parameters run in alphabetical order of field name (gameView, tvGetCoupon, tvMaxOut,
    // tvNumber). This differs from the Impl's slot order (tvMaxOut 1, tvNumber 2, tvGetCoupon 3,
    // gameView 4), and the Impl does the reordering.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
    this.tvGetCoupon = tvGetCoupon;
    this.tvMaxOut = tvMaxOut;
    this.tvNumber = tvNumber;
  }

  public static ItemGift648CouponBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component on to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGift648CouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_gift_648_coupon.
    return (ItemGift648CouponBinding)bind(component, view, R.layout.item_gift_648_coupon);
  }

  @NonNull
  public static ItemGift648CouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGift648CouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout params; attachToRoot only decides whether the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGift648CouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on DataBindingUtil producing a binding of this type for
    // R.layout.item_gift_648_coupon.
    return (ItemGift648CouponBinding)inflateInternal(inflater, R.layout.item_gift_648_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGift648CouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGift648CouponBinding)inflateInternal(inflater, R.layout.item_gift_648_coupon, null, false, component);
  }
}
