/*
 * Holds fixed references to the four views of the item_up_cate_new layout and gives static ways to
 * create them. The inflate overloads build a new view tree from that layout, and the bind
 * overloads wrap a tree that already exists. Each short overload only adds DataBindingUtil's
 * default component and forwards to a longer one, so every path ends in inflateInternal or the
 * framework's bind with R.layout.item_up_cate_new. ItemUpCateNewBindingImpl is the subclass that
 * finds the views and fills these fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public abstract class ItemUpCateNewBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays the same object for the
   * life of the binding.
   */
  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final RecyclerView recyclerInner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTag;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observed
   * fields that subclass tracks.
   */
  public ItemUpCateNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMore, RecyclerView recyclerInner, TextView tvTitle, View viewTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMore = clMore;
    this.recyclerInner = recyclerInner;
    this.tvTitle = tvTitle;
    this.viewTag = viewTag;
  }

  @NonNull
  public static ItemUpCateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with a null root, the layout's own
    // layout params are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpCateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a null parent with attachToRoot false, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpCateNewBinding>inflateInternal(inflater, R.layout.item_up_cate_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpCateNewBinding>inflateInternal(inflater, R.layout.item_up_cate_new, null, false, component);
  }

  public static ItemUpCateNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCateNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_cate_new, because the layout id
    // selects which binding class the framework builds.
    return (ItemUpCateNewBinding)bind(component, view, R.layout.item_up_cate_new);
  }
}
