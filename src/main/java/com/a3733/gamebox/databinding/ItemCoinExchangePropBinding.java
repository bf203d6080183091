/*
 * Typed handle for the item_coin_exchange_prop layout, holding direct references to its icon,
 * title, coin-cost, exchange and limit-count views. It declares no bindable variables, so callers
 * fill those views themselves. Instances come from the inflate overloads, which create the layout,
 * or from bind, which wraps a view inflated from that layout. The overloads without a component
 * pass DataBindingUtil's default one.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCoinExchangePropBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivIcon;

  /**
   * A plain TextView; nothing is bound to it by the layout, so callers set its text directly.
   */
  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view arrives already located and cast by the subclass and is stored unchanged; the
   * annotations require every one to be non-null.
   */
  public ItemCoinExchangePropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, TextView tvConsumeCoin, TextView tvExchange,
      TextView tvLimitCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvExchange = tvExchange;
    this.tvLimitCount = tvLimitCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCoinExchangePropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoinExchangePropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree comes back detached, and root, if not null, only supplies
    // layout parameters, which is what list adapters need.
    return ViewDataBinding.<ItemCoinExchangePropBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoinExchangePropBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop, null, false, component);
  }

  /**
   * For a view already inflated from item_coin_exchange_prop; the default component is supplied.
   */
  public static ItemCoinExchangePropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinExchangePropBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoinExchangePropBinding)bind(component, view, R.layout.item_coin_exchange_prop);
  }
}
