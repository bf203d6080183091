/*
 * Declares typed handles for the item_up_index_sandbox layout: a ConstraintLayout, an ImageView
 * and a SandBoxUpdateButton. The bind overloads wrap an existing view and the inflate overloads
 * create one; each path reaches the base class with this layout id and the default component when
 * none is passed, and casts what comes back. The concrete subclass passes the views in through the
 * constructor, after which the fields never change.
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
import com.a3733.cwbgamebox.widget.SandBoxUpdateButton;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_index_sandbox. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpIndexSandboxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A custom widget type, so the view with this id in the layout must be that class or the cast in
   * the subclass throws.
   */
  @NonNull
  public final SandBoxUpdateButton sBoxUpdateBtn;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpIndexSandboxBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, ImageView ivIcon, SandBoxUpdateButton sBoxUpdateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.sBoxUpdateBtn = sBoxUpdateBtn;
  }

  public static ItemUpIndexSandboxBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component, which can be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpIndexSandboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_index_sandbox.
    return (ItemUpIndexSandboxBinding)bind(component, view, R.layout.item_up_index_sandbox);
  }

  @NonNull
  public static ItemUpIndexSandboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets its layout params apply; attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast, so it throws if the layout id maps to another binding class.
    return (ItemUpIndexSandboxBinding)inflateInternal(inflater, R.layout.item_up_index_sandbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpIndexSandboxBinding)inflateInternal(inflater, R.layout.item_up_index_sandbox, null, false, component);
  }
}
