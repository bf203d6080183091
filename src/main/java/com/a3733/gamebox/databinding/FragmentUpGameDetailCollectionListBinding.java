/*
 * Declares the typed binding for fragment_up_game_detail_collection_list, together with its single
 * bindable variable, an UpGameDetailCollectionListFragment. Every bind and inflate overload ends
 * in the base ViewDataBinding helpers with this layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that do the cast.
 * Storing the fragment and marking the binding dirty is left to whatever subclass implements
 * setFragment, while getFragment only reads the field back.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.ui.gamedetail.UpGameDetailCollectionListFragment;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.fragment_up_game_detail_collection_list. It exposes each view the code reads as a final field and declares the bindable variable fragment.
 */
public abstract class FragmentUpGameDetailCollectionListBinding extends ViewDataBinding {
  /**
   * Written by setFragment implementations and read by getFragment. Because the field is public, a
   * direct write bypasses the setter and whatever dirty marking it does.
   */
  @Bindable
  public UpGameDetailCollectionListFragment mFragment;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpGameDetailCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields exist here, so only the count of observable local fields is passed on.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable UpGameDetailCollectionListFragment fragment);

  @Nullable
  public UpGameDetailCollectionListFragment getFragment() {
    return mFragment;
  }

  public static FragmentUpGameDetailCollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpGameDetailCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_game_detail_collection_list.
    return (FragmentUpGameDetailCollectionListBinding)bind(component, view, R.layout.fragment_up_game_detail_collection_list);
  }

  @NonNull
  public static FragmentUpGameDetailCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpGameDetailCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpGameDetailCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUpGameDetailCollectionListBinding)inflateInternal(inflater, R.layout.fragment_up_game_detail_collection_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpGameDetailCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpGameDetailCollectionListBinding)inflateInternal(inflater, R.layout.fragment_up_game_detail_collection_list, null, false, component);
  }
}
