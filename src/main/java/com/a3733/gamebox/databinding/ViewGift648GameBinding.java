/*
 * Gives typed access to nine views of the view_gift_648_game layout, among them a
 * Gift648CodeButton, an ImageView, a LinearLayout and six text views. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind on an existing view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.Gift648CodeButton;
import com.a3733.gamebox.R;

public abstract class ViewGift648GameBinding extends ViewDataBinding {
  @NonNull
  public final Gift648CodeButton btnGet;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow alphabetical field order, and a subclass must keep to it: the six TextView
   * parameters share a type, so passing tvTitle where tvSubTitle belongs would compile and go
   * unnoticed.
   */
  public ViewGift648GameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Gift648CodeButton btnGet, ImageView ivIcon, LinearLayout layoutTag, TextView tvMark,
      TextView tvPlay, TextView tvRemain, TextView tvSubTitle, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGet = btnGet;
    this.ivIcon = ivIcon;
    this.layoutTag = layoutTag;
    this.tvMark = tvMark;
    this.tvPlay = tvPlay;
    this.tvRemain = tvRemain;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ViewGift648GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot decide whether the inflated view
    // is added to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGift648GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGift648GameBinding>inflateInternal(inflater, R.layout.view_gift_648_game, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGift648GameBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with a null root and false, so the view comes back detached and the
    // caller must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGift648GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGift648GameBinding>inflateInternal(inflater, R.layout.view_gift_648_game, null, false, component);
  }

  public static ViewGift648GameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGift648GameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is view_gift_648_game, so view should be the root of that layout
    // for the cast to hold.
    return (ViewGift648GameBinding)bind(component, view, R.layout.view_gift_648_game);
  }
}
