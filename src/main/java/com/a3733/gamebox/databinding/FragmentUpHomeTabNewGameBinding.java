/*
 * Declares the typed binding for fragment_up_home_tab_new_game, a layout that exposes no child
 * views and no variables. The bind overloads attach a binding to an already inflated view, and the
 * inflate overloads create the view tree first. Every overload without a component substitutes
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which calls the
 * base ViewDataBinding helper with this layout id and casts the result.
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
 * Binding for R.layout.fragment_up_home_tab_new_game. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpHomeTabNewGameBinding extends ViewDataBinding {
  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpHomeTabNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the count of observable local fields reaches the base class, since there are no view
    // fields to assign.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentUpHomeTabNewGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpHomeTabNewGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_home_tab_new_game.
    return (FragmentUpHomeTabNewGameBinding)bind(component, view, R.layout.fragment_up_home_tab_new_game);
  }

  @NonNull
  public static FragmentUpHomeTabNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpHomeTabNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpHomeTabNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with a ClassCastException if the binding produced for this layout id is not
    // of this type.
    return (FragmentUpHomeTabNewGameBinding)inflateInternal(inflater, R.layout.fragment_up_home_tab_new_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpHomeTabNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpHomeTabNewGameBinding)inflateInternal(inflater, R.layout.fragment_up_home_tab_new_game, null, false, component);
  }
}
