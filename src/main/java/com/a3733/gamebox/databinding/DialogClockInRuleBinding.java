/*
 * Exposes the close button, content text and title image of the dialog_clock_in_rule layout as
 * typed fields. Static overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to deprecated overloads, which hand the layout id to the base class's bind or
 * inflateInternal and cast the result back to this type.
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

public abstract class DialogClockInRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView tvTitle;

  /**
   * Stores the three views a concrete subclass passes, in this parameter order; _localFieldCount
   * goes straight to the base class.
   */
  public DialogClockInRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvContent, ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a view already inflated from dialog_clock_in_rule, using the default binding component.
   */
  public static DialogClockInRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the rule layout; root is joined only if attachToRoot is true, otherwise it just
   * provides layout parameters.
   */
  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClockInRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClockInRuleBinding)bind(component, view, R.layout.dialog_clock_in_rule);
  }

  @Deprecated
  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogClockInRuleBinding)inflateInternal(inflater, R.layout.dialog_clock_in_rule, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to place the returned root.
   */
  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument inflate but with a caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogClockInRuleBinding)inflateInternal(inflater, R.layout.dialog_clock_in_rule, null, false, component);
  }
}
