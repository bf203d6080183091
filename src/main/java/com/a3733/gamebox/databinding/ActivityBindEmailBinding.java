/*
 * Typed data binding for the activity_bind_email layout, holding final references to nine views
 * and no bindable variables. Every bind and inflate factory here passes the layout id to
 * ViewDataBinding's bind or inflateInternal. When no component is given, the factories use
 * DataBindingUtil's default component. The generated ActivityBindEmailBindingImpl supplies the
 * views through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.MyItBoView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public abstract class ActivityBindEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final GetCodeButton btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMyitbo;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final MyItBoView miv;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views that the subclass takes from the mapped bindings array; each is marked
   * non-null.
   */
  public ActivityBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, GetCodeButton btnGetCode, EditText etCode, EditText etEmail, EditText etMyitbo,
      LinearLayout llVerificationCode, MyItBoView miv, TextView tvForget, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etMyitbo = etMyitbo;
    this.llVerificationCode = llVerificationCode;
    this.miv = miv;
    this.tvForget = tvForget;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an already-inflated view using the default component; the view must come from
   * activity_bind_email for the cast to hold.
   */
  public static ActivityBindEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindEmailBinding)bind(component, view, R.layout.activity_bind_email);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding for this layout id.
    return (ActivityBindEmailBinding)inflateInternal(inflater, R.layout.activity_bind_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBindEmailBinding)inflateInternal(inflater, R.layout.activity_bind_email, null, false, component);
  }
}
