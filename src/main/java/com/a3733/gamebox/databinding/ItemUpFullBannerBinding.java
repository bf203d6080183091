/*
 * Exposes the banner view of item_up_full_banner, together with static bind and inflate methods.
 * Each inflate overload ends in inflateInternal with the layout id, and bind(View, Object) ends in
 * ViewDataBinding.bind. Forms without a component use DataBindingUtil.getDefaultComponent(). Every
 * path casts the resulting ViewDataBinding to this type, which holds only when the view tree came
 * from this layout.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.AutoHeightBanner;

/**
 * Binding for R.layout.item_up_full_banner. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpFullBannerBinding extends ViewDataBinding {
  /**
   * The AutoHeightBanner with id banner; the Impl fills it from bindings slot 1.
   */
  @NonNull
  public final AutoHeightBanner banner;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpFullBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoHeightBanner banner) {
    // The Impl passes 0 for _localFieldCount, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here; the field is final.
    this.banner = banner;
  }

  /**
   * Binds an existing view with the default component.
   */
  public static ItemUpFullBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpFullBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_full_banner.
    return (ItemUpFullBannerBinding)bind(component, view, R.layout.item_up_full_banner);
  }

  /**
   * Inflates with no parent, through the two-argument overload.
   */
  @NonNull
  public static ItemUpFullBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false lends its layout params without adding the view as a
   * child.
   */
  @NonNull
  public static ItemUpFullBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpFullBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in a single call.
    return (ItemUpFullBannerBinding)inflateInternal(inflater, R.layout.item_up_full_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpFullBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpFullBannerBinding)inflateInternal(inflater, R.layout.item_up_full_banner, null, false, component);
  }
}
