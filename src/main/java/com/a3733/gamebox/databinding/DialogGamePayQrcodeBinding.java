/*
 * Exposes the three views of the dialog_game_pay_qrcode layout, one ImageView and two TextViews,
 * as final fields set once in the constructor. Every static inflate and bind overload resolves
 * through ViewDataBinding with R.layout.dialog_game_pay_qrcode, and the data binding library
 * supplies the subclass that fills the fields.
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

public abstract class DialogGamePayQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvScanDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order is ivQrcode, tvScanDone, tvTitle. The subclass passes bindings[1], [3] and [2] to
   * match, so reordering these parameters would swap the two TextViews without any error.
   */
  public DialogGamePayQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrcode, TextView tvScanDone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.tvScanDone = tvScanDone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGamePayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGamePayQrcodeBinding>inflateInternal(inflater, R.layout.dialog_game_pay_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGamePayQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and ends at the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGamePayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root has no container layout params until the
    // caller places it.
    return ViewDataBinding.<DialogGamePayQrcodeBinding>inflateInternal(inflater, R.layout.dialog_game_pay_qrcode, null, false, component);
  }

  public static DialogGamePayQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGamePayQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's result. The view must be the root of dialog_game_pay_qrcode for the
    // lookup by layout id to yield this type.
    return (DialogGamePayQrcodeBinding)bind(component, view, R.layout.dialog_game_pay_qrcode);
  }
}
