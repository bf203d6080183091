/*
 * Wraps the item_net_game_collection layout, exposing its icon and description views as final
 * fields and declaring no bindable variables. Its bind and inflate overloads all pass this layout
 * id to the data binding library. Where no component is given, they fill in
 * DataBindingUtil.getDefaultComponent(). The Impl subclass finds the two views and passes them to
 * the constructor in the order it declares.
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
 * Binding for R.layout.item_net_game_collection. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemNetGameCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemNetGameCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvDesc) {
    // The Impl passes 0 as the local field count, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  /**
   * For a view already inflated from item_net_game_collection, such as a recycled row.
   */
  public static ItemNetGameCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetGameCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_net_game_collection.
    return (ItemNetGameCollectionBinding)bind(component, view, R.layout.item_net_game_collection);
  }

  @NonNull
  public static ItemNetGameCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets the root's layout params from the XML apply. With attachToRoot false,
   * the returned view is not yet added to root.
   */
  @NonNull
  public static ItemNetGameCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNetGameCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNetGameCollectionBinding)inflateInternal(inflater, R.layout.item_net_game_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNetGameCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemNetGameCollectionBinding)inflateInternal(inflater, R.layout.item_net_game_collection, null, false, component);
  }
}
