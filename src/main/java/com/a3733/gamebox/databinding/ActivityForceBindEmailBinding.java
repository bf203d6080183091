/*
 * Holds typed references to the ten views of the force-bind-email layout, each set once by the
 * constructor. It declares no bindable variables, so it serves only as direct access to views such
 * as the email, password and code fields and the get-code button. Static inflate and bind methods
 * create or attach an instance for that layout, and the non-deprecated overloads delegate with the
 * default binding component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public abstract class ActivityForceBindEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final GetCodeButton btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  public ActivityForceBindEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn, GetCodeButton btnGetCode, EditText etCode, EditText etEmail,
      EditText etPassword, EditText etPasswordAgain, ImageView ivBack,
      LinearLayout llVerificationCode, TextView tvTitle, View viewStatusBar) {
    // The local field count is passed to the base class, which sizes its observable tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivBack = ivBack;
    this.llVerificationCode = llVerificationCode;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public static ActivityForceBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForceBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForceBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityForceBindEmailBinding>inflateInternal(inflater, R.layout.activity_force_bind_email, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForceBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; attachToRoot adds the inflated tree to root only when
    // true.
    return ViewDataBinding.<ActivityForceBindEmailBinding>inflateInternal(inflater, R.layout.activity_force_bind_email, root, attachToRoot, component);
  }

  public static ActivityForceBindEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForceBindEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from this layout; the cast assumes the view
    // came from that layout.
    return (ActivityForceBindEmailBinding)bind(component, view, R.layout.activity_force_bind_email);
  }
}
