/*
 * Gives typed access to eight views of the item_game_sign_detail layout: a ConstraintLayout named
 * clShowVipItem, two image views and five text views, all final and set once by the subclass
 * constructor. The bind and inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent and forward. The ones with a component pass this layout id
 * to the base bind or inflateInternal and cast the result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_game_sign_detail. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGameSignDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShowVipItem;

  @NonNull
  public final ImageView ivHeadLabel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGameSignDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clShowVipItem, ImageView ivHeadLabel, ImageView ivIcon, TextView tvBtn1, TextView tvBtn2, TextView tvDesc, TextView tvTitle, TextView tvVipPrice) {
    // Called before any field is assigned; _localFieldCount is how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clShowVipItem = clShowVipItem;
    this.ivHeadLabel = ivHeadLabel;
    this.ivIcon = ivIcon;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static ItemGameSignDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameSignDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_game_sign_detail.
    return (ItemGameSignDetailBinding)bind(component, view, R.layout.item_game_sign_detail);
  }

  /**
   * Same as passing a null root, no attach and the default component.
   */
  @NonNull
  public static ItemGameSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the inflated tree its layout params; attachToRoot true also adds the
   * tree to root.
   */
  @NonNull
  public static ItemGameSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns the binding made for item_game_sign_detail.
    return (ItemGameSignDetailBinding)inflateInternal(inflater, R.layout.item_game_sign_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGameSignDetailBinding)inflateInternal(inflater, R.layout.item_game_sign_detail, null, false, component);
  }
}
