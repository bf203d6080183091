/*
 * Gives typed access to the check icon and the name label of
 * item_second_classify_draw_right_inner. The bind and inflate overloads all end in the base class
 * with this fixed layout id, and each casts the returned binding to this type. The forms without a
 * component call their deprecated counterparts with DataBindingUtil.getDefaultComponent(). The
 * subclass finds both views once and passes them to the constructor, after which the fields do not
 * change.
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
 * Binding for R.layout.item_second_classify_draw_right_inner. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemSecondClassifyDrawRightInnerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemSecondClassifyDrawRightInnerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, TextView tvName) {
    // The base class is set up first, so ivCheck and tvName are null until the lines below run.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ItemSecondClassifyDrawRightInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecondClassifyDrawRightInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_second_classify_draw_right_inner.
    return (ItemSecondClassifyDrawRightInnerBinding)bind(component, view, R.layout.item_second_classify_draw_right_inner);
  }

  @NonNull
  public static ItemSecondClassifyDrawRightInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, and the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecondClassifyDrawRightInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, layout params come from the parent but attaching is left to the
    // caller. With true, the root is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawRightInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding made for it, so the
    // cast matches.
    return (ItemSecondClassifyDrawRightInnerBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_right_inner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawRightInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemSecondClassifyDrawRightInnerBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_right_inner, null, false, component);
  }
}
