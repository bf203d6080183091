/*
 * Holds typed references to the eleven views of dialog_game_pay_select, with static inflate and
 * bind factories keyed to R.layout.dialog_game_pay_select. It shares most field names with
 * DialogGamePayBinding, but replaces ivPayCoin, tvCoinPay, tvRecdLabel and tvChangePayType with
 * the RecyclerView payTypeRv. The fields are final and set once in the constructor. The data
 * binding library picks the concrete subclass whenever inflateInternal or bind runs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogGamePaySelectBinding extends ViewDataBinding {
  @NonNull
  public final View gameLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  /**
   * The binding sets no adapter or layout manager here, so the caller must supply both before the
   * list shows any rows.
   */
  @NonNull
  public final RecyclerView payTypeRv;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView yuanSign;

  /**
   * Parameters run alphabetically by field name, and the subclass indexes bindings to match.
   * Changing this order without changing the subclass casts would mismatch views, and for
   * payTypeRv would fail with a ClassCastException at runtime.
   */
  public DialogGamePaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gameLine, ImageView ivClose, ShapeableImageView ivGameIcon, RecyclerView payTypeRv,
      View titleLine, TextView tvBuy, TextView tvGameName, TextView tvPayPrice,
      TextView tvPayType, TextView tvTitle, TextView yuanSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameLine = gameLine;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.payTypeRv = payTypeRv;
    this.titleLine = titleLine;
    this.tvBuy = tvBuy;
    this.tvGameName = tvGameName;
    this.tvPayPrice = tvPayPrice;
    this.tvPayType = tvPayType;
    this.tvTitle = tvTitle;
    this.yuanSign = yuanSign;
  }

  @NonNull
  public static DialogGamePaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGamePaySelectBinding>inflateInternal(inflater, R.layout.dialog_game_pay_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGamePaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached for the caller to place.
    return ViewDataBinding.<DialogGamePaySelectBinding>inflateInternal(inflater, R.layout.dialog_game_pay_select, null, false, component);
  }

  public static DialogGamePaySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGamePaySelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type; the
    // view must be this layout's root.
    return (DialogGamePaySelectBinding)bind(component, view, R.layout.dialog_game_pay_select);
  }
}
