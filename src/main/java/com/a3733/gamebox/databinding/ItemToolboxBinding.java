/*
 * Gives typed access to the icon, title and description views of item_toolbox. Each static bind
 * and inflate overload passes this layout id to the base class and casts the result. The component
 * defaults to DataBindingUtil.getDefaultComponent() when none is given. The subclass finds the
 * three views once and passes them to the constructor, and the fields stay fixed after that.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_toolbox. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemToolboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemToolboxBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvDesc, TextView tvTitle) {
    // Base state is set first, and the three view fields are assigned afterwards in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static ItemToolboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_toolbox.
    return (ItemToolboxBinding)bind(component, view, R.layout.item_toolbox);
  }

  @NonNull
  public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root gets layout params from the parent but is not added to it,
    // the usual choice for adapter rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so inflateInternal returns the binding for item_toolbox and the cast
    // matches.
    return (ItemToolboxBinding)inflateInternal(inflater, R.layout.item_toolbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemToolboxBinding)inflateInternal(inflater, R.layout.item_toolbox, null, false, component);
  }
}
