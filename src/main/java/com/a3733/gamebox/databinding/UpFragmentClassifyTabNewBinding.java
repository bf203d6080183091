/*
 * Gives typed access to four views of the up_fragment_classify_tab_new layout: an HMEmptyLayout,
 * an HMRecyclerView and two RecyclerViews. The binding is created by inflating that layout or by
 * attaching to an already inflated view. The non-deprecated inflate and bind calls supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;

public abstract class UpFragmentClassifyTabNewBinding extends ViewDataBinding {
  @NonNull
  public final HMEmptyLayout emptyLayout;

  @NonNull
  public final HMRecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final RecyclerView rvClassify2;

  /**
   * Parameter order fixes which view lands in which field, so callers must pass the views in this
   * order rather than in layout slot order.
   */
  public UpFragmentClassifyTabNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HMEmptyLayout emptyLayout, HMRecyclerView recyclerView,
      RecyclerView rvClassify, RecyclerView rvClassify2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.rvClassify = rvClassify;
    this.rvClassify2 = rvClassify2;
  }

  @NonNull
  public static UpFragmentClassifyTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpFragmentClassifyTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<UpFragmentClassifyTabNewBinding>inflateInternal(inflater, R.layout.up_fragment_classify_tab_new, root, attachToRoot, component);
  }

  @NonNull
  public static UpFragmentClassifyTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpFragmentClassifyTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag return a root view that belongs to no hierarchy yet.
    return ViewDataBinding.<UpFragmentClassifyTabNewBinding>inflateInternal(inflater, R.layout.up_fragment_classify_tab_new, null, false, component);
  }

  public static UpFragmentClassifyTabNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpFragmentClassifyTabNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type, which relies on the view having come from this same
    // layout id.
    return (UpFragmentClassifyTabNewBinding)bind(component, view, R.layout.up_fragment_classify_tab_new);
  }
}
