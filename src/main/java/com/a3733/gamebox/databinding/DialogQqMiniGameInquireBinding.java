/*
 * Holds typed references to four views of the dialog_qq_mini_game_inquire layout, a RecyclerView
 * and three TextViews, and offers static bind and inflate entry points. Every entry point ends in
 * the ViewDataBinding base, which creates the concrete DialogQqMiniGameInquireBindingImpl for this
 * layout, and the result is cast back to this type. Calls without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_qq_mini_game_inquire. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogQqMiniGameInquireBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the Impl supplies it from slot 3 of its
   * bindings array.
   */
  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogQqMiniGameInquireBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvLike, TextView tvContinue, TextView tvQuit, TextView tvTitle) {
    // The base stores the component and root; the Impl passes 0 local fields because the layout
    // has no observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLike = rvLike;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
  }

  public static DialogQqMiniGameInquireBinding bind(@NonNull View view) {
    // Looks up the default component at each call, so a component set later through
    // DataBindingUtil is picked up by later binds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQqMiniGameInquireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_qq_mini_game_inquire.
    return (DialogQqMiniGameInquireBinding)bind(component, view, R.layout.dialog_qq_mini_game_inquire);
  }

  @NonNull
  public static DialogQqMiniGameInquireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQqMiniGameInquireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQqMiniGameInquireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding creation to the base; the cast holds because the layout id
    // is fixed here.
    return (DialogQqMiniGameInquireBinding)inflateInternal(inflater, R.layout.dialog_qq_mini_game_inquire, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogQqMiniGameInquireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogQqMiniGameInquireBinding)inflateInternal(inflater, R.layout.dialog_qq_mini_game_inquire, null, false, component);
  }
}
