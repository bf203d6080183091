/*
 * Typed handle for the item_coin_exchange_prop_game_p layout: an icon, a MarqueTextView name, a
 * subtitle, a discount LinearLayout and a discount text, with no bindable variables. Callers
 * create it with inflate or wrap an inflated view with bind, then fill the views directly. Every
 * overload ends in ViewDataBinding helpers with R.layout.item_coin_exchange_prop_game_p, using the
 * default component when none is passed.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.util.MarqueTextView;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCoinExchangePropGamePBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Typed as MarqueTextView, so callers reach that class's own methods as well as TextView's.
   */
  @NonNull
  public final MarqueTextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Parameter order decides which located view becomes which field. The subclass passes views in
   * this order, not in the order of its id table.
   */
  public ItemCoinExchangePropGamePBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivIcon, LinearLayout llDiscount,
      TextView tvDiscount, MarqueTextView tvName, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llDiscount = llDiscount;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ItemCoinExchangePropGamePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoinExchangePropGamePBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropGamePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinExchangePropGamePBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop_game_p, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCoinExchangePropGamePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoinExchangePropGamePBinding>inflateInternal(inflater, R.layout.item_coin_exchange_prop_game_p, null, false, component);
  }

  /**
   * For a view already inflated from item_coin_exchange_prop_game_p, such as a recycled list item;
   * the default component is supplied.
   */
  public static ItemCoinExchangePropGamePBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinExchangePropGamePBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCoinExchangePropGamePBinding)bind(component, view, R.layout.item_coin_exchange_prop_game_p);
  }
}
