/*
 * Gives callers typed, final references to the five views of one row layout and creates them
 * through the data binding library. Bind overloads end in the library's bind call and inflate
 * overloads in inflateInternal, both with this layout id fixed; the shorter overloads take
 * DataBindingUtil's default component. A subclass supplies the views, so the fields are set once
 * in the constructor and stay fixed for the life of the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_home_activity. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpHomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll, TextView tvName, TextView tvViews, TextView tvTime, ImageView ivThumb) {
    // The local field count is how many observable fields the binding watches; the subclass passes
    // 0, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvName = tvName;
    this.tvViews = tvViews;
    this.tvTime = tvTime;
    this.ivThumb = ivThumb;
  }

  public static ItemUpHomeActivityBinding bind(@NonNull View view) {
    // Takes whatever component was last set as the library default, which is null when none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_home_activity.
    return (ItemUpHomeActivityBinding)bind(component, view, R.layout.item_up_home_activity);
  }

  @NonNull
  public static ItemUpHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the inflated row is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, a non-null root only supplies
    // the layout params for the row's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpHomeActivityBinding)inflateInternal(inflater, R.layout.item_up_home_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpHomeActivityBinding)inflateInternal(inflater, R.layout.item_up_home_activity, null, false, component);
  }
}
