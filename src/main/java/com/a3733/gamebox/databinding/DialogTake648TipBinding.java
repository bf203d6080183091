/*
 * Gives callers typed access to the four views of the dialog_take648_tip layout, plus the static
 * entry points that create or attach a binding for it. Every inflate overload without a component
 * passes DataBindingUtil.getDefaultComponent() on to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding.inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind the same way. The four view fields are final, so they are set once in the
 * constructor and never change afterwards.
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
import com.a3733.gamebox.download.DownloadButton;

/**
 * Binding for R.layout.dialog_take648_tip. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogTake648TipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DownloadButton mDownloadButton;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogTake648TipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, DownloadButton mDownloadButton, TextView tvBtn, TextView tvContent) {
    // The base constructor runs before the assignments below, so these view fields are still null
    // while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mDownloadButton = mDownloadButton;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  /**
   * Uses the default component, which is null unless one was set through DataBindingUtil.
   */
  public static DialogTake648TipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTake648TipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_take648_tip.
    return (DialogTake648TipBinding)bind(component, view, R.layout.dialog_take648_tip);
  }

  @NonNull
  public static DialogTake648TipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; a non-null root still supplies
   * layout params when it is false.
   */
  @NonNull
  public static DialogTake648TipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTake648TipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogTake648TipBinding)inflateInternal(inflater, R.layout.dialog_take648_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTake648TipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogTake648TipBinding)inflateInternal(inflater, R.layout.dialog_take648_tip, null, false, component);
  }
}
