/*
 * Exposes the single view the up collection list fragment reads by id, the ivAdd image, alongside
 * the root that ViewDataBinding keeps. The short bind and inflate forms add DataBindingUtil's
 * default component and forward to the long forms. Those pass R.layout.fragment_up_collection_list
 * to the shared helpers and cast the result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.fragment_up_collection_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpCollectionListBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, from slot 1 of the bindings array in the subclass.
   */
  @NonNull
  public final ImageView ivAdd;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd) {
    // The local field count is passed through unchanged; for this layout the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
  }

  public static FragmentUpCollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_collection_list.
    return (FragmentUpCollectionListBinding)bind(component, view, R.layout.fragment_up_collection_list);
  }

  @NonNull
  public static FragmentUpCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUpCollectionListBinding)inflateInternal(inflater, R.layout.fragment_up_collection_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpCollectionListBinding)inflateInternal(inflater, R.layout.fragment_up_collection_list, null, false, component);
  }
}
