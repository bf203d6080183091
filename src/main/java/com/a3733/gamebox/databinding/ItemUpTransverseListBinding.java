/*
 * Abstract holder for the transverse list item; it stores two LinearLayouts and, instead of a
 * view, the binding of an included top layout. The static bind and inflate methods pass
 * R.layout.item_up_transverse_list to ViewDataBinding, which builds the concrete subclass.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent(). Callers reach the
 * included views through layoutTop, whose own fields come from LayoutUpIndexTopBinding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_transverse_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpTransverseListBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a View. Its root is the included view, and the subclass
   * registers it so that its pending work runs along with this binding's.
   */
  @NonNull
  public final LayoutUpIndexTopBinding layoutTop;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpTransverseListBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutUpIndexTopBinding layoutTop, LinearLayout ll, LinearLayout llBottom) {
    // The subclass passes 1 here, which reserves one slot for observing layoutTop.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.ll = ll;
    this.llBottom = llBottom;
  }

  public static ItemUpTransverseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpTransverseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_transverse_list.
    return (ItemUpTransverseListBinding)bind(component, view, R.layout.item_up_transverse_list);
  }

  @NonNull
  public static ItemUpTransverseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Give the parent here so the root keeps the layout params from the XML; attachToRoot decides
   * whether the root is also added to it.
   */
  @NonNull
  public static ItemUpTransverseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpTransverseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpTransverseListBinding)inflateInternal(inflater, R.layout.item_up_transverse_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpTransverseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpTransverseListBinding)inflateInternal(inflater, R.layout.item_up_transverse_list, null, false, component);
  }
}
