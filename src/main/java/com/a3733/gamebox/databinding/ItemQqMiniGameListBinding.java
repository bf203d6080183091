/*
 * Holds the download button, icon and two text views of the item_qq_mini_game_list layout, and
 * offers static ways to get a binding for it. The bind methods wrap a view that is already
 * inflated, and the inflate methods build a new view tree. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with this layout's id and cast the result. The
 * constructor stores the views the subclass passes up, once each.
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
import com.a3733.gamebox.download.DownloadButton;

/**
 * Binding for R.layout.item_qq_mini_game_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemQqMiniGameListBinding extends ViewDataBinding {
  /**
   * Filled from slot 4, although it is the first view parameter.
   */
  @NonNull
  public final DownloadButton downloadBtn;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Filled from slot 1, although it is the third view parameter.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Filled from slot 3.
   */
  @NonNull
  public final TextView tvTag;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemQqMiniGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, DownloadButton downloadBtn, ImageView ivIcon, TextView tvName, TextView tvTag) {
    // The superclass is initialised first; each final view field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  /**
   * Binds a view that already exists, using the default component.
   */
  public static ItemQqMiniGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQqMiniGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_qq_mini_game_list.
    return (ItemQqMiniGameListBinding)bind(component, view, R.layout.item_qq_mini_game_list);
  }

  /**
   * Produces a root with no parent, so no container layout params apply.
   */
  @NonNull
  public static ItemQqMiniGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true also adds the view to root; false uses root only for layout params.
   */
  @NonNull
  public static ItemQqMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQqMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides the binding class inside inflateInternal, so this cast holds.
    return (ItemQqMiniGameListBinding)inflateInternal(inflater, R.layout.item_qq_mini_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemQqMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemQqMiniGameListBinding)inflateInternal(inflater, R.layout.item_qq_mini_game_list, null, false, component);
  }
}
