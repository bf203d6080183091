/*
 * Gives typed access to the icon and title views of item_second_classify_draw_left. Every bind and
 * inflate overload reaches the base class with this layout id and casts the result. The forms
 * without a component fill in DataBindingUtil.getDefaultComponent(). The concrete binding looks up
 * the two views once and passes them to the constructor, and the fields never change after that.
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
 * Binding for R.layout.item_second_classify_draw_left. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemSecondClassifyDrawLeftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemSecondClassifyDrawLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvTitle) {
    // The base fields are set first, so ivIcon and tvTitle stay null until the two assignments
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Builds a binding over a view that is already inflated, using the default component.
   */
  public static ItemSecondClassifyDrawLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecondClassifyDrawLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_second_classify_draw_left.
    return (ItemSecondClassifyDrawLeftBinding)bind(component, view, R.layout.item_second_classify_draw_left);
  }

  @NonNull
  public static ItemSecondClassifyDrawLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The result's root is detached, so add binding.getRoot() to a parent yourself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecondClassifyDrawLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false gives the root layout params from the parent without adding it, which is
    // the usual choice in adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns that layout's binding, so the cast
    // matches.
    return (ItemSecondClassifyDrawLeftBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_left, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemSecondClassifyDrawLeftBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_left, null, false, component);
  }
}
