/*
 * Holds typed references to a ProgressBar and two TextViews of dialog_sandbox_ext and offers
 * static bind and inflate entry points. The entry points funnel into the ViewDataBinding base,
 * which constructs DialogSandboxExtBindingImpl for this layout; each result is cast back to this
 * type. Versions without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_sandbox_ext. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogSandboxExtBinding extends ViewDataBinding {
  /**
   * Slot 2 in the Impl; the only field here that is not a TextView.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCancel;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogSandboxExtBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, TextView tvBtn, TextView tvCancel) {
    // The base keeps the component and root view; the three views are stored after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvBtn = tvBtn;
    this.tvCancel = tvCancel;
  }

  public static DialogSandboxExtBinding bind(@NonNull View view) {
    // Equivalent to bind(view, component) with the default component current at the time of the
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSandboxExtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_sandbox_ext.
    return (DialogSandboxExtBinding)bind(component, view, R.layout.dialog_sandbox_ext);
  }

  @NonNull
  public static DialogSandboxExtBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSandboxExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSandboxExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the base always builds the binding for dialog_sandbox_ext on this
    // path.
    return (DialogSandboxExtBinding)inflateInternal(inflater, R.layout.dialog_sandbox_ext, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSandboxExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogSandboxExtBinding)inflateInternal(inflater, R.layout.dialog_sandbox_ext, null, false, component);
  }
}
