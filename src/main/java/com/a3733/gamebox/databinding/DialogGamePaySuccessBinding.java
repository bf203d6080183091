/*
 * Exposes the seven TextViews of dialog_game_pay_success through final fields filled once in the
 * constructor. Static inflate and bind overloads all route to ViewDataBinding with
 * R.layout.dialog_game_pay_success, and the concrete subclass is chosen by the data binding
 * library.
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

public abstract class DialogGamePaySuccessBinding extends ViewDataBinding {
  /**
   * Declared as TextView rather than a button class, so a click listener is attached through the
   * plain View API.
   */
  @NonNull
  public final TextView btnKnowIt;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoTitle;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderPriceTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYuan;

  /**
   * All seven arguments are TextViews, so a wrong order would not fail a cast. The subclass must
   * keep passing bindings[7], [3], [2], [6], [4], [1] and [5] in this alphabetical order.
   */
  public DialogGamePaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnKnowIt, TextView tvOrderNo, TextView tvOrderNoTitle, TextView tvOrderPrice,
      TextView tvOrderPriceTitle, TextView tvTitle, TextView tvYuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnowIt = btnKnowIt;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvTitle = tvTitle;
    this.tvYuan = tvYuan;
  }

  @NonNull
  public static DialogGamePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGamePaySuccessBinding>inflateInternal(inflater, R.layout.dialog_game_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGamePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, with no parent layout params, for the caller to attach.
    return ViewDataBinding.<DialogGamePaySuccessBinding>inflateInternal(inflater, R.layout.dialog_game_pay_success, null, false, component);
  }

  public static DialogGamePaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGamePaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding the library returns. The view must be the root of
    // dialog_game_pay_success.
    return (DialogGamePaySuccessBinding)bind(component, view, R.layout.dialog_game_pay_success);
  }
}
