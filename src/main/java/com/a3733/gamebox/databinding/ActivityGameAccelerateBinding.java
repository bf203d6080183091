/*
 * Abstract binding for the game-accelerate layout that holds eleven of its views as final fields.
 * The constructor takes these views in field order and stores them after ViewDataBinding's own
 * setup, so they are set before any subclass code runs. Static bind and inflate overloads supply
 * DataBindingUtil's default component and forward to ViewDataBinding's bind or inflateInternal
 * with R.layout.activity_game_accelerate. Each overload casts the result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_game_accelerate. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameAccelerateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGreen;

  @NonNull
  public final ImageView ivSpeedStatus;

  /**
   * Typed as LinearLayout, so the view with id llSpeedMask must be a LinearLayout or a subclass of
   * it.
   */
  @NonNull
  public final LinearLayout llSpeedMask;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeedStatus;

  @NonNull
  public final TextView tvSpeedingDesc;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View viewOutLine;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSubtitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameAccelerateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnGreen, ImageView ivSpeedStatus, LinearLayout llSpeedMask, TextView tvProgress, TextView tvSpeedStatus, TextView tvSpeedingDesc, View viewOutLine, ImageView ivGameIcon, TextView tvGameName, TextView tvGameSubtitle) {
    // Java requires the superclass constructor to run first. The final fields are then each
    // assigned exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGreen = btnGreen;
    this.ivSpeedStatus = ivSpeedStatus;
    this.llSpeedMask = llSpeedMask;
    this.tvProgress = tvProgress;
    this.tvSpeedStatus = tvSpeedStatus;
    this.tvSpeedingDesc = tvSpeedingDesc;
    this.viewOutLine = viewOutLine;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGameSubtitle = tvGameSubtitle;
  }

  /**
   * Binds a view tree that is already inflated, and creates no new views.
   */
  public static ActivityGameAccelerateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameAccelerateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_accelerate.
    return (ActivityGameAccelerateBinding)bind(component, view, R.layout.activity_game_accelerate);
  }

  @NonNull
  public static ActivityGameAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new tree is added to root. The returned binding still wraps the
   * inflated layout, not root.
   */
  @NonNull
  public static ActivityGameAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameAccelerateBinding)inflateInternal(inflater, R.layout.activity_game_accelerate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameAccelerateBinding)inflateInternal(inflater, R.layout.activity_game_accelerate, null, false, component);
  }
}
