/*
 * Abstract binding for fragment_up_res_select that holds a ConstraintLayout, two ImageViews and a
 * Material TabLayout as non-null final fields. The concrete subclass finds these views and passes
 * them to the constructor. The bind overloads wrap a view that is already inflated, and the
 * inflate overloads inflate the layout. Both fall back to DataBindingUtil's default component when
 * none is given and cast the library's result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_up_res_select. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpResSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  /**
   * Typed as Material's TabLayout. The Impl takes it from slot 1, the first id in its table,
   * although it is the last constructor parameter.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpResSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTop, ImageView ivImage1, ImageView ivImage2, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.tabLayout = tabLayout;
  }

  public static FragmentUpResSelectBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, the same one the inflate overloads
    // without a component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpResSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_res_select.
    return (FragmentUpResSelectBinding)bind(component, view, R.layout.fragment_up_res_select);
  }

  @NonNull
  public static FragmentUpResSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpResSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach LayoutInflater unchanged. With attachToRoot true the inflated
    // tree is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpResSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal selects the concrete binding by this layout id, so the cast holds for
    // fragment_up_res_select.
    return (FragmentUpResSelectBinding)inflateInternal(inflater, R.layout.fragment_up_res_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpResSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpResSelectBinding)inflateInternal(inflater, R.layout.fragment_up_res_select, null, false, component);
  }
}
