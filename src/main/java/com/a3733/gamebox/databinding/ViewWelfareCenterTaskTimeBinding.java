/*
 * Gives typed access to the three text views tvHour, tvMinute and tvSecond of the
 * view_welfare_center_task_time layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind on an existing view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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

public abstract class ViewWelfareCenterTaskTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * All three view parameters are TextView, so the compiler cannot catch a swap; a subclass must
   * pass hour, minute and second in this order.
   */
  public ViewWelfareCenterTaskTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHour, TextView tvMinute, TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ViewWelfareCenterTaskTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot decide whether the new view gets
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWelfareCenterTaskTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWelfareCenterTaskTimeBinding>inflateInternal(inflater, R.layout.view_welfare_center_task_time, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWelfareCenterTaskTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with a null root and false, so the caller receives a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWelfareCenterTaskTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWelfareCenterTaskTimeBinding>inflateInternal(inflater, R.layout.view_welfare_center_task_time, null, false, component);
  }

  public static ViewWelfareCenterTaskTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWelfareCenterTaskTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id given here is view_welfare_center_task_time, so view should be the root of
    // that layout for the cast to hold.
    return (ViewWelfareCenterTaskTimeBinding)bind(component, view, R.layout.view_welfare_center_task_time);
  }
}
