/*
 * Typed handle for the item_cloud_select_equipment layout. It exposes the tvName view and three
 * bindable values: a position, an equipment bean and a View. Their setters are abstract, and a
 * concrete subclass performs the view updates. Callers get an instance by inflating the layout or
 * by binding a view that is already inflated. Every inflate and bind overload ends in
 * ViewDataBinding's internal helpers with R.layout.item_cloud_select_equipment, using the default
 * component when none is given.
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

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.gamebox.R;

public abstract class ItemCloudSelectEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Read by the subclass when it binds. Change it through setPos so the change is flagged; writing
   * the field directly marks nothing for rebinding.
   */
  @Bindable
  public Integer mPos;

  @Bindable
  public BeanCloudEquipment.EquipmentBean mBean;

  @Bindable
  public View mView;

  public ItemCloudSelectEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setBean(@Nullable BeanCloudEquipment.EquipmentBean bean);

  @Nullable
  public BeanCloudEquipment.EquipmentBean getBean() {
    return mBean;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and the tree is returned detached.
   */
  @NonNull
  public static ItemCloudSelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudSelectEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudSelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudSelectEquipmentBinding>inflateInternal(inflater, R.layout.item_cloud_select_equipment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCloudSelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCloudSelectEquipmentBinding>inflateInternal(inflater, R.layout.item_cloud_select_equipment, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_cloud_select_equipment, such as one held by a list
   * view holder, without inflating again.
   */
  public static ItemCloudSelectEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudSelectEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCloudSelectEquipmentBinding)bind(component, view, R.layout.item_cloud_select_equipment);
  }
}
