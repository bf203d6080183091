/*
 * Gives typed access to the single TextView named tvCate in the item_up_online_classify layout.
 * Callers inflate the layout through an inflate overload or attach to an existing view with bind.
 * The overloads without a component pass DataBindingUtil's default component and end in the two
 * forms that name the layout id. The base ViewDataBinding builds the concrete binding, and these
 * methods cast it to this type.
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
 * Binding for R.layout.item_up_online_classify. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpOnlineClassifyBinding extends ViewDataBinding {
  /**
   * The only view exposed; the Impl takes it from slot 1 of its bindings array.
   */
  @NonNull
  public final TextView tvCate;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpOnlineClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCate = tvCate;
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  public static ItemUpOnlineClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpOnlineClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_online_classify.
    return (ItemUpOnlineClassifyBinding)bind(component, view, R.layout.item_up_online_classify);
  }

  @NonNull
  public static ItemUpOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the view
   * itself.
   */
  @NonNull
  public static ItemUpOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates the layout id and builds the binding class registered for it, which the
    // cast then narrows.
    return (ItemUpOnlineClassifyBinding)inflateInternal(inflater, R.layout.item_up_online_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpOnlineClassifyBinding)inflateInternal(inflater, R.layout.item_up_online_classify, null, false, component);
  }
}
