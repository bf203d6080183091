/*
 * Abstract binding for fragment_up_recycler_index that holds five ImageView and six LinearLayout
 * references as non-null final fields. Callers get an instance in one of two ways: the inflate
 * overloads inflate the layout resource, and bind wraps a view that is already inflated. The
 * overloads that take no component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call the library and cast the result. The concrete subclass supplies
 * every view to the constructor, which hands the root and field count to ViewDataBinding and then
 * only stores the references.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.fragment_up_recycler_index. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpRecyclerIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirstReceiveCoupon;

  @NonNull
  public final ImageView ivGoldCenter;

  @NonNull
  public final ImageView ivLimitWelfareCertification;

  @NonNull
  public final ImageView ivSvip;

  @NonNull
  public final ImageView ivUserRegression;

  @NonNull
  public final LinearLayout llFirstReceiveCoupon;

  @NonNull
  public final LinearLayout llGoldCenter;

  /**
   * Holds the view with id R.id.llLimitWelfareCertificatio, which the Impl reads from slot 9 of
   * its bindings array.
   */
  @NonNull
  public final LinearLayout llLimitWelfareCertificatio;

  @NonNull
  public final LinearLayout llSvip;

  @NonNull
  public final LinearLayout llUserRegression;

  @NonNull
  public final LinearLayout llWelfareEnter;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpRecyclerIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFirstReceiveCoupon, ImageView ivGoldCenter, ImageView ivLimitWelfareCertification, ImageView ivSvip, ImageView ivUserRegression, LinearLayout llFirstReceiveCoupon, LinearLayout llGoldCenter, LinearLayout llLimitWelfareCertificatio, LinearLayout llSvip, LinearLayout llUserRegression, LinearLayout llWelfareEnter) {
    // The Impl passes 0 for _localFieldCount, so ViewDataBinding reserves no observable slots for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstReceiveCoupon = ivFirstReceiveCoupon;
    this.ivGoldCenter = ivGoldCenter;
    this.ivLimitWelfareCertification = ivLimitWelfareCertification;
    this.ivSvip = ivSvip;
    this.ivUserRegression = ivUserRegression;
    this.llFirstReceiveCoupon = llFirstReceiveCoupon;
    this.llGoldCenter = llGoldCenter;
    this.llLimitWelfareCertificatio = llLimitWelfareCertificatio;
    this.llSvip = llSvip;
    this.llUserRegression = llUserRegression;
    this.llWelfareEnter = llWelfareEnter;
  }

  public static FragmentUpRecyclerIndexBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the inflate overloads without a
    // component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpRecyclerIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_recycler_index.
    return (FragmentUpRecyclerIndexBinding)bind(component, view, R.layout.fragment_up_recycler_index);
  }

  @NonNull
  public static FragmentUpRecyclerIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpRecyclerIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach LayoutInflater unchanged. With attachToRoot true the inflated
    // tree is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpRecyclerIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal selects the concrete binding by the layout id passed here, which is why the
    // cast to this type holds.
    return (FragmentUpRecyclerIndexBinding)inflateInternal(inflater, R.layout.fragment_up_recycler_index, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpRecyclerIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpRecyclerIndexBinding)inflateInternal(inflater, R.layout.fragment_up_recycler_index, null, false, component);
  }
}
