/*
 * Binds the views of a LoginActivity layout into the activity's fields, sends clicks on eight
 * views to the activity's one onClick method, and undoes all of this in unbind. The constructor
 * looks up each view under a source root. A lookup fails with an exception when a required id is
 * absent or the view has the wrong type. It keeps its own reference to every clickable view so
 * that unbind can detach the listeners after the activity's fields are cleared. unbind may run
 * only once, and a second call throws. Every listener is a debouncing listener, so the library
 * drops taps that come in quick succession.
 */
package com.a3733.gamebox.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and a second unbind call detects that.
   */
  public LoginActivity target;

  /**
   * These click-bearing views are held apart from the target's fields. Five of them have no field
   * on the target, so these references are the only way unbind can reach them.
   */
  public View btnUserDeleteView;
  public View btnUserSelectorView;
  public View tvQuickRegisterView;
  public View btnLoginView;
  public View btnForgotPasswordView;
  public View btnTPLoginQQView;
  public View btnTPLoginWechatView;
  public View btnTPLoginSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the whole window decor view, so it must be called after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or the type does not
    // match. The description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, com.a3733.gamebox.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemRight = Utils.findRequiredView(source, com.a3733.gamebox.R.id.itemRight, "field 'itemRight'");
    // The same view fills the activity's field and the local listener reference, and gets its
    // click listener.
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnUserDelete, "field 'btnUserDelete' and method 'onClick'");
    target.btnUserDelete = view;
    btnUserDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnUserSelector, "field 'btnUserSelector' and method 'onClick'");
    target.btnUserSelector = view;
    btnUserSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, com.a3733.gamebox.R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, com.a3733.gamebox.R.id.etPassword, "field 'etPassword'", EditText.class);
    target.layoutTPLogin = Utils.findRequiredView(source, com.a3733.gamebox.R.id.layoutTPLogin, "field 'layoutTPLogin'");
    target.cbSavePassword = Utils.findRequiredViewAsType(source, com.a3733.gamebox.R.id.cbSavePassword, "field 'cbSavePassword'", AppCompatCheckBox.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, com.a3733.gamebox.R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.tvQuickRegister, "field 'tvQuickRegister' and method 'onClick'");
    // castView checks that the looked-up view is a TextView. The activity gets the typed reference
    // while the listener reference stays a plain View.
    target.tvQuickRegister = Utils.castView(view, com.a3733.gamebox.R.id.tvQuickRegister, "field 'tvQuickRegister'", TextView.class);
    tvQuickRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnLogin is bound only for its click, and the activity holds no field for it.
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnLogin, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnForgotPassword, "method 'onClick'");
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnTPLoginQQ, "method 'onClick'");
    btnTPLoginQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnTPLoginWechat, "method 'onClick'");
    btnTPLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.a3733.gamebox.R.id.btnTPLoginSina, "method 'onClick'");
    btnTPLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call sees the bindings as already
    // gone.
    this.target = null;

    target.toolbar = null;
    target.itemRight = null;
    target.btnUserDelete = null;
    target.btnUserSelector = null;
    target.etUsername = null;
    target.etPassword = null;
    target.layoutTPLogin = null;
    target.cbSavePassword = null;
    target.cbCheck = null;
    target.tvQuickRegister = null;

    // Listeners are removed through the saved references, because some of these views never had a
    // target field.
    btnUserDeleteView.setOnClickListener(null);
    btnUserDeleteView = null;
    btnUserSelectorView.setOnClickListener(null);
    btnUserSelectorView = null;
    tvQuickRegisterView.setOnClickListener(null);
    tvQuickRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
    btnTPLoginQQView.setOnClickListener(null);
    btnTPLoginQQView = null;
    btnTPLoginWechatView.setOnClickListener(null);
    btnTPLoginWechatView = null;
    btnTPLoginSinaView.setOnClickListener(null);
    btnTPLoginSinaView = null;
  }
}
