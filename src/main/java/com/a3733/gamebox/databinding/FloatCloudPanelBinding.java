/*
 * Exposes four TextViews of float_cloud_panel, named tvDelay, tvHome, tvName and tvQuality, along
 * with the static entry points that create a binding for it. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent() and forward. The component-taking overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and cast the
 * result. Nothing here writes text into the views; that is left to the code holding the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.float_cloud_panel. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FloatCloudPanelBinding extends ViewDataBinding {
  /**
   * All four fields share the TextView type, so only the Impl's slot choice keeps each one tied to
   * the right id.
   */
  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuality;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FloatCloudPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDelay, TextView tvHome, TextView tvName, TextView tvQuality) {
    // The fields are still null while the base constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelay = tvDelay;
    this.tvHome = tvHome;
    this.tvName = tvName;
    this.tvQuality = tvQuality;
  }

  /**
   * Uses the default component, which is null unless one was set through DataBindingUtil.
   */
  public static FloatCloudPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatCloudPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from float_cloud_panel.
    return (FloatCloudPanelBinding)bind(component, view, R.layout.float_cloud_panel);
  }

  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; root still supplies layout params when it is
   * false.
   */
  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FloatCloudPanelBinding)inflateInternal(inflater, R.layout.float_cloud_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FloatCloudPanelBinding)inflateInternal(inflater, R.layout.float_cloud_panel, null, false, component);
  }
}
