/*
 * Gives typed access to a list-item layout holding a RecyclerView and a ConstraintLayout plus two
 * included sub-layouts. includeTop and includeBottom are whole child bindings rather than views,
 * so callers reach the included views through them. The static bind and inflate overloads resolve
 * to this layout id. The Impl creates the child bindings during mapping and passes them to the
 * constructor alongside the plain views.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_welfare_center_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpWelfareCenterListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Child binding for include_welfare_center_index_item_bottom, taken from slot 4. Its own views
   * are reached through it, not through this class.
   */
  @NonNull
  public final IncludeWelfareCenterIndexItemBottomBinding includeBottom;

  /**
   * Child binding for include_welfare_center_index_item_top, taken from slot 3.
   */
  @NonNull
  public final IncludeWelfareCenterIndexItemTopBinding includeTop;

  /**
   * No adapter or layout manager is set here. Whoever owns this binding must supply both before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpWelfareCenterListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, IncludeWelfareCenterIndexItemBottomBinding includeBottom, IncludeWelfareCenterIndexItemTopBinding includeTop, RecyclerView rv) {
    // The Impl passes 2 here, one observed local field for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.includeBottom = includeBottom;
    this.includeTop = includeTop;
    this.rv = rv;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless set.
   */
  public static ItemUpWelfareCenterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpWelfareCenterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_welfare_center_list.
    return (ItemUpWelfareCenterListBinding)bind(component, view, R.layout.item_up_welfare_center_list);
  }

  @NonNull
  public static ItemUpWelfareCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view gets root's layout params but is not added to root.
   */
  @NonNull
  public static ItemUpWelfareCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout id maps to this binding class.
    return (ItemUpWelfareCenterListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpWelfareCenterListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_list, null, false, component);
  }
}
