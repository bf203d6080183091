/*
 * Typed view holder for item_up_welfare_center_rmhd_list, with two image views and two text views.
 * As in the other bindings in this package, every static factory ends in bind(component, view,
 * layoutId) or inflateInternal with this layout id, and the result is cast to this type. The
 * fields are final and set only in the constructor, so they stay valid for the lifetime of the
 * binding.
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
 * Binding for R.layout.item_up_welfare_center_rmhd_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpWelfareCenterRmhdListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  /**
   * Both ivImage and ivSign are ImageViews and are told apart only by id, so swapping their ids in
   * the layout would cause no cast error at runtime.
   */
  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvDate;

  /**
   * tvDate and tvTitle are likewise both TextViews, so only their ids keep them apart.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpWelfareCenterRmhdListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, ImageView ivSign, TextView tvDate, TextView tvTitle) {
    // A subclass passes the observed-field count and the four views in field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivSign = ivSign;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component, which is null unless one has been set.
   */
  public static ItemUpWelfareCenterRmhdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpWelfareCenterRmhdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_welfare_center_rmhd_list.
    return (ItemUpWelfareCenterRmhdListBinding)bind(component, view, R.layout.item_up_welfare_center_rmhd_list);
  }

  @NonNull
  public static ItemUpWelfareCenterRmhdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view uses root's layout params but is not added to root.
   */
  @NonNull
  public static ItemUpWelfareCenterRmhdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterRmhdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast assumes this layout
    // maps to this class.
    return (ItemUpWelfareCenterRmhdListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_rmhd_list, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterRmhdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpWelfareCenterRmhdListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_rmhd_list, null, false, component);
  }
}
