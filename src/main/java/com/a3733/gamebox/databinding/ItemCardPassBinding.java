/*
 * Abstract binding for the card-pass item layout, holding its two text views. Each static bind or
 * inflate overload fills in DataBindingUtil's default component when none is given. It then calls
 * ViewDataBinding's bind or inflateInternal with R.layout.item_card_pass and casts the result to
 * this type.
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
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_card_pass. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemCardPassBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the Impl supplies it from slot 1 of the bindings array, and
   * tvCopy from slot 2.
   */
  @NonNull
  public final TextView tvCardpass;

  @NonNull
  public final TextView tvCopy;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemCardPassBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCardpass, TextView tvCopy) {
    // The local field count is the number of observed fields; the Impl passes 0, as the layout has
    // none.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardpass = tvCardpass;
    this.tvCopy = tvCopy;
  }

  public static ItemCardPassBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; this overload only adds the default component before
    // delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_card_pass.
    return (ItemCardPassBinding)bind(component, view, R.layout.item_card_pass);
  }

  @NonNull
  public static ItemCardPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCardPassBinding)inflateInternal(inflater, R.layout.item_card_pass, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCardPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemCardPassBinding)inflateInternal(inflater, R.layout.item_card_pass, null, false, component);
  }
}
