/*
 * Declares the typed binding for fragment_up_local_app, which exposes six views of mixed widget
 * types and no variables. A subclass hands all six to the constructor, which stores each in a
 * final field in a fixed argument order. The static bind and inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given and call the base
 * ViewDataBinding helpers with this layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.fragment_up_local_app. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpLocalAppBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it points at the same view for
   * the life of the binding.
   */
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivCloseNote;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final TextView tvCopyApk;

  @NonNull
  public final TextView tvLeadInto;

  @NonNull
  public final TextView tvNote;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpLocalAppBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edSearch, ImageView ivCloseNote, LinearLayout llMsg, TextView tvCopyApk, TextView tvLeadInto, TextView tvNote) {
    // Arguments passed in a different order would still compile wherever the types line up, so the
    // three TextViews, for example, could be silently swapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.ivCloseNote = ivCloseNote;
    this.llMsg = llMsg;
    this.tvCopyApk = tvCopyApk;
    this.tvLeadInto = tvLeadInto;
    this.tvNote = tvNote;
  }

  public static FragmentUpLocalAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpLocalAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_local_app.
    return (FragmentUpLocalAppBinding)bind(component, view, R.layout.fragment_up_local_app);
  }

  @NonNull
  public static FragmentUpLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return (FragmentUpLocalAppBinding)inflateInternal(inflater, R.layout.fragment_up_local_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpLocalAppBinding)inflateInternal(inflater, R.layout.fragment_up_local_app, null, false, component);
  }
}
