/*
 * Wraps a view or a LayoutInflater in a binding for activity_up_draft and keeps three of its
 * views: the llBottom container and the tvDel and tvSelectAll text views. Each overload without a
 * component hands DataBindingUtil.getDefaultComponent() to a deprecated sibling. That sibling
 * calls the base class's bind or inflateInternal with this layout id and casts the result to this
 * type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_up_draft. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityUpDraftBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the Impl takes it from slot 2.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * Assigned once in the constructor; the Impl takes it from slot 3.
   */
  @NonNull
  public final TextView tvDel;

  /**
   * Assigned once in the constructor; the Impl takes it from slot 1.
   */
  @NonNull
  public final TextView tvSelectAll;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityUpDraftBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBottom, TextView tvDel, TextView tvSelectAll) {
    // The Impl passes 0 because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tvDel = tvDel;
    this.tvSelectAll = tvSelectAll;
  }

  public static ActivityUpDraftBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_up_draft.
    return (ActivityUpDraftBinding)bind(component, view, R.layout.activity_up_draft);
  }

  @NonNull
  public static ActivityUpDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; otherwise root only lends its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here.
    return (ActivityUpDraftBinding)inflateInternal(inflater, R.layout.activity_up_draft, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityUpDraftBinding)inflateInternal(inflater, R.layout.activity_up_draft, null, false, component);
  }
}
