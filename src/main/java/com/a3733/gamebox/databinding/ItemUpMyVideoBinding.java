/*
 * Declares handles for the item_up_my_video layout: an ImageView and three TextViews. All bind and
 * inflate overloads resolve to the base class's bind or inflateInternal with that layout id and a
 * component, DataBindingUtil's default when none is given, and cast the result to this type. The
 * concrete subclass fills the four fields once, in the constructor, in the argument order declared
 * here.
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

/**
 * Binding for R.layout.item_up_my_video. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpMyVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  /**
   * tvDelete, tvName and tvQuality share one type, so swapping two of them in the subclass's call
   * compiles but binds the wrong views.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuality;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvDelete, TextView tvName, TextView tvQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvQuality = tvQuality;
  }

  public static ItemUpMyVideoBinding bind(@NonNull View view) {
    // The default component may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpMyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_my_video.
    return (ItemUpMyVideoBinding)bind(component, view, R.layout.item_up_my_video);
  }

  @NonNull
  public static ItemUpMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; with attachToRoot true the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws if this layout id maps to a different binding class.
    return (ItemUpMyVideoBinding)inflateInternal(inflater, R.layout.item_up_my_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpMyVideoBinding)inflateInternal(inflater, R.layout.item_up_my_video, null, false, component);
  }
}
