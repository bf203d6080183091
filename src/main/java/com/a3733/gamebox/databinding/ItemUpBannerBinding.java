/*
 * Gives typed access to the llContent LinearLayout and the banner view of item_up_banner. Each
 * static method uses the default binding component when none is given. It then passes the layout
 * id to the base class, which inflates or binds the view and returns the matching Impl. Only that
 * Impl's constructor fills the two final fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.AutoHeightBanner;

/**
 * Binding for R.layout.item_up_banner. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  /**
   * AutoHeightBanner is a widget of this app, so its sizing is defined there and not here.
   */
  @NonNull
  public final AutoHeightBanner banner;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent, AutoHeightBanner banner) {
    // The base constructor runs first. The Impl passes 0 local fields, so no observable is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.banner = banner;
  }

  public static ItemUpBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_banner.
    return (ItemUpBannerBinding)bind(component, view, R.layout.item_up_banner);
  }

  @NonNull
  public static ItemUpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, so the root is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the view is also added to it,
    // as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpBannerBinding)inflateInternal(inflater, R.layout.item_up_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpBannerBinding)inflateInternal(inflater, R.layout.item_up_banner, null, false, component);
  }
}
