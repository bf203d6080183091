/*
 * Gives typed access to the three icon images and the tvCollect, tvHot, tvName and tvUp texts of
 * the item_up_collection_list layout. Instances come from inflating the layout or from binding a
 * view inflated from it. Overloads without a component use DataBindingUtil's default one and
 * forward to those with a component, which call the ViewDataBinding helpers with the layout id.
 * ItemUpCollectionListBindingImpl gathers the seven views and passes them to the constructor in
 * field order.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_collection_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpCollectionListBinding extends ViewDataBinding {
  /**
   * ivIcon1 to ivIcon3 come from slots 1 to 3 of the Impl's bindings array, in the same order as
   * declared.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUp;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, TextView tvCollect, TextView tvHot, TextView tvName, TextView tvUp) {
    // Called with _localFieldCount 0, as the Impl watches no observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvCollect = tvCollect;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvUp = tvUp;
  }

  /**
   * The default component may be null when none was ever set.
   */
  public static ItemUpCollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_collection_list.
    return (ItemUpCollectionListBinding)bind(component, view, R.layout.item_up_collection_list);
  }

  @NonNull
  public static ItemUpCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the inflated view its layout params; the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpCollectionListBinding)inflateInternal(inflater, R.layout.item_up_collection_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpCollectionListBinding)inflateInternal(inflater, R.layout.item_up_collection_list, null, false, component);
  }
}
