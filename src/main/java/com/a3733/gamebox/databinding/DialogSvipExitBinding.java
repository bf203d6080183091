/*
 * Holds typed references to nine views of dialog_svip_exit, one ImageView (ivClose) and eight
 * TextViews, and offers static bind and inflate entry points. The entry points run through the
 * ViewDataBinding base, which builds DialogSvipExitBindingImpl for this layout, and cast the
 * result back to this type. Calls that leave out the component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_svip_exit. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogSvipExitBinding extends ViewDataBinding {
  /**
   * Slot 2 in the Impl; the only ImageView among the fields.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from slot 8 even though it is the second field; slots follow the Impl's id table, not
   * field order.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPanicBuy;

  @NonNull
  public final TextView tvPriceDescBefore;

  @NonNull
  public final TextView tvRDesc1;

  @NonNull
  public final TextView tvRDesc2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogSvipExitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvDiscount, TextView tvNewPrice, TextView tvOldPrice, TextView tvPanicBuy, TextView tvPriceDescBefore, TextView tvRDesc1, TextView tvRDesc2, TextView tvTitle) {
    // The base stores root and component before the nine fields are assigned; all nine are final,
    // so this is their only write.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDiscount = tvDiscount;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPanicBuy = tvPanicBuy;
    this.tvPriceDescBefore = tvPriceDescBefore;
    this.tvRDesc1 = tvRDesc1;
    this.tvRDesc2 = tvRDesc2;
    this.tvTitle = tvTitle;
  }

  public static DialogSvipExitBinding bind(@NonNull View view) {
    // Reads the default component at call time; a component installed later applies to later
    // binds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSvipExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_svip_exit.
    return (DialogSvipExitBinding)bind(component, view, R.layout.dialog_svip_exit);
  }

  @NonNull
  public static DialogSvipExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with a null parent, so the caller must attach the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSvipExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSvipExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixed layout id; the base creates the binding and this cast returns it typed.
    return (DialogSvipExitBinding)inflateInternal(inflater, R.layout.dialog_svip_exit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSvipExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogSvipExitBinding)inflateInternal(inflater, R.layout.dialog_svip_exit, null, false, component);
  }
}
