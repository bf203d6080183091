/*
 * Holds typed references to the five child views of the item_up_details_gift_bag layout, one of
 * them a GiftCodeButton, and offers static entry points that either inflate that layout or attach
 * to a view already built from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id. Overloads without a component use DataBindingUtil's default one, and
 * overloads without a parent inflate under a null parent without attaching. Both bind overloads
 * end in ViewDataBinding.bind and cast the result.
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
import com.a3733.gamebox.widget.GiftCodeButton;

public abstract class ItemUpDetailsGiftBagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final GiftCodeButton tvGet;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order, not layout order. The subclass passes its bindings
   * slots in this same order, so adding or reordering a view means changing both constructors
   * together.
   */
  public ItemUpDetailsGiftBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvDescribe, GiftCodeButton tvGet, TextView tvRemain,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvDescribe = tvDescribe;
    this.tvGet = tvGet;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUpDetailsGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and false, so the new
    // view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpDetailsGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpDetailsGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpDetailsGiftBagBinding>inflateInternal(inflater, R.layout.item_up_details_gift_bag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpDetailsGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpDetailsGiftBagBinding>inflateInternal(inflater, R.layout.item_up_details_gift_bag, null, false, component);
  }

  public static ItemUpDetailsGiftBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpDetailsGiftBagBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds by layout id, and the result is then cast down to this type.
    return (ItemUpDetailsGiftBagBinding)bind(component, view, R.layout.item_up_details_gift_bag);
  }
}
