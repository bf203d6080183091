/*
 * Typed data binding for the activity_cloud_on_hook layout, holding final references to nine views
 * and four bindable variables: the activity, a BeanCloudOnHook.DataBean, a
 * BeanCloudEquipment.EquipmentBean and a View. The setters are abstract and left to the generated
 * subclass; the getters return the fields those setters store. Every bind and inflate factory
 * passes the layout id to ViewDataBinding's bind or inflateInternal, using DataBindingUtil's
 * default component when none is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.cwbgamebox.widget.CloudBoughtView;
import com.a3733.cwbgamebox.widget.CloudTryView;
import com.a3733.gamebox.R;

public abstract class ActivityCloudOnHookBinding extends ViewDataBinding {
  @NonNull
  public final CloudBoughtView boughtView;

  @NonNull
  public final HMEmptyLayout emptyView;

  /**
   * Typed only as View, so callers needing a toolbar-specific type must cast it themselves.
   */
  @NonNull
  public final View iToolbar;

  @NonNull
  public final LinearLayout llBought;

  @NonNull
  public final CardView rlContent;

  @NonNull
  public final CloudTryView tryView;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvSelectEquipment;

  @Bindable
  public CloudOnHookActivity mActivity;

  @Bindable
  public BeanCloudOnHook.DataBean mData;

  @Bindable
  public BeanCloudEquipment.EquipmentBean mEquipment;

  @Bindable
  public View mView;

  /**
   * Stores the views supplied by the subclass; each is marked non-null.
   */
  public ActivityCloudOnHookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloudBoughtView boughtView, HMEmptyLayout emptyView, View iToolbar, LinearLayout llBought,
      CardView rlContent, CloudTryView tryView, TextView tvPurchase, TextView tvPurchased,
      TextView tvSelectEquipment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boughtView = boughtView;
    this.emptyView = emptyView;
    this.iToolbar = iToolbar;
    this.llBought = llBought;
    this.rlContent = rlContent;
    this.tryView = tryView;
    this.tvPurchase = tvPurchase;
    this.tvPurchased = tvPurchased;
    this.tvSelectEquipment = tvSelectEquipment;
  }

  public abstract void setActivity(@Nullable CloudOnHookActivity activity);

  @Nullable
  public CloudOnHookActivity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable BeanCloudOnHook.DataBean data);

  @Nullable
  public BeanCloudOnHook.DataBean getData() {
    return mData;
  }

  public abstract void setEquipment(@Nullable BeanCloudEquipment.EquipmentBean equipment);

  @Nullable
  public BeanCloudEquipment.EquipmentBean getEquipment() {
    return mEquipment;
  }

  /**
   * Sets the bindable View variable named view; it has nothing to do with the binding's root view.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the bindable View variable, not the layout root, which is obtained through getRoot.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Binds an existing view from activity_cloud_on_hook using the default component.
   */
  public static ActivityCloudOnHookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudOnHookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudOnHookBinding)bind(component, view, R.layout.activity_cloud_on_hook);
  }

  @NonNull
  public static ActivityCloudOnHookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudOnHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudOnHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding for this layout id.
    return (ActivityCloudOnHookBinding)inflateInternal(inflater, R.layout.activity_cloud_on_hook, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCloudOnHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCloudOnHookBinding)inflateInternal(inflater, R.layout.activity_cloud_on_hook, null, false, component);
  }
}
