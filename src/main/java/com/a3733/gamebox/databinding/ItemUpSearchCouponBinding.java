/*
 * Abstract holder for the search coupon item: it keeps five TextViews handed in by a subclass
 * constructor and offers static bind and inflate entry points. Every entry point ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.item_up_search_coupon, which builds the
 * concrete binding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it. Callers
 * receive the abstract type and reach the views only through these fields.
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
 * Binding for R.layout.item_up_search_coupon. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpSearchCouponBinding extends ViewDataBinding {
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

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpSearchCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAction, TextView tvMoney, TextView tvPeriod, TextView tvReachMoney, TextView tvRemark) {
    // The local field count tells the base class how many observables to track; the subclass
    // passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.tvMoney = tvMoney;
    this.tvPeriod = tvPeriod;
    this.tvReachMoney = tvReachMoney;
    this.tvRemark = tvRemark;
  }

  /**
   * Use this on a root that was already inflated from the coupon layout, such as one from a plain
   * LayoutInflater call.
   */
  public static ItemUpSearchCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpSearchCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_search_coupon.
    return (ItemUpSearchCouponBinding)bind(component, view, R.layout.item_up_search_coupon);
  }

  @NonNull
  public static ItemUpSearchCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the list parent with attachToRoot false to keep the XML root's layout params without
   * adding the view, which is the usual form inside an adapter.
   */
  @NonNull
  public static ItemUpSearchCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpSearchCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpSearchCouponBinding)inflateInternal(inflater, R.layout.item_up_search_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpSearchCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpSearchCouponBinding)inflateInternal(inflater, R.layout.item_up_search_coupon, null, false, component);
  }
}
