/*
 * Gives typed access to the seven views of the item_cloud_game layout: an icon, a right-hand
 * LinearLayout and five text views. Static inflate overloads build the layout, and bind attaches
 * to a root that already exists. The overloads without a component use the default component and
 * delegate. No bindable variables are declared, so callers fill the views directly through the
 * fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ItemCloudGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnHook;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The subclass must pass the views in this order. The five TextViews share a type, so a swap
   * would still compile and put text into the wrong view.
   */
  public ItemCloudGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llRight, TextView tvName, TextView tvOnHook,
      TextView tvRemove, TextView tvSubTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llRight = llRight;
    this.tvName = tvName;
    this.tvOnHook = tvOnHook;
    this.tvRemove = tvRemove;
    this.tvSubTitle = tvSubTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached and without parent
    // layout params.
    return ViewDataBinding.<ItemCloudGameBinding>inflateInternal(inflater, R.layout.item_cloud_game, null, false, component);
  }

  @NonNull
  public static ItemCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params, unless attachToRoot is true, in which case the view is
    // also added to it.
    return ViewDataBinding.<ItemCloudGameBinding>inflateInternal(inflater, R.layout.item_cloud_game, root, attachToRoot, component);
  }

  public static ItemCloudGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_cloud_game.
    return (ItemCloudGameBinding)bind(component, view, R.layout.item_cloud_game);
  }
}
