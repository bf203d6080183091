/*
 * Wraps item_online_gift_bag_list, exposing a container, a progress bar, three text views and a
 * GiftCodeButton as final fields, with no bindable variables. The bind and inflate overloads pass
 * this layout id to the data binding library. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). The casts on their results hold only for views inflated
 * from this layout. The constructor takes the views in its declared field order and stores each
 * one.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GiftCodeButton;

/**
 * Binding for R.layout.item_online_gift_bag_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemOnlineGiftBagListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGiftBag;

  /**
   * The progress bar is exposed for callers to set, since this binding sets no values itself.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescribe;

  /**
   * tvGet is typed as GiftCodeButton, not as a plain TextView, so code using it can reach that
   * widget's own methods.
   */
  @NonNull
  public final GiftCodeButton tvGet;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemOnlineGiftBagListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llGiftBag, ProgressBar progressBar, TextView tvDescribe, GiftCodeButton tvGet, TextView tvRemain, TextView tvTitle) {
    // _localFieldCount goes straight to ViewDataBinding and gives the number of observable fields
    // the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGiftBag = llGiftBag;
    this.progressBar = progressBar;
    this.tvDescribe = tvDescribe;
    this.tvGet = tvGet;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
  }

  /**
   * For a view already inflated from item_online_gift_bag_list. It forwards with the default
   * component.
   */
  public static ItemOnlineGiftBagListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineGiftBagListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_online_gift_bag_list.
    return (ItemOnlineGiftBagListBinding)bind(component, view, R.layout.item_online_gift_bag_list);
  }

  @NonNull
  public static ItemOnlineGiftBagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent applies the XML root's layout params. With attachToRoot false, the caller
   * adds the view.
   */
  @NonNull
  public static ItemOnlineGiftBagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineGiftBagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which this overload casts to
    // this type.
    return (ItemOnlineGiftBagListBinding)inflateInternal(inflater, R.layout.item_online_gift_bag_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOnlineGiftBagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemOnlineGiftBagListBinding)inflateInternal(inflater, R.layout.item_online_gift_bag_list, null, false, component);
  }
}
