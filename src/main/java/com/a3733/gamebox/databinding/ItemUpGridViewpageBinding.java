/*
 * Exposes three views of item_up_grid_viewpage, gridViewpager, line and ll, along with static bind
 * and inflate entry points. Each inflate overload ends in inflateInternal and bind(View, Object)
 * ends in ViewDataBinding.bind, both given this layout's id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(), and the result is cast to this type. The fields are final
 * and assigned only in the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.widget.GridViewPager;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_grid_viewpage. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpGridViewpageBinding extends ViewDataBinding {
  /**
   * Filled by the Impl from slot 1, the view with id gridViewpager.
   */
  @NonNull
  public final GridViewPager gridViewpager;

  /**
   * Typed only as View, so any view class with id line fits; the Impl takes it from slot 2.
   */
  @NonNull
  public final View line;

  /**
   * The LinearLayout with id ll, from slot 3; it is a separate field from the Impl's rootLayout in
   * slot 0.
   */
  @NonNull
  public final LinearLayout ll;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpGridViewpageBinding(Object _bindingComponent, View _root, int _localFieldCount, GridViewPager gridViewpager, View line, LinearLayout ll) {
    // The Impl passes 0 for _localFieldCount, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridViewpager = gridViewpager;
    this.line = line;
    this.ll = ll;
  }

  /**
   * Binds an already inflated view with the process-wide default component.
   */
  public static ItemUpGridViewpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpGridViewpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_grid_viewpage.
    return (ItemUpGridViewpageBinding)bind(component, view, R.layout.item_up_grid_viewpage);
  }

  /**
   * Inflates with no parent, through the two-argument overload.
   */
  @NonNull
  public static ItemUpGridViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root with attachToRoot false supplies layout params without adding the view as a child.
   */
  @NonNull
  public static ItemUpGridViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpGridViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one call.
    return (ItemUpGridViewpageBinding)inflateInternal(inflater, R.layout.item_up_grid_viewpage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpGridViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpGridViewpageBinding)inflateInternal(inflater, R.layout.item_up_grid_viewpage, null, false, component);
  }
}
