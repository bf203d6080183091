/*
 * Abstract binding for the clock-in coin activity item layout, which exposes only an
 * HMRecyclerView. Static bind wraps a view already inflated, and static inflate builds one. Both
 * fall back to DataBindingUtil's default component and reach ViewDataBinding's bind or
 * inflateInternal with R.layout.item_clockin_data_coin_act, casting the returned binding to this
 * type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.melsavio.libraries.widget.HMRecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_clockin_data_coin_act. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemClockinDataCoinActBinding extends ViewDataBinding {
  /**
   * Typed as HMRecyclerView, so the layout's view at this id must be that class or a subclass for
   * the Impl's cast to succeed.
   */
  @NonNull
  public final HMRecyclerView recyclerView;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemClockinDataCoinActBinding(Object _bindingComponent, View _root, int _localFieldCount, HMRecyclerView recyclerView) {
    // A local field count of 0 from the Impl means no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ItemClockinDataCoinActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinDataCoinActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_clockin_data_coin_act.
    return (ItemClockinDataCoinActBinding)bind(component, view, R.layout.item_clockin_data_coin_act);
  }

  @NonNull
  public static ItemClockinDataCoinActBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up on each call, not cached here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClockinDataCoinActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null but attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataCoinActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemClockinDataCoinActBinding)inflateInternal(inflater, R.layout.item_clockin_data_coin_act, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataCoinActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemClockinDataCoinActBinding)inflateInternal(inflater, R.layout.item_clockin_data_coin_act, null, false, component);
  }
}
