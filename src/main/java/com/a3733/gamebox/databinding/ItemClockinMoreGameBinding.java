/*
 * Exposes the icon and the two marquee text views of the item_clockin_more_game layout as typed
 * fields. Static inflate overloads create the layout, and bind attaches to a root that already
 * exists. The overloads without a component fill in the default component and delegate. The
 * constructor stores whatever views a subclass passes in.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.util.MarqueTextView;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemClockinMoreGameBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MarqueTextView tvName;

  @NonNull
  public final MarqueTextView tvSubTitle;

  /**
   * Views must arrive in the order icon, name, subtitle. Both text views share a type, so the
   * compiler would not catch the two being swapped.
   */
  public ItemClockinMoreGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView icon, MarqueTextView tvName, MarqueTextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ItemClockinMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached and without parent
    // layout params.
    return ViewDataBinding.<ItemClockinMoreGameBinding>inflateInternal(inflater, R.layout.item_clockin_more_game, null, false, component);
  }

  @NonNull
  public static ItemClockinMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params, unless attachToRoot is true, in which case the view is
    // also added to it.
    return ViewDataBinding.<ItemClockinMoreGameBinding>inflateInternal(inflater, R.layout.item_clockin_more_game, root, attachToRoot, component);
  }

  public static ItemClockinMoreGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinMoreGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_clockin_more_game.
    return (ItemClockinMoreGameBinding)bind(component, view, R.layout.item_clockin_more_game);
  }
}
