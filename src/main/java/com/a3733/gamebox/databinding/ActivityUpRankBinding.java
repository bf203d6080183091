/*
 * Wraps the activity_up_rank layout for the androidx data binding library without exposing any
 * child view, so the base class's getRoot is the only way into the tree. The bind overloads attach
 * a binding to a view that is already inflated, and the inflate overloads create the view tree.
 * The shorter forms pass the default binding component to the longer ones.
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
 * Binding for R.layout.activity_up_rank. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityUpRankBinding extends ViewDataBinding {
  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityUpRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // With no view fields, only the component, the root and the count of observed fields reach the
    // base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityUpRankBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_up_rank.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_up_rank.
    return (ActivityUpRankBinding)bind(component, view, R.layout.activity_up_rank);
  }

  @NonNull
  public static ActivityUpRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the tree its layout params, and attachToRoot decides whether the tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUpRankBinding)inflateInternal(inflater, R.layout.activity_up_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityUpRankBinding)inflateInternal(inflater, R.layout.activity_up_rank, null, false, component);
  }
}
