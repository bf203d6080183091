/*
 * Holds typed references to six views of item_up_coupon_list and offers static bind and inflate
 * entry points that produce them. Every inflate overload ends in inflateInternal, and bind(View,
 * Object) ends in ViewDataBinding.bind. Both routes pass R.layout.item_up_coupon_list and cast the
 * result to this type. The forms without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor, so
 * each keeps pointing at the same view for the life of the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_coupon_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpCouponListBinding extends ViewDataBinding {
  /**
   * Filled by the Impl from bindings slot 6, the view with id cl; each field below likewise holds
   * the view whose id matches its name.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDoorSill;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvRemain;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cl, ProgressBar progressBar, TextView tvAmount, TextView tvDoorSill, TextView tvLimit, TextView tvRemain) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.progressBar = progressBar;
    this.tvAmount = tvAmount;
    this.tvDoorSill = tvDoorSill;
    this.tvLimit = tvLimit;
    this.tvRemain = tvRemain;
  }

  /**
   * Binds an already inflated view of this layout, using the process-wide default component.
   */
  public static ItemUpCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_coupon_list.
    return (ItemUpCouponListBinding)bind(component, view, R.layout.item_up_coupon_list);
  }

  /**
   * Delegates with the default component to the two-argument form, which inflates with no parent.
   */
  @NonNull
  public static ItemUpCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is false, root supplies layout params for the inflated
   * view but does not receive it as a child.
   */
  @NonNull
  public static ItemUpCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and builds its binding in one step, so the returned object
   * already holds all six views.
   */
  @Deprecated
  @NonNull
  public static ItemUpCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpCouponListBinding)inflateInternal(inflater, R.layout.item_up_coupon_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpCouponListBinding)inflateInternal(inflater, R.layout.item_up_coupon_list, null, false, component);
  }
}
