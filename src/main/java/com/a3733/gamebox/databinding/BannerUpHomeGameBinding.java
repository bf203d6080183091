/*
 * Exposes the views of the banner_up_home_game layout as typed public fields and offers static
 * entry points that either inflate that layout or attach to an already inflated view. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes one. That overload hands the layout id to the
 * base class's bind or inflateInternal and casts the result to this abstract type, while a
 * concrete subclass supplies the actual views through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class BannerUpHomeGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final HorizontalScrollView scrollViewTag;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubheading;

  /**
   * Stores nine views that callers pass already cast, in this fixed parameter order;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  public BannerUpHomeGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivThumb, LinearLayout layoutTag, LinearLayout llContent,
      HorizontalScrollView scrollViewTag, ConstraintLayout titleLayout, TextView tvLabel,
      TextView tvName, TextView tvSubheading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivThumb = ivThumb;
    this.layoutTag = layoutTag;
    this.llContent = llContent;
    this.scrollViewTag = scrollViewTag;
    this.titleLayout = titleLayout;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvSubheading = tvSubheading;
  }

  /**
   * Attaches to a view already inflated from banner_up_home_game, using the default binding
   * component.
   */
  public static BannerUpHomeGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates banner_up_home_game into root; when attachToRoot is false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static BannerUpHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can resolve the matching binding class before the cast
   * to this type.
   */
  @Deprecated
  public static BannerUpHomeGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerUpHomeGameBinding)bind(component, view, R.layout.banner_up_home_game);
  }

  @Deprecated
  @NonNull
  public static BannerUpHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BannerUpHomeGameBinding)inflateInternal(inflater, R.layout.banner_up_home_game, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has default layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static BannerUpHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerUpHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BannerUpHomeGameBinding)inflateInternal(inflater, R.layout.banner_up_home_game, null, false, component);
  }
}
