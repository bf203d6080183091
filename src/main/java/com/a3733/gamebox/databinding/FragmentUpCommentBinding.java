/*
 * Gives typed access to the up comment fragment's top bar, tab layout and sort text view. The bind
 * and inflate overloads reduce to two paths, the ViewDataBinding bind and inflateInternal helpers.
 * Each is called with R.layout.fragment_up_comment and DataBindingUtil's default component unless
 * a component is passed, and the result is cast to this type. The three view fields are final and
 * are set only by the constructor that a subclass calls with the views it has located.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_up_comment. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSort;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTop, TabLayout tabLayout, TextView tvSort) {
    // Fields are stored in parameter order llTop, tabLayout, tvSort; the caller must pass views in
    // this order, matched to the types declared here.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvSort = tvSort;
  }

  public static FragmentUpCommentBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument form, which does the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_comment.
    return (FragmentUpCommentBinding)bind(component, view, R.layout.fragment_up_comment);
  }

  @NonNull
  public static FragmentUpCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUpCommentBinding)inflateInternal(inflater, R.layout.fragment_up_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpCommentBinding)inflateInternal(inflater, R.layout.fragment_up_comment, null, false, component);
  }
}
