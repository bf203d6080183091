/*
 * Declares the binding for the game speed dialog layout, exposing a title, a content text and
 * cancel and confirm TextViews. The implementation class supplies the four views to the
 * constructor. The static bind and inflate methods build the binding through the data binding
 * library, with the shorter forms passing DataBindingUtil's default component to the deprecated
 * overloads.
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
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_game_speed_common. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogGameSpeedCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogGameSpeedCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnConfirm, TextView tvContent, TextView tvTitle) {
    // The implementation class passes 0 as the local field count, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogGameSpeedCommonBinding bind(@NonNull View view) {
    // Forwards with whatever component DataBindingUtil holds as its default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameSpeedCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_game_speed_common.
    return (DialogGameSpeedCommonBinding)bind(component, view, R.layout.dialog_game_speed_common);
  }

  @NonNull
  public static DialogGameSpeedCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameSpeedCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameSpeedCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, then casts to this type.
    return (DialogGameSpeedCommonBinding)inflateInternal(inflater, R.layout.dialog_game_speed_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameSpeedCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogGameSpeedCommonBinding)inflateInternal(inflater, R.layout.dialog_game_speed_common, null, false, component);
  }
}
