/*
 * Declares the four text views and the dialog variable of the dialog_cloud_quit_tip layout and
 * leaves setDialog to the concrete binding. Its static inflate and bind helpers supply
 * DataBindingUtil's default component when none is given, and all of them route through
 * ViewDataBinding with this layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.dialog.CloudQuitTipDialog;
import com.a3733.gamebox.R;

public abstract class DialogCloudQuitTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the dialog last passed to setDialog; getDialog returns it, and it is null before any
   * call.
   */
  @Bindable
  public CloudQuitTipDialog mDialog;

  /**
   * Stores the views it is given; the caller decides which binding slot feeds which view.
   */
  public DialogCloudQuitTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSure, TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable CloudQuitTipDialog dialog);

  @Nullable
  public CloudQuitTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCloudQuitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudQuitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no parent, and attachToRoot has no effect.
    return ViewDataBinding.<DialogCloudQuitTipBinding>inflateInternal(inflater, R.layout.dialog_cloud_quit_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudQuitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudQuitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached with no parent; the caller must place the root view.
    return ViewDataBinding.<DialogCloudQuitTipBinding>inflateInternal(inflater, R.layout.dialog_cloud_quit_tip, null, false, component);
  }

  public static DialogCloudQuitTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloudQuitTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to check and bind an already inflated view.
    return (DialogCloudQuitTipBinding)bind(component, view, R.layout.dialog_cloud_quit_tip);
  }
}
