/*
 * Typed view holder for the item_game_details_only_welfare layout: one image view and four text
 * views, set once by the subclass constructor and never reassigned. The bind and inflate factories
 * differ only in whether a parent, an attach flag or a component is supplied. The ones without a
 * component substitute DataBindingUtil.getDefaultComponent and call the overload that takes it.
 * That overload hands the layout id to the base bind or inflateInternal and casts the result.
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
 * Binding for R.layout.item_game_details_only_welfare. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGameDetailsOnlyWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGameDetailsOnlyWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvDesc, TextView tvSubtitle, TextView tvSubtitle2, TextView tvTitle) {
    // This must come before the field assignments, as Java requires. The count argument tells the
    // base how many observable fields to track, which is zero for this layout's Impl.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemGameDetailsOnlyWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailsOnlyWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_game_details_only_welfare.
    return (ItemGameDetailsOnlyWelfareBinding)bind(component, view, R.layout.item_game_details_only_welfare);
  }

  /**
   * Same as the component overload with a null parent and the default component.
   */
  @NonNull
  public static ItemGameDetailsOnlyWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent with attachToRoot false gives the root the parent's layout params without
   * adding it; passing true also adds it to the parent.
   */
  @NonNull
  public static ItemGameDetailsOnlyWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailsOnlyWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameDetailsOnlyWelfareBinding)inflateInternal(inflater, R.layout.item_game_details_only_welfare, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailsOnlyWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGameDetailsOnlyWelfareBinding)inflateInternal(inflater, R.layout.item_game_details_only_welfare, null, false, component);
  }
}
