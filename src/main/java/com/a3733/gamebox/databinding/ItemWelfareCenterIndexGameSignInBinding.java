/*
 * Declares the typed references for the game sign-in item, including two nested bindings for
 * included top and bottom layouts, plus the static bind and inflate entry points. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones. Those
 * call ViewDataBinding.bind or inflateInternal with
 * R.layout.item_welfare_center_index_game_sign_in and cast the result. includeTop and
 * includeBottom are binding objects, not views, so callers reach the included views through their
 * fields.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.widget.GameSignInSwitchView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_welfare_center_index_game_sign_in. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemWelfareCenterIndexGameSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This holds the binding of an included layout, not a view. The Impl takes it from slot 8 and
   * also treats it as local field 1.
   */
  @NonNull
  public final IncludeWelfareCenterIndexItemBottomBinding includeBottom;

  /**
   * This is the top include's binding, taken from slot 7. The Impl watches it as local field 0.
   */
  @NonNull
  public final IncludeWelfareCenterIndexItemTopBinding includeTop;

  /**
   * GameSignInSwitchView is an app widget. The element with id signInView must be this class for
   * the Impl's cast to hold.
   */
  @NonNull
  public final GameSignInSwitchView signInView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemWelfareCenterIndexGameSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, IncludeWelfareCenterIndexItemBottomBinding includeBottom, IncludeWelfareCenterIndexItemTopBinding includeTop, GameSignInSwitchView signInView, TextView tvDesc, TextView tvSign, TextView tvTag, TextView tvTitle) {
    // The Impl passes 2 here, one local field for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.includeBottom = includeBottom;
    this.includeTop = includeTop;
    this.signInView = signInView;
    this.tvDesc = tvDesc;
    this.tvSign = tvSign;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public static ItemWelfareCenterIndexGameSignInBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareCenterIndexGameSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_welfare_center_index_game_sign_in.
    return (ItemWelfareCenterIndexGameSignInBinding)bind(component, view, R.layout.item_welfare_center_index_game_sign_in);
  }

  @NonNull
  public static ItemWelfareCenterIndexGameSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and inflated without a parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelfareCenterIndexGameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, layout params from the XML root are generated for root. attachToRoot
    // decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareCenterIndexGameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the resource id mapping to this binding class, which the runtime
    // resolves to the Impl.
    return (ItemWelfareCenterIndexGameSignInBinding)inflateInternal(inflater, R.layout.item_welfare_center_index_game_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareCenterIndexGameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemWelfareCenterIndexGameSignInBinding)inflateInternal(inflater, R.layout.item_welfare_center_index_game_sign_in, null, false, component);
  }
}
