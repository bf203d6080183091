/*
 * Gives typed access to the two image views of the item_welfare_center_sign_in layout and creates
 * this binding in one of two ways: by inflating that layout, or by attaching to a view already
 * inflated from it. The public inflate and bind calls pass DataBindingUtil's default component to
 * their deprecated overloads, which do the actual work with the layout id, so every path ends in
 * the ViewDataBinding library.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ItemWelfareCenterSignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSign;

  /**
   * Only stores the views it is handed; the local field count goes to ViewDataBinding unchanged,
   * and the final fields keep each binding tied to the views it was built with.
   */
  public ItemWelfareCenterSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivSign = ivSign;
  }

  @NonNull
  public static ItemWelfareCenterSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWelfareCenterSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWelfareCenterSignInBinding>inflateInternal(inflater, R.layout.item_welfare_center_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWelfareCenterSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWelfareCenterSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached root view, which the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<ItemWelfareCenterSignInBinding>inflateInternal(inflater, R.layout.item_welfare_center_sign_in, null, false, component);
  }

  public static ItemWelfareCenterSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareCenterSignInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type, looked up with the same layout id that inflate
    // uses.
    return (ItemWelfareCenterSignInBinding)bind(component, view, R.layout.item_welfare_center_sign_in);
  }
}
