/*
 * Holds typed references to the fourteen views of the dialog_game_pay layout, plus static
 * factories that inflate that layout or attach to a root that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_game_pay, and every bind
 * overload ends in ViewDataBinding.bind with the same id. The data binding library, not this
 * class, picks the concrete subclass that fills the fields. Callers then read the final fields to
 * set text, images and listeners.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogGamePayBinding extends ViewDataBinding {
  @NonNull
  public final View gameLine;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ShapeableImageView rather than ImageView, so callers can change its shape appearance
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivPayCoin;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvChangePayType;

  @NonNull
  public final TextView tvCoinPay;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRecdLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView yuanSign;

  /**
   * The view arguments follow the field names in alphabetical order, and the subclass must pass
   * views in that order. Swapping two TextView arguments still compiles but would put, say, the
   * price view into tvBuy.
   */
  public DialogGamePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gameLine, ImageView ivClose, ShapeableImageView ivGameIcon, ImageView ivPayCoin,
      View titleLine, TextView tvBuy, TextView tvChangePayType, TextView tvCoinPay,
      TextView tvGameName, TextView tvPayPrice, TextView tvPayType, TextView tvRecdLabel,
      TextView tvTitle, TextView yuanSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameLine = gameLine;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.ivPayCoin = ivPayCoin;
    this.titleLine = titleLine;
    this.tvBuy = tvBuy;
    this.tvChangePayType = tvChangePayType;
    this.tvCoinPay = tvCoinPay;
    this.tvGameName = tvGameName;
    this.tvPayPrice = tvPayPrice;
    this.tvPayType = tvPayType;
    this.tvRecdLabel = tvRecdLabel;
    this.tvTitle = tvTitle;
    this.yuanSign = yuanSign;
  }

  @NonNull
  public static DialogGamePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this behaves like the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGamePayBinding>inflateInternal(inflater, R.layout.dialog_game_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGamePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root comes back detached and the caller
    // must add it to a window or container itself.
    return ViewDataBinding.<DialogGamePayBinding>inflateInternal(inflater, R.layout.dialog_game_pay, null, false, component);
  }

  public static DialogGamePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGamePayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding found by layout id and the cast narrows it, so the
    // view passed must be the root of dialog_game_pay.
    return (DialogGamePayBinding)bind(component, view, R.layout.dialog_game_pay);
  }
}
