/*
 * Declares the six views of the sandbox-splash layout, namely a FrameLayout container, an icon, a
 * progress bar and three TextViews, along with the standard factories. The short bind and inflate
 * overloads add DataBindingUtil's default component and forward to the deprecated forms. Those
 * call ViewDataBinding's bind or inflateInternal with R.layout.activity_sandbox_splash and cast
 * the binding to this type. The binding declares no variables, so callers drive every view
 * directly through these fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_sandbox_splash. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivitySandboxSplashBinding extends ViewDataBinding {
  /**
   * A FrameLayout that the binding leaves empty. Whatever is placed in it is added by the caller.
   */
  @NonNull
  public final FrameLayout expressAdContainer;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Exposed as the plain ProgressBar. Its value, range and mode are all set by the caller.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * tvMsg, tvName and tvProgress are three independent TextViews. None of them is linked to the
   * ProgressBar, so progress text must be updated separately.
   */
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivitySandboxSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout expressAdContainer, ImageView ivIcon, ProgressBar progress, TextView tvMsg, TextView tvName, TextView tvProgress) {
    // The six fields are assigned in declaration order. The concrete subclass must pass its views
    // in exactly this parameter order, or they end up in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.expressAdContainer = expressAdContainer;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the binding for the view's existing tree. No new views are created.
   */
  public static ActivitySandboxSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySandboxSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_sandbox_splash.
    return (ActivitySandboxSplashBinding)bind(component, view, R.layout.activity_sandbox_splash);
  }

  @NonNull
  public static ActivitySandboxSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is still used to build layout params for the inflated root
   * element.
   */
  @NonNull
  public static ActivitySandboxSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySandboxSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySandboxSplashBinding)inflateInternal(inflater, R.layout.activity_sandbox_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySandboxSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivitySandboxSplashBinding)inflateInternal(inflater, R.layout.activity_sandbox_splash, null, false, component);
  }
}
