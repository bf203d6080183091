/*
 * Gives callers typed, final references to the six views of the item_up_home_update row and
 * creates them through the data binding library. Bind overloads end in the library's bind call and
 * inflate overloads in inflateInternal, with this layout id fixed. The short forms use
 * DataBindingUtil's default component. The views are supplied by a subclass and set only once, in
 * the constructor.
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
 * Binding for R.layout.item_up_home_update. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpHomeUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpdateText;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpHomeUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout ll, LinearLayout llIcon, TextView tvName, TextView tvTime, TextView tvUpdateText) {
    // A count of 0, as the subclass passes, means the binding watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ll = ll;
    this.llIcon = llIcon;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUpdateText = tvUpdateText;
  }

  public static ItemUpHomeUpdateBinding bind(@NonNull View view) {
    // Passes on DataBindingUtil's current default component, null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_home_update.
    return (ItemUpHomeUpdateBinding)bind(component, view, R.layout.item_up_home_update);
  }

  @NonNull
  public static ItemUpHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, so the row has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, root supplies layout params; attachToRoot true also adds the row to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpHomeUpdateBinding)inflateInternal(inflater, R.layout.item_up_home_update, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpHomeUpdateBinding)inflateInternal(inflater, R.layout.item_up_home_update, null, false, component);
  }
}
