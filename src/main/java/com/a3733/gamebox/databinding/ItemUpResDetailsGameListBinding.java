/*
 * Gives typed access to four views of the item_up_res_details_game_list layout: a plain View named
 * line, and TextViews for date, size and version. Callers either inflate the layout with an
 * inflate overload or attach to an already inflated view with bind. The overloads without a
 * component pass DataBindingUtil's default component and end in the forms that name the layout id,
 * where the ViewDataBinding base builds the concrete binding. The fields are final, so each one
 * points at the same view for the life of the binding.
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
 * Binding for R.layout.item_up_res_details_game_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpResDetailsGameListBinding extends ViewDataBinding {
  /**
   * Typed only as View, so code that uses it can rely only on View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpResDetailsGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, View line, TextView tvDate, TextView tvSize, TextView tvVersion) {
    // The Impl passes 0 as _localFieldCount, because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvDate = tvDate;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }

  /**
   * Wraps a view that is already inflated; no new views are created.
   */
  public static ItemUpResDetailsGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpResDetailsGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_res_details_game_list.
    return (ItemUpResDetailsGameListBinding)bind(component, view, R.layout.item_up_res_details_game_list);
  }

  @NonNull
  public static ItemUpResDetailsGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the view.
   */
  @NonNull
  public static ItemUpResDetailsGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpResDetailsGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates the layout id and builds the binding class registered for it, which the
    // cast then narrows.
    return (ItemUpResDetailsGameListBinding)inflateInternal(inflater, R.layout.item_up_res_details_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpResDetailsGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpResDetailsGameListBinding)inflateInternal(inflater, R.layout.item_up_res_details_game_list, null, false, component);
  }
}
