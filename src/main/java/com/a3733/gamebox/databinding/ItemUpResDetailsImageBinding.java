/*
 * Gives typed access to the single ImageView named ivImage in the item_up_res_details_image
 * layout. Callers inflate the layout with an inflate overload or attach to an existing view with
 * bind. The overloads without a component pass DataBindingUtil's default component and end in the
 * two forms that name the layout id. The ViewDataBinding base builds the concrete binding, and
 * these methods cast it to this type.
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
 * Binding for R.layout.item_up_res_details_image. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpResDetailsImageBinding extends ViewDataBinding {
  /**
   * The only view exposed; the Impl takes it from slot 1 of its bindings array.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpResDetailsImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  public static ItemUpResDetailsImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpResDetailsImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_res_details_image.
    return (ItemUpResDetailsImageBinding)bind(component, view, R.layout.item_up_res_details_image);
  }

  @NonNull
  public static ItemUpResDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemUpResDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpResDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates the layout id and builds the binding class registered for it, which the
    // cast then narrows.
    return (ItemUpResDetailsImageBinding)inflateInternal(inflater, R.layout.item_up_res_details_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpResDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpResDetailsImageBinding)inflateInternal(inflater, R.layout.item_up_res_details_image, null, false, component);
  }
}
