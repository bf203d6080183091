/*
 * Abstract holder for the 0ysc welfare centre list item; it keeps a ConstraintLayout and two
 * TextViews passed in by the subclass constructor. The static bind and inflate methods pass
 * R.layout.item_up_welfare_center_0ysc_list to ViewDataBinding, which creates the concrete
 * binding. The forms without a component supply DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms that take one. There are no variables, so callers set content directly on these
 * fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_welfare_center_0ysc_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpWelfareCenter0yscListBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout, so changing clContent to another view type in the layout breaks the
   * cast in the subclass.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpWelfareCenter0yscListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, TextView tvBriefContent, TextView tvSubtitle) {
    // The subclass passes 0 for the count, as nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvBriefContent = tvBriefContent;
    this.tvSubtitle = tvSubtitle;
  }

  public static ItemUpWelfareCenter0yscListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpWelfareCenter0yscListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_welfare_center_0ysc_list.
    return (ItemUpWelfareCenter0yscListBinding)bind(component, view, R.layout.item_up_welfare_center_0ysc_list);
  }

  @NonNull
  public static ItemUpWelfareCenter0yscListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the form for adapters: pass the parent with attachToRoot false, so the root keeps its
   * XML layout params and the list adds it later.
   */
  @NonNull
  public static ItemUpWelfareCenter0yscListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenter0yscListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpWelfareCenter0yscListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_0ysc_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenter0yscListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpWelfareCenter0yscListBinding)inflateInternal(inflater, R.layout.item_up_welfare_center_0ysc_list, null, false, component);
  }
}
