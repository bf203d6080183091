/*
 * Gives typed access to the ivThumb image, rvGame list and tvQuotations text of the
 * item_up_collection layout, either by inflating that layout or by binding a view already inflated
 * from it. Each short bind or inflate overload fills in DataBindingUtil's default component and
 * forwards to the overload that takes a component. That overload calls the ViewDataBinding helpers
 * with the layout id. ItemUpCollectionBindingImpl then pulls the views from the inflated tree and
 * hands them to the constructor here.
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
import cn.melsavio.libraries.widget.HMRecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_collection. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final HMRecyclerView rvGame;

  @NonNull
  public final TextView tvQuotations;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivThumb, HMRecyclerView rvGame, TextView tvQuotations) {
    // _localFieldCount is how many observable objects the binding may watch;
    // ItemUpCollectionBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.rvGame = rvGame;
    this.tvQuotations = tvQuotations;
  }

  /**
   * The default component is whatever DataBindingUtil.setDefaultComponent last stored, so it may
   * be null.
   */
  public static ItemUpCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_collection.
    return (ItemUpCollectionBinding)bind(component, view, R.layout.item_up_collection);
  }

  @NonNull
  public static ItemUpCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view; attachToRoot decides whether the view is
   * also added to root.
   */
  @NonNull
  public static ItemUpCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpCollectionBinding)inflateInternal(inflater, R.layout.item_up_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpCollectionBinding)inflateInternal(inflater, R.layout.item_up_collection, null, false, component);
  }
}
