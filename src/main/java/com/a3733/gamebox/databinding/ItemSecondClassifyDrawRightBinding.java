/*
 * Gives typed access to the title, the count and the nested RecyclerView of
 * item_second_classify_draw_right. Every static bind and inflate overload passes this layout id to
 * the base class and casts what comes back. When no component is given, DataBindingUtil supplies
 * the default one. The concrete binding finds the three views once and hands them to the
 * constructor, and the fields are fixed after that.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_second_classify_draw_right. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemSecondClassifyDrawRightBinding extends ViewDataBinding {
  /**
   * Nothing in this class configures the list, so any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerInner;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemSecondClassifyDrawRightBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerInner, TextView tvCount, TextView tvTitle) {
    // Views are assigned after the base constructor returns, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerInner = recyclerInner;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static ItemSecondClassifyDrawRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecondClassifyDrawRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_second_classify_draw_right.
    return (ItemSecondClassifyDrawRightBinding)bind(component, view, R.layout.item_second_classify_draw_right);
  }

  @NonNull
  public static ItemSecondClassifyDrawRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecondClassifyDrawRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root takes layout params from the parent but the caller adds
    // it. This fits adapter rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms end in inflateInternal with the layout id fixed, so the cast
    // matches the binding built for it.
    return (ItemSecondClassifyDrawRightBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_right, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSecondClassifyDrawRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemSecondClassifyDrawRightBinding)inflateInternal(inflater, R.layout.item_second_classify_draw_right, null, false, component);
  }
}
