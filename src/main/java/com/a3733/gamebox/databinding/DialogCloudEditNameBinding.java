/*
 * Declares the view fields and the dialog variable for the dialog_cloud_edit_name layout, leaves
 * setDialog to the concrete binding, and provides static inflate and bind helpers. The helpers
 * that take no component pass DataBindingUtil's default one, and every inflate path ends in
 * ViewDataBinding.inflateInternal with this layout id, which returns the typed binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.ClearEditText;

import com.a3733.cwbgamebox.widget.dialog.CloudEditNameDialog;
import com.a3733.gamebox.R;

public abstract class DialogCloudEditNameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getDialog and written by the subclass in setDialog; it is null until a dialog is set.
   */
  @Bindable
  public CloudEditNameDialog mDialog;

  /**
   * Views arrive already cast from the binding slots; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public DialogCloudEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ClearEditText etName, TextView tvCancel, TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable CloudEditNameDialog dialog);

  @Nullable
  public CloudEditNameDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCloudEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root nothing is attached and no parent layout params are applied, whatever
    // attachToRoot says.
    return ViewDataBinding.<DialogCloudEditNameBinding>inflateInternal(inflater, R.layout.dialog_cloud_edit_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<DialogCloudEditNameBinding>inflateInternal(inflater, R.layout.dialog_cloud_edit_name, null, false, component);
  }

  public static DialogCloudEditNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloudEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view of this layout; the cast holds because the layout id
    // selects this binding type.
    return (DialogCloudEditNameBinding)bind(component, view, R.layout.dialog_cloud_edit_name);
  }
}
