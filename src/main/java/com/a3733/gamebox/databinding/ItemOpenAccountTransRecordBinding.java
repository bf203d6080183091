/*
 * Holds the icon and five text views of the item_open_account_trans_record layout and offers
 * static ways to get a binding for it. The bind methods wrap a view that is already inflated, and
 * the inflate methods build a new view tree. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with this layout's id and cast the result. The
 * constructor stores the views handed up by the subclass, so every field is set once and never
 * changes.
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
 * Binding for R.layout.item_open_account_trans_record. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemOpenAccountTransRecordBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 by the subclass.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Filled from slot 5, although it is the third view parameter.
   */
  @NonNull
  public final TextView tvNewPrice;

  /**
   * Filled from slot 4.
   */
  @NonNull
  public final TextView tvOrderNo;

  /**
   * Filled from slot 3, although it is the fifth view parameter.
   */
  @NonNull
  public final TextView tvServerName;

  /**
   * Filled from slot 6.
   */
  @NonNull
  public final TextView tvTransTime;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemOpenAccountTransRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvName, TextView tvNewPrice, TextView tvOrderNo, TextView tvServerName, TextView tvTransTime) {
    // The superclass is set up before any final view field is assigned; each field is assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvOrderNo = tvOrderNo;
    this.tvServerName = tvServerName;
    this.tvTransTime = tvTransTime;
  }

  /**
   * For a view that already exists; the default component is supplied.
   */
  public static ItemOpenAccountTransRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOpenAccountTransRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_open_account_trans_record.
    return (ItemOpenAccountTransRecordBinding)bind(component, view, R.layout.item_open_account_trans_record);
  }

  /**
   * The resulting root has no parent and so no container layout params.
   */
  @NonNull
  public static ItemOpenAccountTransRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is also added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemOpenAccountTransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOpenAccountTransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class inside inflateInternal, which is why this cast holds.
    return (ItemOpenAccountTransRecordBinding)inflateInternal(inflater, R.layout.item_open_account_trans_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOpenAccountTransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemOpenAccountTransRecordBinding)inflateInternal(inflater, R.layout.item_open_account_trans_record, null, false, component);
  }
}
