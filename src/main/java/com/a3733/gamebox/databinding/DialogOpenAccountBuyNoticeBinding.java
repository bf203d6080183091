/*
 * Holds typed references to one ImageView and three TextViews of the
 * dialog_open_account_buy_notice layout and provides static bind and inflate factories. The
 * non-deprecated factories look up DataBindingUtil's default component and delegate. The
 * deprecated ones pass the layout id to the ViewDataBinding helpers, which create the Impl that
 * fills these fields through the constructor.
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

/**
 * Binding for R.layout.dialog_open_account_buy_notice. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogOpenAccountBuyNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoticeContent;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogOpenAccountBuyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvBuy, TextView tvCancel, TextView tvNoticeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    // tvBuy receives the view whose id is tv_buy, as the Impl's id table maps it.
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    this.tvNoticeContent = tvNoticeContent;
  }

  public static DialogOpenAccountBuyNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenAccountBuyNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_open_account_buy_notice.
    return (DialogOpenAccountBuyNoticeBinding)bind(component, view, R.layout.dialog_open_account_buy_notice);
  }

  /**
   * Equivalent to inflating with a null root, attachToRoot false and the default component.
   */
  @NonNull
  public static DialogOpenAccountBuyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding's root is the inflated layout root, even when attachToRoot adds it to
   * root.
   */
  @NonNull
  public static DialogOpenAccountBuyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountBuyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the layout id and the cast are fixed to dialog_open_account_buy_notice, so these
    // overloads return no binding for any other layout.
    return (DialogOpenAccountBuyNoticeBinding)inflateInternal(inflater, R.layout.dialog_open_account_buy_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountBuyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogOpenAccountBuyNoticeBinding)inflateInternal(inflater, R.layout.dialog_open_account_buy_notice, null, false, component);
  }
}
