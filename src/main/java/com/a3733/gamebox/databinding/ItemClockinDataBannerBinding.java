/*
 * Abstract binding for the clock-in banner item layout, exposing its single Banner view. The
 * static overloads differ only in how the view is obtained: bind wraps an existing view, and
 * inflate creates one. The versions without a component fill in DataBindingUtil's default before
 * reaching ViewDataBinding's bind or inflateInternal with R.layout.item_clockin_data_banner.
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
import com.youth.banner.Banner;

/**
 * Binding for R.layout.item_clockin_data_banner. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemClockinDataBannerBinding extends ViewDataBinding {
  /**
   * The only view exposed; the Impl takes it from slot 1 of the bindings array.
   */
  @NonNull
  public final Banner banner;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemClockinDataBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  public static ItemClockinDataBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinDataBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_clockin_data_banner.
    return (ItemClockinDataBannerBinding)bind(component, view, R.layout.item_clockin_data_banner);
  }

  @NonNull
  public static ItemClockinDataBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClockinDataBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false leaves adding it to the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding, so the cast narrows it to this type.
    return (ItemClockinDataBannerBinding)inflateInternal(inflater, R.layout.item_clockin_data_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClockinDataBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemClockinDataBannerBinding)inflateInternal(inflater, R.layout.item_clockin_data_banner, null, false, component);
  }
}
