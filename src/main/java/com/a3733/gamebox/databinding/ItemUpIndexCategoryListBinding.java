/*
 * Gives callers typed, final references to two views of the item_up_index_category_list item and
 * creates them through the data binding library. Every bind overload ends in the library's bind
 * call and every inflate overload in inflateInternal, with this layout id fixed. The short forms
 * fill in DataBindingUtil's default component. Both fields are set once, in the constructor, from
 * views a subclass supplies.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_index_category_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpIndexCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCategory;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpIndexCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll, TextView tvCategory) {
    // The local field count is the number of observable fields the binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvCategory = tvCategory;
  }

  public static ItemUpIndexCategoryListBinding bind(@NonNull View view) {
    // Uses the component last set as DataBindingUtil's default, which is null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpIndexCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_index_category_list.
    return (ItemUpIndexCategoryListBinding)bind(component, view, R.layout.item_up_index_category_list);
  }

  @NonNull
  public static ItemUpIndexCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the item is inflated without a parent and never
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpIndexCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the item to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpIndexCategoryListBinding)inflateInternal(inflater, R.layout.item_up_index_category_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpIndexCategoryListBinding)inflateInternal(inflater, R.layout.item_up_index_category_list, null, false, component);
  }
}
