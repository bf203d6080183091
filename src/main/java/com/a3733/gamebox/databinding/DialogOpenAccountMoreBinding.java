/*
 * Holds typed references to three TextViews of the dialog_open_account_more layout and gives
 * static bind and inflate factories for it. Overloads without a component take DataBindingUtil's
 * default and delegate to deprecated ones that name the layout id. The library then builds the
 * Impl, which passes the views it finds by id to the constructor here.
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

/**
 * Binding for R.layout.dialog_open_account_more. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogOpenAccountMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogOpenAccountMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvRecord, TextView tvRule) {
    // ViewDataBinding keeps the root and the component, and this class adds only the three view
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
  }

  /**
   * For a view already inflated from this layout; a view that already carries a binding gets that
   * binding back.
   */
  public static DialogOpenAccountMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenAccountMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_open_account_more.
    return (DialogOpenAccountMoreBinding)bind(component, view, R.layout.dialog_open_account_more);
  }

  /**
   * Same as passing a null root, false and the default component.
   */
  @NonNull
  public static DialogOpenAccountMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Sends root and attachToRoot straight through; with a null root, LayoutInflater ignores
   * attachToRoot.
   */
  @NonNull
  public static DialogOpenAccountMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOpenAccountMoreBinding)inflateInternal(inflater, R.layout.dialog_open_account_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogOpenAccountMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogOpenAccountMoreBinding)inflateInternal(inflater, R.layout.dialog_open_account_more, null, false, component);
  }
}
