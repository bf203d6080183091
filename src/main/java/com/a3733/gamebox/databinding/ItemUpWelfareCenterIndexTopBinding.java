/*
 * Gives typed access to the views of the item_up_welfare_center_index_top layout: a user panel
 * with avatar and text, a top image, and a banner with its indicator. Callers get an instance from
 * one of the static bind or inflate overloads. The shorter overloads fill in DataBindingUtil's
 * default component and pass it to the component-taking forms, which hand this layout id to
 * ViewDataBinding. The Impl subclass supplies the views to the constructor, and the fields are
 * final, so a holder can keep them for the life of the view.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Binding for R.layout.item_up_welfare_center_index_top. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpWelfareCenterIndexTopBinding extends ViewDataBinding {
  /**
   * The Impl takes this from slot 8 of its bindings array, and indicator from slot 9.
   */
  @NonNull
  public final AutoHeightBanner banner;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickname;

  /**
   * Found by the id tv_sign, unlike the camelCase ids of the other fields, so renaming this field
   * does not change which view the Impl looks up.
   */
  @NonNull
  public final TextView tvSign;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpWelfareCenterIndexTopBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoHeightBanner banner, ConstraintLayout clUser, FrameLayout flBanner, CircleIndicator indicator, ImageView ivAvatar, ImageView ivTopBanner, TextView tvAccount, TextView tvNickname, TextView tvSign) {
    // The parent keeps the root and the number of observed local fields. The Impl passes 0 because
    // this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clUser = clUser;
    this.flBanner = flBanner;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.ivTopBanner = ivTopBanner;
    this.tvAccount = tvAccount;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
  }

  /**
   * The default component is null unless DataBindingUtil.setDefaultComponent has been called.
   */
  public static ItemUpWelfareCenterIndexTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpWelfareCenterIndexTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_welfare_center_index_top.
    return (ItemUpWelfareCenterIndexTopBinding)bind(component, view, R.layout.item_up_welfare_center_index_top);
  }

  @NonNull
  public static ItemUpWelfareCenterIndexTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated view, and the view
   * is not added to it.
   */
  @NonNull
  public static ItemUpWelfareCenterIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. The cast fails if this layout id
    // is mapped to some other binding class.
    return (ItemUpWelfareCenterIndexTopBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_index_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpWelfareCenterIndexTopBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_index_top, null, false, component);
  }
}
