/*
 * Gives typed access to the views of the gift 648 fragment layout: an empty-state layout, a circle
 * indicator and a view pager. Each bind and inflate overload ends in either the two-argument bind
 * or the four-argument inflate. Those fill in DataBindingUtil's default component when none is
 * given and cast the ViewDataBinding helpers' result to this type. The concrete subclass supplies
 * the views through the constructor, so the fields are set once and never change.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.WrapContentHeightViewPager;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Binding for R.layout.fragment_gift_648. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentGift648Binding extends ViewDataBinding {
  /**
   * All three view fields are final and are assigned only in the constructor, so a binding
   * instance always refers to the views of the one layout it was created from.
   */
  @NonNull
  public final HMEmptyLayout emptyLayout;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentGift648Binding(Object _bindingComponent, View _root, int _localFieldCount, HMEmptyLayout emptyLayout, CircleIndicator indicator, WrapContentHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public static FragmentGift648Binding bind(@NonNull View view) {
    // Delegates with the process-wide default component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGift648Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_gift_648.
    return (FragmentGift648Binding)bind(component, view, R.layout.fragment_gift_648);
  }

  @NonNull
  public static FragmentGift648Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGift648Binding)inflateInternal(inflater, R.layout.fragment_gift_648, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGift648Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentGift648Binding)inflateInternal(inflater, R.layout.fragment_gift_648, null, false, component);
  }
}
