/*
 * Declares handles for the item_up_index_tab layout: a plain View and a TabActionLayout. The bind
 * overloads attach to a view already inflated from that layout, the inflate overloads create it,
 * and all of them pass the layout id and a component, the default one when none is given, to the
 * base class and cast the result. The fields are set once, in the constructor the concrete
 * subclass calls.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.action.TabActionLayout;

/**
 * Binding for R.layout.item_up_index_tab. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpIndexTabBinding extends ViewDataBinding {
  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabActionLayout tabActionLayout;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpIndexTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View line, TabActionLayout tabActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tabActionLayout = tabActionLayout;
  }

  public static ItemUpIndexTabBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpIndexTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_index_tab.
    return (ItemUpIndexTabBinding)bind(component, view, R.layout.item_up_index_tab);
  }

  @NonNull
  public static ItemUpIndexTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpIndexTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params; attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails if this layout id resolves to a different binding class.
    return (ItemUpIndexTabBinding)inflateInternal(inflater, R.layout.item_up_index_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpIndexTabBinding)inflateInternal(inflater, R.layout.item_up_index_tab, null, false, component);
  }
}
