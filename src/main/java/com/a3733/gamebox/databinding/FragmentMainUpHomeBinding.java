/*
 * Exposes the main up home fragment's top bar, its tab layout, a NoScrollViewPager and the binding
 * of an included search layout. searchView is itself an IncludeUpHomeTabSearchBinding rather than
 * a plain view, so callers reach the search views through that nested binding. The bind and
 * inflate overloads add DataBindingUtil's default component where none is given and cast the
 * ViewDataBinding helpers' result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_main_up_home. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentMainUpHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTop;

  /**
   * Typed as a binding rather than a view; the concrete subclass registers it as a contained
   * binding and forwards invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final IncludeUpHomeTabSearchBinding searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentMainUpHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTop, IncludeUpHomeTabSearchBinding searchView, TabLayout tabLayout, NoScrollViewPager viewPager) {
    // The parent only stores the references; wiring searchView to this binding happens after this
    // call returns, in the subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static FragmentMainUpHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainUpHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_main_up_home.
    return (FragmentMainUpHomeBinding)bind(component, view, R.layout.fragment_main_up_home);
  }

  @NonNull
  public static FragmentMainUpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainUpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainUpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainUpHomeBinding)inflateInternal(inflater, R.layout.fragment_main_up_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainUpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentMainUpHomeBinding)inflateInternal(inflater, R.layout.fragment_main_up_home, null, false, component);
  }
}
