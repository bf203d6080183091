/*
 * Declares the typed binding for fragment_up_local_apk, exposing one TextView, tvLeadInto, and no
 * variables. A subclass supplies that view through the constructor after mapping the view tree.
 * The static bind and inflate overloads fill in DataBindingUtil.getDefaultComponent() when no
 * component is given, then call the base ViewDataBinding helpers with this layout id and cast the
 * result to this type.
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
 * Binding for R.layout.fragment_up_local_apk. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpLocalApkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeadInto;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpLocalApkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLeadInto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeadInto = tvLeadInto;
  }

  public static FragmentUpLocalApkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpLocalApkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_local_apk.
    return (FragmentUpLocalApkBinding)bind(component, view, R.layout.fragment_up_local_apk);
  }

  @NonNull
  public static FragmentUpLocalApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpLocalApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpLocalApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot decides whether the inflated tree is added to root or only
    // takes layout params from it.
    return (FragmentUpLocalApkBinding)inflateInternal(inflater, R.layout.fragment_up_local_apk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpLocalApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpLocalApkBinding)inflateInternal(inflater, R.layout.fragment_up_local_apk, null, false, component);
  }
}
