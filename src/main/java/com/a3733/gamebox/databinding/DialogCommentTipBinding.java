/*
 * Declares the binding for the comment tip dialog layout, holding two text buttons, a content
 * TextView and a DownloadButton. The constructor stores the four views handed over by the
 * implementation class, which finds them by slot. The static bind and inflate methods build the
 * binding through the data binding library, and the shorter overloads supply DataBindingUtil's
 * default component.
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
 * Binding for R.layout.dialog_comment_tip. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogCommentTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Named after the view id mDownloadButton used in the layout.
   */
  @NonNull
  public final DownloadButton mDownloadButton;

  @NonNull
  public final TextView tvContent;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogCommentTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnConfirm, DownloadButton mDownloadButton, TextView tvContent) {
    // The local field count is passed through unchanged. The implementation class gives 0, so no
    // fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.mDownloadButton = mDownloadButton;
    this.tvContent = tvContent;
  }

  public static DialogCommentTipBinding bind(@NonNull View view) {
    // Forwards with whatever component DataBindingUtil holds as its default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_comment_tip.
    return (DialogCommentTipBinding)bind(component, view, R.layout.dialog_comment_tip);
  }

  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, then casts to this type.
    return (DialogCommentTipBinding)inflateInternal(inflater, R.layout.dialog_comment_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogCommentTipBinding)inflateInternal(inflater, R.layout.dialog_comment_tip, null, false, component);
  }
}
