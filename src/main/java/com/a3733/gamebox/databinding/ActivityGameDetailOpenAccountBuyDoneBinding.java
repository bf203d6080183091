/*
 * Abstract binding for the purchase-done layout that holds a DownloadButton and a
 * success-description TextView as final fields set by the constructor. Static bind and inflate
 * overloads fill in DataBindingUtil's default component. They forward to ViewDataBinding's bind or
 * inflateInternal with R.layout.activity_game_detail_open_account_buy_done and cast the result to
 * this type. The concrete subclass chosen by that layout id supplies the views from its bindings
 * array.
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
import com.a3733.gamebox.download.DownloadButton;

/**
 * Binding for R.layout.activity_game_detail_open_account_buy_done. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameDetailOpenAccountBuyDoneBinding extends ViewDataBinding {
  /**
   * Typed as the app's DownloadButton, so the layout must declare that class, or a subclass of it,
   * for this view.
   */
  @NonNull
  public final DownloadButton mDownloadButton;

  @NonNull
  public final TextView tvSuccessDesc;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameDetailOpenAccountBuyDoneBinding(Object _bindingComponent, View _root, int _localFieldCount, DownloadButton mDownloadButton, TextView tvSuccessDesc) {
    // The views arrive already cast, and this constructor only stores them after ViewDataBinding
    // has recorded the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.mDownloadButton = mDownloadButton;
    this.tvSuccessDesc = tvSuccessDesc;
  }

  /**
   * Binds an existing view tree without inflating, and creates no new views.
   */
  public static ActivityGameDetailOpenAccountBuyDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailOpenAccountBuyDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_detail_open_account_buy_done.
    return (ActivityGameDetailOpenAccountBuyDoneBinding)bind(component, view, R.layout.activity_game_detail_open_account_buy_done);
  }

  @NonNull
  public static ActivityGameDetailOpenAccountBuyDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root still supplies layout params, but the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ActivityGameDetailOpenAccountBuyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBuyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameDetailOpenAccountBuyDoneBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_buy_done, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBuyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameDetailOpenAccountBuyDoneBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_buy_done, null, false, component);
  }
}
