/*
 * Abstract binding for fragment_up_user_game that exposes no views as fields, so callers reach the
 * layout only through the binding's root. The bind overloads wrap a view that is already inflated,
 * and the inflate overloads inflate the layout. Each calls the library's bind or inflateInternal
 * with this layout id, using DataBindingUtil's default component when none is passed, and casts
 * the result to this type.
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
 * Binding for R.layout.fragment_up_user_game. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpUserGameBinding extends ViewDataBinding {
  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpUserGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentUpUserGameBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, the same one the inflate overloads
    // without a component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpUserGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_user_game.
    return (FragmentUpUserGameBinding)bind(component, view, R.layout.fragment_up_user_game);
  }

  @NonNull
  public static FragmentUpUserGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpUserGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach LayoutInflater unchanged. With attachToRoot true the inflated
    // tree is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpUserGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal selects the concrete binding by this layout id, so the cast holds for
    // fragment_up_user_game.
    return (FragmentUpUserGameBinding)inflateInternal(inflater, R.layout.fragment_up_user_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpUserGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpUserGameBinding)inflateInternal(inflater, R.layout.fragment_up_user_game, null, false, component);
  }
}
