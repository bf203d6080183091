/*
 * Gives typed access to the sign view and the tvTitle text view of item_toolbox_classify. Each
 * static method uses the default binding component when none is given. It then passes the layout
 * id to the base class, which inflates or binds the view and returns the matching Impl. Only that
 * Impl's constructor fills the two final fields.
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
 * Binding for R.layout.item_toolbox_classify. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemToolboxClassifyBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View sign;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemToolboxClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, View sign, TextView tvTitle) {
    // The base constructor runs first with the root and component. The Impl passes 0 local fields,
    // so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.sign = sign;
    this.tvTitle = tvTitle;
  }

  public static ItemToolboxClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolboxClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_toolbox_classify.
    return (ItemToolboxClassifyBinding)bind(component, view, R.layout.item_toolbox_classify);
  }

  @NonNull
  public static ItemToolboxClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, so the root is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolboxClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the view is also added to it,
    // as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolboxClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemToolboxClassifyBinding)inflateInternal(inflater, R.layout.item_toolbox_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolboxClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemToolboxClassifyBinding)inflateInternal(inflater, R.layout.item_toolbox_classify, null, false, component);
  }
}
