/*
 * Holds typed references to eight views of the dialog_money_card_count_down layout: a TextView
 * named btnBuy, two ImageViews, a CheckBox and four TextViews from tvDay through tvSecond. Static
 * bind and inflate factories resolve the layout through DataBindingUtil. The overloads without a
 * component fetch the default component and forward to their deprecated twins. The generated Impl
 * reads the views by id and passes them to the constructor here, which sets each final field once.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_money_card_count_down. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogMoneyCardCountDownBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogMoneyCardCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBuy, ImageView ivClose, ImageView ivTopBg, CheckBox mCheckBox, TextView tvDay, TextView tvHour, TextView tvMinute, TextView tvSecond) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields, and 0 means no observable
    // data is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.mCheckBox = mCheckBox;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  /**
   * If the view already carries a binding in its root tag, that binding is returned instead of a
   * new one.
   */
  public static DialogMoneyCardCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyCardCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_money_card_count_down.
    return (DialogMoneyCardCountDownBinding)bind(component, view, R.layout.dialog_money_card_count_down);
  }

  @NonNull
  public static DialogMoneyCardCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root, but the returned binding still refers to the
   * inflated layout's own root, not to the parent.
   */
  @NonNull
  public static DialogMoneyCardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoneyCardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and reaches the binding unchanged. It only matters to custom
    // binding adapters, and the Impl binds no expressions.
    return (DialogMoneyCardCountDownBinding)inflateInternal(inflater, R.layout.dialog_money_card_count_down, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMoneyCardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogMoneyCardCountDownBinding)inflateInternal(inflater, R.layout.dialog_money_card_count_down, null, false, component);
  }
}
