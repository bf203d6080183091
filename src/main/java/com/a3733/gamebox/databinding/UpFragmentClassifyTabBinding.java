/*
 * Declares the binding for the classify tab fragment layout: two RecyclerView references and one
 * bindable variable holding the owning fragment. The static bind and inflate overloads supply
 * DataBindingUtil's default component when none is given. They forward to ViewDataBinding.bind or
 * inflateInternal with R.layout.up_fragment_classify_tab and cast the result. The fragment
 * variable is written only through the abstract setFragment, which the concrete binding
 * implements, and is read back through getFragment.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.cwbgamebox.ui.home.UpClassifyHomeTabSelectFragment;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.up_fragment_classify_tab. It exposes each view the code reads as a final field and declares the bindable variable fragment.
 */
public abstract class UpFragmentClassifyTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvClassify;

  /**
   * This is a second RecyclerView in the same layout. It is set from its own slot and is
   * independent of rvClassify.
   */
  @NonNull
  public final RecyclerView rvClassify2;

  @Bindable
  public UpClassifyHomeTabSelectFragment mFragment;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public UpFragmentClassifyTabBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvClassify, RecyclerView rvClassify2) {
    // The concrete binding decides the local field count; nothing here depends on it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClassify = rvClassify;
    this.rvClassify2 = rvClassify2;
  }

  /**
   * The concrete binding stores the value in mFragment and schedules a rebind, so expressions that
   * use fragment update on the next frame.
   */
  public abstract void setFragment(@Nullable UpClassifyHomeTabSelectFragment fragment);

  @Nullable
  public UpClassifyHomeTabSelectFragment getFragment() {
    // This returns the last value given to setFragment, or null if none has been given.
    return mFragment;
  }

  public static UpFragmentClassifyTabBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil.setDefaultComponent registered, or null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpFragmentClassifyTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from up_fragment_classify_tab.
    return (UpFragmentClassifyTabBinding)bind(component, view, R.layout.up_fragment_classify_tab);
  }

  @NonNull
  public static UpFragmentClassifyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpFragmentClassifyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params. attachToRoot decides whether the view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpFragmentClassifyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime maps this layout id to its concrete binding, which makes the cast valid.
    return (UpFragmentClassifyTabBinding)inflateInternal(inflater, R.layout.up_fragment_classify_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpFragmentClassifyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (UpFragmentClassifyTabBinding)inflateInternal(inflater, R.layout.up_fragment_classify_tab, null, false, component);
  }
}
