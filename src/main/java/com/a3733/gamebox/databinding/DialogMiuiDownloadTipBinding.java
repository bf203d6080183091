/*
 * Holds typed references to the views of the dialog_miui_download_tip layout and gives static bind
 * and inflate factories that return them. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls the
 * ViewDataBinding helper with the fixed layout id. The library then builds
 * DialogMiuiDownloadTipBindingImpl, whose constructor hands the views it found to the constructor
 * here.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_miui_download_tip. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogMiuiDownloadTipBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbNoTips;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogMiuiDownloadTipBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbNoTips, TextView tvOk, TextView tvTip) {
    // The Impl passes 0 as the local field count, since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNoTips = cbNoTips;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
  }

  /**
   * If the view already carries a binding, the library finds it through the root tag and returns
   * that instance instead of mapping the views again.
   */
  public static DialogMiuiDownloadTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMiuiDownloadTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_miui_download_tip.
    return (DialogMiuiDownloadTipBinding)bind(component, view, R.layout.dialog_miui_download_tip);
  }

  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the intended parent as root so layout params are built from the XML root; attachToRoot
   * true also adds the view to that parent.
   */
  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogMiuiDownloadTipBinding)inflateInternal(inflater, R.layout.dialog_miui_download_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogMiuiDownloadTipBinding)inflateInternal(inflater, R.layout.dialog_miui_download_tip, null, false, component);
  }
}
