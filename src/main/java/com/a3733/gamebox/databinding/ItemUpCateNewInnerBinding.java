/*
 * Holds fixed references to the icon and title views of the item_up_cate_new_inner layout and
 * gives static ways to create them. Inflate overloads create a new tree, bind overloads wrap an
 * existing one. The short forms only add DataBindingUtil's default component and forward to the
 * longer ones, which pass R.layout.item_up_cate_new_inner to inflateInternal or the framework's
 * bind. ItemUpCateNewInnerBindingImpl supplies the located views.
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

public abstract class ItemUpCateNewInnerBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once, so a holder can keep this binding and reuse the
   * same views.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the two
   * views come already found.
   */
  public ItemUpCateNewInnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUpCateNewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpCateNewInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCateNewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpCateNewInnerBinding>inflateInternal(inflater, R.layout.item_up_cate_new_inner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCateNewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpCateNewInnerBinding>inflateInternal(inflater, R.layout.item_up_cate_new_inner, null, false, component);
  }

  public static ItemUpCateNewInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCateNewInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_up_cate_new_inner, since the layout id
    // selects the binding class.
    return (ItemUpCateNewInnerBinding)bind(component, view, R.layout.item_up_cate_new_inner);
  }
}
