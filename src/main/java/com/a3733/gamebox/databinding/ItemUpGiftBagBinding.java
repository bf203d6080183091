/*
 * Holds typed references to six views of the item_up_gift_bag layout: an ImageView, a ProgressBar,
 * three TextViews and a GiftCodeButton. Static methods inflate that layout or bind to a view
 * already built from it. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, adding the default component and, where absent, a null parent with no attaching. Each
 * bind overload ends in ViewDataBinding.bind and casts. The subclass supplies every view once,
 * through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GiftCodeButton;

public abstract class ItemUpGiftBagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final GiftCodeButton tvGet;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are passed in alphabetical field order. Any subclass must hand its bindings entries over
   * in that same order, or views land in the wrong fields, or a cast fails.
   */
  public ItemUpGiftBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ProgressBar progressBar, TextView tvDescribe, GiftCodeButton tvGet,
      TextView tvRemain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvDescribe = tvDescribe;
    this.tvGet = tvGet;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUpGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, reached through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. Passing true for attachToRoot adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding typed to this class for the item_up_gift_bag layout id.
    return ViewDataBinding.<ItemUpGiftBagBinding>inflateInternal(inflater, R.layout.item_up_gift_bag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpGiftBagBinding>inflateInternal(inflater, R.layout.item_up_gift_bag, null, false, component);
  }

  public static ItemUpGiftBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpGiftBagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by the item_up_gift_bag id, then casts the library's result.
    return (ItemUpGiftBagBinding)bind(component, view, R.layout.item_up_gift_bag);
  }
}
