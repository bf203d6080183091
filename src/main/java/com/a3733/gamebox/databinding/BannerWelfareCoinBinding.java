/*
 * Exposes the single thumbnail ImageView of the banner_welfare_coin layout and offers static bind
 * and inflate entry points. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which pass the layout
 * id to the base class and cast the result back to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class BannerWelfareCoinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  /**
   * Takes the already cast thumbnail view from the concrete subclass; _localFieldCount goes
   * straight to the base class.
   */
  public BannerWelfareCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
  }

  /**
   * Wraps an existing view inflated from banner_welfare_coin, using the default binding component.
   */
  public static BannerWelfareCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates banner_welfare_coin, attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static BannerWelfareCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerWelfareCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerWelfareCoinBinding)bind(component, view, R.layout.banner_welfare_coin);
  }

  @Deprecated
  @NonNull
  public static BannerWelfareCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BannerWelfareCoinBinding)inflateInternal(inflater, R.layout.banner_welfare_coin, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static BannerWelfareCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false attach flag, so only the inflater and component decide the
   * result.
   */
  @Deprecated
  @NonNull
  public static BannerWelfareCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BannerWelfareCoinBinding)inflateInternal(inflater, R.layout.banner_welfare_coin, null, false, component);
  }
}
