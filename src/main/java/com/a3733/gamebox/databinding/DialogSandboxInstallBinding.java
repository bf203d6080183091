/*
 * Holds typed references to a FrameLayout, expressAdContainer, and two TextViews, tvBackstage and
 * tvMsg, of dialog_sandbox_install, and offers static bind and inflate entry points. Every entry
 * point ends in the ViewDataBinding base, which creates DialogSandboxInstallBindingImpl for this
 * layout, and the result is cast back. Overloads without a component fill it from
 * DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_sandbox_install. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogSandboxInstallBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the Impl's bindings array and typed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout expressAdContainer;

  @NonNull
  public final TextView tvBackstage;

  @NonNull
  public final TextView tvMsg;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogSandboxInstallBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout expressAdContainer, TextView tvBackstage, TextView tvMsg) {
    // Must run before the field stores, as Java requires the super call first; the base sets up
    // the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.expressAdContainer = expressAdContainer;
    this.tvBackstage = tvBackstage;
    this.tvMsg = tvMsg;
  }

  public static DialogSandboxInstallBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds at the moment of the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSandboxInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_sandbox_install.
    return (DialogSandboxInstallBinding)bind(component, view, R.layout.dialog_sandbox_install);
  }

  @NonNull
  public static DialogSandboxInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSandboxInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root before this returns; otherwise root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSandboxInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the base always builds the binding for dialog_sandbox_install
    // here.
    return (DialogSandboxInstallBinding)inflateInternal(inflater, R.layout.dialog_sandbox_install, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSandboxInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogSandboxInstallBinding)inflateInternal(inflater, R.layout.dialog_sandbox_install, null, false, component);
  }
}
