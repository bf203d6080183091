/*
 * Abstract binding for include_user_agree that holds a single CheckBox, cbCheck, which the
 * constructor sets once. The static bind and inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads. Those ask
 * ViewDataBinding to build the concrete binding for this layout and cast it to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.include_user_agree. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class IncludeUserAgreeBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of IncludeUserAgreeBindingImpl's bindings array; this binding neither reads
   * nor sets its checked state.
   */
  @NonNull
  public final CheckBox cbCheck;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public IncludeUserAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
  }

  public static IncludeUserAgreeBinding bind(@NonNull View view) {
    // getDefaultComponent returns null when no default has been set, and that null is forwarded as
    // the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUserAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_user_agree.
    return (IncludeUserAgreeBinding)bind(component, view, R.layout.include_user_agree);
  }

  @NonNull
  public static IncludeUserAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IncludeUserAgreeBinding)inflateInternal(inflater, R.layout.include_user_agree, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (IncludeUserAgreeBinding)inflateInternal(inflater, R.layout.include_user_agree, null, false, component);
  }
}
