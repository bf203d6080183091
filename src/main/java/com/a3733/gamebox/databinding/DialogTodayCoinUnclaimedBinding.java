/*
 * Exposes the take button, close icon and coin text of dialog_today_coin_unclaimed as typed
 * fields, and offers static bind and inflate entry points. Calls that omit a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. That overload
 * passes the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the
 * result to this type. The view fields are final and are assigned only in the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_today_coin_unclaimed. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogTodayCoinUnclaimedBinding extends ViewDataBinding {
  /**
   * btnTake is typed as a TextView, so the view carrying this id in the layout must be a TextView,
   * or the cast in the Impl fails.
   */
  @NonNull
  public final TextView btnTake;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCoin;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogTodayCoinUnclaimedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnTake, ImageView ivClose, TextView tvCoin) {
    // The base constructor runs before the assignments below, so these fields are still null
    // during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTake = btnTake;
    this.ivClose = ivClose;
    this.tvCoin = tvCoin;
  }

  public static DialogTodayCoinUnclaimedBinding bind(@NonNull View view) {
    // Same as calling the two-argument overload with the default component, which is null unless
    // one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodayCoinUnclaimedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_today_coin_unclaimed.
    return (DialogTodayCoinUnclaimedBinding)bind(component, view, R.layout.dialog_today_coin_unclaimed);
  }

  @NonNull
  public static DialogTodayCoinUnclaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the result is added to root; a non-null root also supplies layout
   * params when attachToRoot is false.
   */
  @NonNull
  public static DialogTodayCoinUnclaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTodayCoinUnclaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogTodayCoinUnclaimedBinding)inflateInternal(inflater, R.layout.dialog_today_coin_unclaimed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTodayCoinUnclaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogTodayCoinUnclaimedBinding)inflateInternal(inflater, R.layout.dialog_today_coin_unclaimed, null, false, component);
  }
}
