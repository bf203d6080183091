/*
 * Gives typed access to five views of item_toolbox_list, among them a banner with a circle
 * indicator and a RecyclerView. Each static method uses the default binding component when none is
 * given. It then passes the layout id to the base class, which inflates or binds the view and
 * returns the matching Impl. Only that Impl's constructor fills the five final fields, so callers
 * never set them.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Binding for R.layout.item_toolbox_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemToolboxListBinding extends ViewDataBinding {
  /**
   * AutoHeightBanner is a widget of this app, so its behaviour is defined there and not in this
   * binding.
   */
  @NonNull
  public final AutoHeightBanner banner;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RecyclerView rvTool;

  @NonNull
  public final TextView tvClassify;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemToolboxListBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoHeightBanner banner, FrameLayout flBanner, CircleIndicator indicator, RecyclerView rvTool, TextView tvClassify) {
    // The base constructor runs first. The Impl passes 0 local fields and the five views in the
    // order declared here, which is not the order of their slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flBanner = flBanner;
    this.indicator = indicator;
    this.rvTool = rvTool;
    this.tvClassify = tvClassify;
  }

  /**
   * Binds an already inflated view rather than inflating a new one, using the default component,
   * which may be null if none was set.
   */
  public static ItemToolboxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolboxListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_toolbox_list.
    return (ItemToolboxListBinding)bind(component, view, R.layout.item_toolbox_list);
  }

  @NonNull
  public static ItemToolboxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, so the root is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the view is also added to it,
    // as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemToolboxListBinding)inflateInternal(inflater, R.layout.item_toolbox_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemToolboxListBinding)inflateInternal(inflater, R.layout.item_toolbox_list, null, false, component);
  }
}
