/*
 * Declares the typed view references for the top section of the index screen, together with the
 * static bind and inflate entry points. The short overloads supply DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.bind or
 * inflateInternal with R.layout.layout_up_index_top and cast the result to this type. The three
 * view fields are final and set once by the constructor.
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
 * Binding for R.layout.layout_up_index_top. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class LayoutUpIndexTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  /**
   * llTop is a LinearLayout inside the layout, taken from slot 2. It is distinct from the root
   * LinearLayout that the Impl keeps separately.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public LayoutUpIndexTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, LinearLayout llTop, TextView tvTitle) {
    // The Impl passes 0 for the local field count because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
  }

  public static LayoutUpIndexTopBinding bind(@NonNull View view) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpIndexTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_up_index_top.
    return (LayoutUpIndexTopBinding)bind(component, view, R.layout.layout_up_index_top);
  }

  @NonNull
  public static LayoutUpIndexTopBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUpIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies the layout params. attachToRoot controls whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned comes from the runtime's mapping of this layout id to
    // LayoutUpIndexTopBindingImpl.
    return (LayoutUpIndexTopBinding)inflateInternal(inflater, R.layout.layout_up_index_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutUpIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (LayoutUpIndexTopBinding)inflateInternal(inflater, R.layout.layout_up_index_top, null, false, component);
  }
}
