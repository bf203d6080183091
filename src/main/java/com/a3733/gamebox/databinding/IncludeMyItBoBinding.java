/*
 * Abstract binding for include_my_it_bo that carries three views, an EditText, a MyItBoView and a
 * TextView, as final fields the constructor sets once. The static bind and inflate overloads
 * without a component look up DataBindingUtil's default component and delegate to their deprecated
 * counterparts. Those ask ViewDataBinding for a binding of this layout and cast it to this type;
 * the concrete object is built by IncludeMyItBoBindingImpl.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.widget.MyItBoView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.include_my_it_bo. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class IncludeMyItBoBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of IncludeMyItBoBindingImpl's bindings array; the next two fields use slots
   * 2 and 3 in the same order.
   */
  @NonNull
  public final EditText etMyitbo;

  @NonNull
  public final MyItBoView miv;

  @NonNull
  public final TextView tvMyItBo;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public IncludeMyItBoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etMyitbo, MyItBoView miv, TextView tvMyItBo) {
    // The base class keeps the root view and the component; the views below are only stored here,
    // never read.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMyitbo = etMyitbo;
    this.miv = miv;
    this.tvMyItBo = tvMyItBo;
  }

  public static IncludeMyItBoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMyItBoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_my_it_bo.
    return (IncludeMyItBoBinding)bind(component, view, R.layout.include_my_it_bo);
  }

  @NonNull
  public static IncludeMyItBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IncludeMyItBoBinding)inflateInternal(inflater, R.layout.include_my_it_bo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (IncludeMyItBoBinding)inflateInternal(inflater, R.layout.include_my_it_bo, null, false, component);
  }
}
