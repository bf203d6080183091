/*
 * Abstract binding for include_welfare_center_index_item_bottom that exposes llBottom and tvBottom
 * as final fields the constructor sets once. Instances come from the static bind and inflate
 * overloads. Those without a component pass DataBindingUtil's default component to deprecated
 * overloads, which let ViewDataBinding create the concrete binding for this layout and cast it to
 * this type. The constructor's argument order is fixed by the field order here, not by the order
 * of the ids.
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

/**
 * Binding for R.layout.include_welfare_center_index_item_bottom. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class IncludeWelfareCenterIndexItemBottomBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of IncludeWelfareCenterIndexItemBottomBindingImpl's array even though it is
   * the first argument, because slot numbers follow a different order from the fields.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * Filled from slot 1 of the same array.
   */
  @NonNull
  public final TextView tvBottom;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public IncludeWelfareCenterIndexItemBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBottom, TextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tvBottom = tvBottom;
  }

  public static IncludeWelfareCenterIndexItemBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWelfareCenterIndexItemBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_welfare_center_index_item_bottom.
    return (IncludeWelfareCenterIndexItemBottomBinding)bind(component, view, R.layout.include_welfare_center_index_item_bottom);
  }

  @NonNull
  public static IncludeWelfareCenterIndexItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWelfareCenterIndexItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWelfareCenterIndexItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout params. Either way the returned binding is for the inflated layout.
    return (IncludeWelfareCenterIndexItemBottomBinding)inflateInternal(inflater, R.layout.include_welfare_center_index_item_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeWelfareCenterIndexItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (IncludeWelfareCenterIndexItemBottomBinding)inflateInternal(inflater, R.layout.include_welfare_center_index_item_bottom, null, false, component);
  }
}
