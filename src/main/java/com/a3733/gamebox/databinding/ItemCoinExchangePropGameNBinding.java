/*
 * Typed handle for the item_coin_exchange_prop_game_n layout that exposes only its
 * ShapeableImageView icon and binds no variables. The inflate overloads create the layout, by
 * default through DataBindingUtil's default component, and bind wraps a view already inflated from
 * it. All of them resolve to ViewDataBinding helpers keyed by
 * R.layout.item_coin_exchange_prop_game_n.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCoinExchangePropGameNBinding extends ViewDataBinding {
  /**
   * Apart from the root kept by the subclass, this is the only view the binding holds.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  public ItemCoinExchangePropGameNBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static ItemCoinExchangePropGameNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoinExchangePropGameNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropGameNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinExchangePropGameNBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop_game_n, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropGameNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoinExchangePropGameNBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop_game_n, null, false, component);
  }

  public static ItemCoinExchangePropGameNBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from the item_coin_exchange_prop_game_n
   * layout.
   */
  @Deprecated
  public static ItemCoinExchangePropGameNBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCoinExchangePropGameNBinding)bind(component, view, R.layout.item_coin_exchange_prop_game_n);
  }
}
