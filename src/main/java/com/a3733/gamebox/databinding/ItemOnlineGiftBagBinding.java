/*
 * Wraps item_online_gift_bag: an icon, a LinearLayout container and two text views held as final
 * fields, with no bindable variables. The bind and inflate overloads forward to the data binding
 * library with this layout id. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). The Impl subclass maps the views from the inflated tree
 * and passes them here in the declared order.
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
 * Binding for R.layout.item_online_gift_bag. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemOnlineGiftBagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as LinearLayout, so the view with id llGiftBag must be one for the Impl's cast to
   * succeed.
   */
  @NonNull
  public final LinearLayout llGiftBag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemOnlineGiftBagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout llGiftBag, TextView tvContent, TextView tvGameTitle) {
    // The Impl passes 0 as the local field count, since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llGiftBag = llGiftBag;
    this.tvContent = tvContent;
    this.tvGameTitle = tvGameTitle;
  }

  /**
   * For a view already inflated from item_online_gift_bag. It forwards with the default component.
   */
  public static ItemOnlineGiftBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineGiftBagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_online_gift_bag.
    return (ItemOnlineGiftBagBinding)bind(component, view, R.layout.item_online_gift_bag);
  }

  @NonNull
  public static ItemOnlineGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent applies the XML root's layout params. With attachToRoot false, the caller
   * adds the view.
   */
  @NonNull
  public static ItemOnlineGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOnlineGiftBagBinding)inflateInternal(inflater, R.layout.item_online_gift_bag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOnlineGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemOnlineGiftBagBinding)inflateInternal(inflater, R.layout.item_online_gift_bag, null, false, component);
  }
}
