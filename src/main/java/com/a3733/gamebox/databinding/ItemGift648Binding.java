/*
 * Declares the typed handle for the item_gift_648 layout, whose only exposed member is the binding
 * of an included game view. The bind methods attach to a view that is already inflated, and the
 * inflate methods create the tree. Every overload ends in the deprecated component-taking
 * versions, which pass R.layout.item_gift_648 to the base class. DataBindingUtil then produces the
 * concrete subclass.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_gift_648. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGift648Binding extends ViewDataBinding {
  /**
   * This is the binding of the included view_gift_648_game layout, not a plain view; that layout's
   * own views are reached through it.
   */
  @NonNull
  public final ViewGift648GameBinding gameView;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGift648Binding(Object _bindingComponent, View _root, int _localFieldCount, ViewGift648GameBinding gameView) {
    // _localFieldCount is how many observed slots the base class reserves; the Impl passes 1, for
    // the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
  }

  public static ItemGift648Binding bind(@NonNull View view) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGift648Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_gift_648.
    return (ItemGift648Binding)bind(component, view, R.layout.item_gift_648);
  }

  @NonNull
  public static ItemGift648Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which returns the binding registered for
    // this layout id.
    return (ItemGift648Binding)inflateInternal(inflater, R.layout.item_gift_648, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGift648Binding)inflateInternal(inflater, R.layout.item_gift_648, null, false, component);
  }
}
