/*
 * Holds typed references to eleven views of the dialog_open_account_detail layout, including a
 * Material Components ShapeableImageView, and offers static bind and inflate factories. Factories
 * without a component look up DataBindingUtil's default component and call a deprecated overload,
 * which asks the ViewDataBinding helpers for this layout's binding. The Impl they create reads the
 * views by id and passes them to the constructor here in field order.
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

/**
 * Binding for R.layout.dialog_open_account_detail. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogOpenAccountDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ShapeableImageView, so the layout must declare that class at this id or the Impl's
   * cast fails.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivServerIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLabelFree;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvRoleDesc;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvServerPublishTime;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogOpenAccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ShapeableImageView ivGameIcon, ImageView ivServerIcon, TextView tvBuy, TextView tvGameName, TextView tvLabelFree, TextView tvNewPrice, TextView tvOldPrice, TextView tvRoleDesc, TextView tvServerName, TextView tvServerPublishTime) {
    // The view arguments must arrive in parameter order; two adjacent TextView parameters swapped
    // at the call site would still compile and bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.ivServerIcon = ivServerIcon;
    this.tvBuy = tvBuy;
    this.tvGameName = tvGameName;
    this.tvLabelFree = tvLabelFree;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvRoleDesc = tvRoleDesc;
    this.tvServerName = tvServerName;
    this.tvServerPublishTime = tvServerPublishTime;
  }

  /**
   * Returns the binding already attached to this view if there is one, so repeated calls share one
   * instance.
   */
  public static DialogOpenAccountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenAccountDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_open_account_detail.
    return (DialogOpenAccountDetailBinding)bind(component, view, R.layout.dialog_open_account_detail);
  }

  /**
   * Produces a root with no parent, and the caller attaches it.
   */
  @NonNull
  public static DialogOpenAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, layout params are built from the XML root; with attachToRoot true, the
   * view is also added to that root.
   */
  @NonNull
  public static DialogOpenAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOpenAccountDetailBinding)inflateInternal(inflater, R.layout.dialog_open_account_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogOpenAccountDetailBinding)inflateInternal(inflater, R.layout.dialog_open_account_detail, null, false, component);
  }
}
