/*
 * Holds the single image view of the item_online_play layout and offers static ways to get a
 * binding for it. The bind methods wrap a view that is already inflated, and the inflate methods
 * build a new view tree. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with this layout's id and cast the result. The
 * constructor stores the view handed up by the subclass, so the field is set once and never
 * changes.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_online_play. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemOnlinePlayBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 1 of its bindings array.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemOnlinePlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon) {
    // The superclass must be set up first, and the final field below is assigned exactly once
    // after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  /**
   * For a view inflated some other way; the default component is supplied here.
   */
  public static ItemOnlinePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlinePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_online_play.
    return (ItemOnlinePlayBinding)bind(component, view, R.layout.item_online_play);
  }

  /**
   * The new root gets no parent, so it has no layout params from a container.
   */
  @NonNull
  public static ItemOnlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is also added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from the layout id, so the cast matches this layout.
    return (ItemOnlinePlayBinding)inflateInternal(inflater, R.layout.item_online_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemOnlinePlayBinding)inflateInternal(inflater, R.layout.item_online_play, null, false, component);
  }
}
