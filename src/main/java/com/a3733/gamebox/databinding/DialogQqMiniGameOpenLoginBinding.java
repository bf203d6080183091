/*
 * Holds typed references to the two ImageViews ivQQ and ivWeChat of dialog_qq_mini_game_open_login
 * and offers static bind and inflate entry points. Each entry point runs through the
 * ViewDataBinding base, which builds the DialogQqMiniGameOpenLoginBindingImpl for this layout, and
 * casts the result back. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_qq_mini_game_open_login. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogQqMiniGameOpenLoginBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the Impl's bindings array; never reassigned.
   */
  @NonNull
  public final ImageView ivQQ;

  /**
   * Filled from slot 1 of the Impl's bindings array, ahead of ivQQ in the id table.
   */
  @NonNull
  public final ImageView ivWeChat;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogQqMiniGameOpenLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQQ, ImageView ivWeChat) {
    // _localFieldCount is 0 from the Impl, so the base tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQQ = ivQQ;
    this.ivWeChat = ivWeChat;
  }

  public static DialogQqMiniGameOpenLoginBinding bind(@NonNull View view) {
    // The component is read at call time, so one installed later through DataBindingUtil applies
    // to later binds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQqMiniGameOpenLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_qq_mini_game_open_login.
    return (DialogQqMiniGameOpenLoginBinding)bind(component, view, R.layout.dialog_qq_mini_game_open_login);
  }

  @NonNull
  public static DialogQqMiniGameOpenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQqMiniGameOpenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQqMiniGameOpenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogQqMiniGameOpenLoginBinding)inflateInternal(inflater, R.layout.dialog_qq_mini_game_open_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogQqMiniGameOpenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogQqMiniGameOpenLoginBinding)inflateInternal(inflater, R.layout.dialog_qq_mini_game_open_login, null, false, component);
  }
}
