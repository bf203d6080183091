/*
 * Declares the views and nested bindings of the quick-register layout and the factories that
 * produce a binding for it. Two of the fields hold the bindings of included layouts rather than
 * views. The short factory overloads add DataBindingUtil's default component and delegate to the
 * deprecated forms. Those inflate or bind R.layout.activity_quick_register through ViewDataBinding
 * and cast the result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_quick_register. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityQuickRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  /**
   * Holds the binding of an included layout, not a view. Its own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final IncludeUserAgreeBinding layoutAgree;

  /**
   * Typed as plain View, so only View methods can be used without a cast.
   */
  @NonNull
  public final View lineAccount;

  /**
   * A second included-layout binding, held the same way as layoutAgree.
   */
  @NonNull
  public final IncludeMyItBoBinding myItBoView;

  /**
   * Also a plain View. Any toolbar behavior has to be wired up by the caller.
   */
  @NonNull
  public final View toolbarView;

  /**
   * tvAccount and tvAccountTitle are separate TextViews, so setting one leaves the other
   * unchanged.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvCopy;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityQuickRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, EditText etPassword, IncludeUserAgreeBinding layoutAgree, View lineAccount, IncludeMyItBoBinding myItBoView, View toolbarView, TextView tvAccount, TextView tvAccountTitle, TextView tvCopy) {
    // The nine fields are assigned in declaration order from the matching parameters. The concrete
    // subclass must pass them in this exact parameter order, or views land in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.layoutAgree = layoutAgree;
    this.lineAccount = lineAccount;
    this.myItBoView = myItBoView;
    this.toolbarView = toolbarView;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvCopy = tvCopy;
  }

  /**
   * Works only on a view inflated from this layout, as the cast in the overload below requires.
   */
  public static ActivityQuickRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_quick_register.
    return (ActivityQuickRegisterBinding)bind(component, view, R.layout.activity_quick_register);
  }

  @NonNull
  public static ActivityQuickRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is still used to build layout params for the inflated root
   * element.
   */
  @NonNull
  public static ActivityQuickRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuickRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQuickRegisterBinding)inflateInternal(inflater, R.layout.activity_quick_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuickRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityQuickRegisterBinding)inflateInternal(inflater, R.layout.activity_quick_register, null, false, component);
  }
}
