/*
 * Declares the view fields of the quick reset password layout and the static methods that produce
 * an instance of it. The constructor only stores the views it is handed, so a subclass must find
 * them and pass them in its parameter order. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_quick_reset_password.
 * DataBindingUtil's default component fills in wherever the caller passes none.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.PasswordEditText;

public abstract class ActivityQuickResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDeletePhone;

  /**
   * Typed as the app's GetCodeButton widget rather than a plain Button.
   */
  @NonNull
  public final GetCodeButton btnGetCode;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etAccount;

  /**
   * Typed as the app's PasswordEditText rather than a plain EditText.
   */
  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSecurityCode;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCountryArea;

  @NonNull
  public final LinearLayout llPassWord;

  @NonNull
  public final LinearLayout llPassWordContent;

  @NonNull
  public final LinearLayout llSecurity;

  @NonNull
  public final LinearLayout llVerificationCode;

  /**
   * Holds the binding object of an included layout rather than a View. The views inside that
   * layout are reached through it.
   */
  @NonNull
  public final IncludeMyItBoBinding myItBoView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPassword;

  /**
   * A plain View with the resource id view. Callers must cast it to use anything more specific.
   */
  @NonNull
  public final View view;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed objects a subclass can
   * register. Parameters follow the fields' alphabetical order, and several share a type, so
   * passing two in swapped places still compiles but puts views in the wrong fields.
   */
  public ActivityQuickResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDeletePhone, GetCodeButton btnGetCode, Button btnOk,
      EditText etAccount, PasswordEditText etPassword, EditText etPhone, EditText etSecurityCode,
      LinearLayout llAccount, LinearLayout llCountryArea, LinearLayout llPassWord,
      LinearLayout llPassWordContent, LinearLayout llSecurity, LinearLayout llVerificationCode,
      IncludeMyItBoBinding myItBoView, NestedScrollView nsv, View toolbarView, TextView tvAccount,
      TextView tvCountryCode, TextView tvPassword, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeletePhone = btnDeletePhone;
    this.btnGetCode = btnGetCode;
    this.btnOk = btnOk;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSecurityCode = etSecurityCode;
    this.llAccount = llAccount;
    this.llCountryArea = llCountryArea;
    this.llPassWord = llPassWord;
    this.llPassWordContent = llPassWordContent;
    this.llSecurity = llSecurity;
    this.llVerificationCode = llVerificationCode;
    this.myItBoView = myItBoView;
    this.nsv = nsv;
    this.toolbarView = toolbarView;
    this.tvAccount = tvAccount;
    this.tvCountryCode = tvCountryCode;
    this.tvPassword = tvPassword;
    this.view = view;
  }

  @NonNull
  public static ActivityQuickResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The inflated root is therefore not attached, and its layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuickResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuickResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding inflateInternal returns, and the result is cast to this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_reset_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuickResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickResetPasswordBinding>inflateInternal(inflater, R.layout.activity_quick_reset_password, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout; no new views are created.
   */
  public static ActivityQuickResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_quick_reset_password, because the
    // returned binding is chosen by that layout id.
    return (ActivityQuickResetPasswordBinding)bind(component, view, R.layout.activity_quick_reset_password);
  }
}
