/*
 * Binds item_sandbox_manage. That layout gives no view an id for code to read, so callers reach
 * only the root through getRoot(). Every bind and inflate overload reaches the base class with
 * this fixed layout id and casts the result. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_sandbox_manage. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemSandboxManageBinding extends ViewDataBinding {
  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemSandboxManageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root and the field count go to the base class, because there are no view fields to
    // set.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the two-argument form with the default binding component.
   */
  public static ItemSandboxManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSandboxManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_sandbox_manage.
    return (ItemSandboxManageBinding)bind(component, view, R.layout.item_sandbox_manage);
  }

  @NonNull
  public static ItemSandboxManageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSandboxManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root gets layout params from the parent but is not added to it.
    // With true, it is added right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSandboxManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads end here or in the two-argument deprecated form, and both fix the
    // layout id.
    return (ItemSandboxManageBinding)inflateInternal(inflater, R.layout.item_sandbox_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSandboxManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemSandboxManageBinding)inflateInternal(inflater, R.layout.item_sandbox_manage, null, false, component);
  }
}
