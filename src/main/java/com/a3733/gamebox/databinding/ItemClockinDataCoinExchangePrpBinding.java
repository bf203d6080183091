/*
 * Abstract binding for the coin-exchange item layout, exposing a container, two recycler views
 * (game and prop), a more-games image, and a more-props row with its text. Every static bind and
 * inflate overload resolves a component, using DataBindingUtil's default when none is given. It
 * then calls ViewDataBinding's bind or inflateInternal with
 * R.layout.item_clockin_data_coin_exchange_prp and casts the result. The Impl supplies these six
 * views to the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_clockin_data_coin_exchange_prp. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemClockinDataCoinExchangePrpBinding extends ViewDataBinding {
  /**
   * Comes from slot 5 in the Impl, though it is the first field here.
   */
  @NonNull
  public final ConstraintLayout clCoinExchange;

  /**
   * Two fields share the RecyclerView type, so only the Impl's slot choice tells gameRecyclerView
   * (slot 1) from propRecyclerView (slot 3).
   */
  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final ImageView ivMoreGame;

  /**
   * Comes from slot 2; tvMoreProp comes from slot 4.
   */
  @NonNull
  public final LinearLayout llMoreProp;

  @NonNull
  public final RecyclerView propRecyclerView;

  @NonNull
  public final TextView tvMoreProp;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemClockinDataCoinExchangePrpBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clCoinExchange, RecyclerView gameRecyclerView, ImageView ivMoreGame, LinearLayout llMoreProp, RecyclerView propRecyclerView, TextView tvMoreProp) {
    // Receives 0 as the local field count from the Impl, so no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCoinExchange = clCoinExchange;
    this.gameRecyclerView = gameRecyclerView;
    this.ivMoreGame = ivMoreGame;
    this.llMoreProp = llMoreProp;
    this.propRecyclerView = propRecyclerView;
    this.tvMoreProp = tvMoreProp;
  }

  public static ItemClockinDataCoinExchangePrpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinDataCoinExchangePrpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_clockin_data_coin_exchange_prp.
    return (ItemClockinDataCoinExchangePrpBinding)bind(component, view, R.layout.item_clockin_data_coin_exchange_prp);
  }

  @NonNull
  public static ItemClockinDataCoinExchangePrpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClockinDataCoinExchangePrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes inflation add the view to root; false leaves it unattached but sized
    // by root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataCoinExchangePrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Narrows the ViewDataBinding that inflateInternal returns to this type.
    return (ItemClockinDataCoinExchangePrpBinding)inflateInternal(inflater, R.layout.item_clockin_data_coin_exchange_prp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataCoinExchangePrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemClockinDataCoinExchangePrpBinding)inflateInternal(inflater, R.layout.item_clockin_data_coin_exchange_prp, null, false, component);
  }
}
