/*
 * Abstract binding for include_welfare_center_index_item_top that exposes an ImageView, a Banner
 * and a TextView as final fields assigned once in the constructor. The bind overloads wrap an
 * already inflated view, and the inflate overloads create one from the layout. Variants without a
 * component fetch DataBindingUtil's default component and forward to deprecated overloads, which
 * obtain the concrete binding through ViewDataBinding and cast it to this type.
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
import com.a3733.gamebox.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.include_welfare_center_index_item_top. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class IncludeWelfareCenterIndexItemTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  /**
   * Declared with the Banner type from com.youth.banner; the constructor is the only place it is
   * assigned.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final TextView tvMore;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public IncludeWelfareCenterIndexItemTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTop, Banner mBanner, TextView tvMore) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.mBanner = mBanner;
    this.tvMore = tvMore;
  }

  public static IncludeWelfareCenterIndexItemTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWelfareCenterIndexItemTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_welfare_center_index_item_top.
    return (IncludeWelfareCenterIndexItemTopBinding)bind(component, view, R.layout.include_welfare_center_index_item_top);
  }

  @NonNull
  public static IncludeWelfareCenterIndexItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWelfareCenterIndexItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWelfareCenterIndexItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root serves only for
    // layout params. A null root with false behaves like the two-argument overload.
    return (IncludeWelfareCenterIndexItemTopBinding)inflateInternal(inflater, R.layout.include_welfare_center_index_item_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeWelfareCenterIndexItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (IncludeWelfareCenterIndexItemTopBinding)inflateInternal(inflater, R.layout.include_welfare_center_index_item_top, null, false, component);
  }
}
