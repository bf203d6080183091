/*
 * Holds the two RecyclerViews and the cancel and confirm texts of dialog_up_comment_filter, plus
 * the static entry points that create a binding for that layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the ones that take it. Those hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, then cast the result to this type.
 * Nothing here attaches adapters or layout managers to the RecyclerViews; that is left to the code
 * holding the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_up_comment_filter. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogUpCommentFilterBinding extends ViewDataBinding {
  /**
   * rvDevice and rvOrder share the RecyclerView type, so only their ids tell them apart; the Impl
   * takes rvDevice from slot 4 and rvOrder from slot 3.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogUpCommentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvDevice, RecyclerView rvOrder, TextView tvCancel, TextView tvSure) {
    // The fields stay null while the base constructor runs and are assigned right after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.rvOrder = rvOrder;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  public static DialogUpCommentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpCommentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_up_comment_filter.
    return (DialogUpCommentFilterBinding)bind(component, view, R.layout.dialog_up_comment_filter);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are dropped; the three-argument
   * overload with a root keeps them.
   */
  @NonNull
  public static DialogUpCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; root still supplies layout params when it is
   * false.
   */
  @NonNull
  public static DialogUpCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUpCommentFilterBinding)inflateInternal(inflater, R.layout.dialog_up_comment_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogUpCommentFilterBinding)inflateInternal(inflater, R.layout.dialog_up_comment_filter, null, false, component);
  }
}
