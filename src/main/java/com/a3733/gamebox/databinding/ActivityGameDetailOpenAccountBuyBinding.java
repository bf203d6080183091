/*
 * Abstract binding for the open-account purchase layout that exposes ten views as final fields: a
 * ShapeableImageView game icon and nine TextViews. The constructor receives the views in field
 * order after ViewDataBinding's setup. The static bind and inflate overloads supply the default
 * component and forward to ViewDataBinding with R.layout.activity_game_detail_open_account_buy.
 * The returned instance is the concrete subclass matched to that layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.activity_game_detail_open_account_buy. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameDetailOpenAccountBuyBinding extends ViewDataBinding {
  /**
   * ShapeableImageView comes from the Material Components library, so the layout must place that
   * class at the ivGameIcon id.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final TextView tvChargeCoin;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayCoin;

  @NonNull
  public final TextView tvRemainCoin;

  @NonNull
  public final TextView tvServerName;

  /**
   * yuanSign is filled from the id yuan_sign in the subclass table, so the field name and the id
   * are spelled differently.
   */
  @NonNull
  public final TextView yuanSign;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameDetailOpenAccountBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView ivGameIcon, TextView tvChargeCoin, TextView tvGameName, TextView tvNote, TextView tvOldPrice, TextView tvPay, TextView tvPayCoin, TextView tvRemainCoin, TextView tvServerName, TextView yuanSign) {
    // The fields are final, so they are assigned only here, once, before any caller can read them.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvChargeCoin = tvChargeCoin;
    this.tvGameName = tvGameName;
    this.tvNote = tvNote;
    this.tvOldPrice = tvOldPrice;
    this.tvPay = tvPay;
    this.tvPayCoin = tvPayCoin;
    this.tvRemainCoin = tvRemainCoin;
    this.tvServerName = tvServerName;
    this.yuanSign = yuanSign;
  }

  /**
   * Use this when the layout was inflated by other means, because it creates no new views.
   */
  public static ActivityGameDetailOpenAccountBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailOpenAccountBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_detail_open_account_buy.
    return (ActivityGameDetailOpenAccountBuyBinding)bind(component, view, R.layout.activity_game_detail_open_account_buy);
  }

  @NonNull
  public static ActivityGameDetailOpenAccountBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDetailOpenAccountBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects the concrete subclass, so the cast holds as long as this id is the one
   * passed.
   */
  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameDetailOpenAccountBuyBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_buy, root, attachToRoot, component);
  }

  /**
   * Use this overload when the caller attaches the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameDetailOpenAccountBuyBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_buy, null, false, component);
  }
}
