/*
 * Gives typed access to the views of the item_game_detail_open_account layout. The static bind and
 * inflate methods pass this layout id to ViewDataBinding, which returns the binding object built
 * for it. That object's constructor stores the five views it took from the inflated tree in the
 * final fields here. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent and forwards to one that takes it, so every path ends in the
 * base bind or inflateInternal.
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

/**
 * Binding for R.layout.item_game_detail_open_account. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGameDetailOpenAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvServerName;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGameDetailOpenAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvName, TextView tvNewPrice, TextView tvOldPrice, TextView tvServerName) {
    // The base constructor runs first. _localFieldCount sizes the set of observed fields, and the
    // Impl passes 0 because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvServerName = tvServerName;
  }

  /**
   * For a view that was already inflated from this layout; it forwards with the default component.
   */
  public static ItemGameDetailOpenAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailOpenAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_game_detail_open_account.
    return (ItemGameDetailOpenAccountBinding)bind(component, view, R.layout.item_game_detail_open_account);
  }

  /**
   * Forwards to the component overload with the default component, so the result has no parent and
   * is not attached.
   */
  @NonNull
  public static ItemGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, the inflated root gets its layout params from it; with attachToRoot
   * true, it is also added to root.
   */
  @NonNull
  public static ItemGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameDetailOpenAccountBinding)inflateInternal(inflater, R.layout.item_game_detail_open_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGameDetailOpenAccountBinding)inflateInternal(inflater, R.layout.item_game_detail_open_account, null, false, component);
  }
}
