/*
 * Exposes the single WebView of the pay-loading layout and offers the usual bind and inflate
 * factories. The short overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated forms. Those call ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_pay_loading and cast the returned binding to this type. The WebView is handed
 * out as is, so loading content and managing its lifecycle are left to the caller.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_pay_loading. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityPayLoadingBinding extends ViewDataBinding {
  /**
   * Despite the m prefix, this is a public final reference assigned once in the constructor.
   */
  @NonNull
  public final WebView mWebView;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityPayLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView mWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
  }

  /**
   * The returned object is the binding for the view's existing tree. No new views are inflated.
   */
  public static ActivityPayLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_pay_loading.
    return (ActivityPayLoadingBinding)bind(component, view, R.layout.activity_pay_loading);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * window or container.
   */
  @NonNull
  public static ActivityPayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind overloads and inflate overloads end in one of these deprecated forms, which are
   * still in use.
   */
  @Deprecated
  @NonNull
  public static ActivityPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPayLoadingBinding)inflateInternal(inflater, R.layout.activity_pay_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityPayLoadingBinding)inflateInternal(inflater, R.layout.activity_pay_loading, null, false, component);
  }
}
