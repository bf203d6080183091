/*
 * Base binding for the on-hook peculiarity item: it holds the icon, title and description views
 * and the bound Peculiarity bean. It offers static inflate and bind entry points for that layout.
 * The overloads without a component fall back to DataBindingUtil's default component, and all
 * inflate calls end in inflateInternal with item_cloud_on_hook_peculiarity. A subclass implements
 * setBean and does the actual copying of bean values into the views.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.gamebox.R;

public abstract class ItemCloudOnHookPeculiarityBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setBean and read there during binding; getBean returns it as is,
   * including null.
   */
  @Bindable
  public BeanCloudOnHook.Peculiarity mBean;

  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvTitle;

  /**
   * The view references arrive already resolved from the mapped bindings array. _localFieldCount
   * is the number of observed fields, and the subclass in this document passes 0.
   */
  public ItemCloudOnHookPeculiarityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind, so the views update on the
   * next binding pass rather than at once.
   */
  public abstract void setBean(@Nullable BeanCloudOnHook.Peculiarity bean);

  @Nullable
  public BeanCloudOnHook.Peculiarity getBean() {
    return mBean;
  }

  @NonNull
  public static ItemCloudOnHookPeculiarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudOnHookPeculiarityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudOnHookPeculiarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as LayoutInflater does.
    return ViewDataBinding.<ItemCloudOnHookPeculiarityBinding>inflateInternal(inflater, R.layout.item_cloud_on_hook_peculiarity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCloudOnHookPeculiarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached.
    return ViewDataBinding.<ItemCloudOnHookPeculiarityBinding>inflateInternal(inflater, R.layout.item_cloud_on_hook_peculiarity, null, false, component);
  }

  public static ItemCloudOnHookPeculiarityBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudOnHookPeculiarityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_cloud_on_hook_peculiarity, because the result is cast to this
    // type.
    return (ItemCloudOnHookPeculiarityBinding)bind(component, view, R.layout.item_cloud_on_hook_peculiarity);
  }
}
