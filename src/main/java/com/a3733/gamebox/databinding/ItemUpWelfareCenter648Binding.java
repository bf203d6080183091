/*
 * Abstract holder for the 648 welfare centre item; it stores a Gift648CodeButton, an ImageView and
 * three TextViews given by the subclass constructor. The static bind and inflate methods reach
 * ViewDataBinding with R.layout.item_up_welfare_center_648, which builds the concrete binding. The
 * overloads without a component look up DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. There are no data variables, so callers work on the views through these fields.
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
import com.a3733.cwbgamebox.widget.Gift648CodeButton;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_welfare_center_648. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpWelfareCenter648Binding extends ViewDataBinding {
  /**
   * Typed as Gift648CodeButton, so the layout must use that class for btnGet or the cast in the
   * subclass fails.
   */
  @NonNull
  public final Gift648CodeButton btnGet;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpWelfareCenter648Binding(Object _bindingComponent, View _root, int _localFieldCount, Gift648CodeButton btnGet, ImageView ivIcon, TextView tvRemain, TextView tvTitle, TextView tvType) {
    // Receives 0 from the subclass, as nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGet = btnGet;
    this.ivIcon = ivIcon;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Binds a root already inflated from the 648 item layout, using the default component.
   */
  public static ItemUpWelfareCenter648Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpWelfareCenter648Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_welfare_center_648.
    return (ItemUpWelfareCenter648Binding)bind(component, view, R.layout.item_up_welfare_center_648);
  }

  @NonNull
  public static ItemUpWelfareCenter648Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this with a list parent and attachToRoot false, so the root gets its XML layout params but
   * is not added to the parent.
   */
  @NonNull
  public static ItemUpWelfareCenter648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenter648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpWelfareCenter648Binding)inflateInternal(inflater, R.layout.item_up_welfare_center_648, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpWelfareCenter648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpWelfareCenter648Binding)inflateInternal(inflater, R.layout.item_up_welfare_center_648, null, false, component);
  }
}
