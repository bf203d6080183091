/*
 * Base binding for the cloud screen-config item. It exposes the name text view and three bindable
 * values: the config bean, the item's position and a View. Static inflate and bind methods create
 * it from item_cloud_screen_config, and the overloads without a component use DataBindingUtil's
 * default one. A subclass implements the three setters and decides which of them lead to a view
 * update.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig;
import com.a3733.gamebox.R;

public abstract class ItemCloudScreenConfigBinding extends ViewDataBinding {

  /**
   * Supplies the name shown in tvName when the subclass binds.
   */
  @Bindable
  public BeanCloudScreenConfig mBean;

  /**
   * Position of the item. The subclass uses it to hide the divider on the first row.
   */
  @Bindable
  public Integer mPos;

  /**
   * Stored by setView in the subclass; no binding pass in this document reads it.
   */
  @Bindable
  public View mView;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0. tvName comes
   * from the mapped bindings array.
   */
  public ItemCloudScreenConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable BeanCloudScreenConfig bean);

  /**
   * A null position is treated as 0 by the subclass when it binds.
   */
  public abstract void setPos(@Nullable Integer pos);

  public abstract void setView(@Nullable View view);

  @Nullable
  public BeanCloudScreenConfig getBean() {
    return mBean;
  }

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemCloudScreenConfigBinding>inflateInternal(inflater, R.layout.item_cloud_screen_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return ViewDataBinding.<ItemCloudScreenConfigBinding>inflateInternal(inflater, R.layout.item_cloud_screen_config, null, false, component);
  }

  public static ItemCloudScreenConfigBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudScreenConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_cloud_screen_config for the cast to this type to hold.
    return (ItemCloudScreenConfigBinding)bind(component, view, R.layout.item_cloud_screen_config);
  }
}
