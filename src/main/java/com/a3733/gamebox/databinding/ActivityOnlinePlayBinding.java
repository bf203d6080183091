/*
 * Declares typed references to three views of the online-play layout and the static factories that
 * produce a binding for it. bind wraps a view that is already inflated, and inflate creates the
 * view tree first. The short overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated forms. Those call ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_online_play and cast the result to this abstract type, whose concrete object
 * is a subclass such as ActivityOnlinePlayBindingImpl.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_online_play. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityOnlinePlayBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned. The binding itself never writes to the view.
   */
  @NonNull
  public final ImageView ivTitle;

  /**
   * Exposed as a plain RecyclerView, so callers must set the adapter and layout manager
   * themselves.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityOnlinePlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTitle, RecyclerView rv, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.rv = rv;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * The default component is whatever DataBindingUtil was configured with, and it is null unless
   * one was set.
   */
  public static ActivityOnlinePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlinePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_online_play.
    return (ActivityOnlinePlayBinding)bind(component, view, R.layout.activity_online_play);
  }

  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new tree is added to root. In both cases root supplies the
   * layout params for the XML root element.
   */
  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads still route through here, passing the component on unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOnlinePlayBinding)inflateInternal(inflater, R.layout.activity_online_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityOnlinePlayBinding)inflateInternal(inflater, R.layout.activity_online_play, null, false, component);
  }
}
