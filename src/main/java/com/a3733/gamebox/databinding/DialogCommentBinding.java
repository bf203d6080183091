/*
 * Declares the binding for the comment dialog layout, whose only exposed part is the included
 * view_comment layout, held as a ViewCommentBinding. The static bind and inflate methods build the
 * layout's binding through the data binding library and cast it to this type. The shorter forms
 * pass DataBindingUtil's default component on to the deprecated overloads that take a component.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_comment. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommentBinding llComment;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewCommentBinding llComment) {
    super(_bindingComponent, _root, _localFieldCount);
    // llComment is the included layout's own binding, not a plain view, so its views are reached
    // through it.
    this.llComment = llComment;
  }

  public static DialogCommentBinding bind(@NonNull View view) {
    // Forwards with whatever component DataBindingUtil holds as its default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_comment.
    return (DialogCommentBinding)bind(component, view, R.layout.dialog_comment);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast to this type
    // here.
    return (DialogCommentBinding)inflateInternal(inflater, R.layout.dialog_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogCommentBinding)inflateInternal(inflater, R.layout.dialog_comment, null, false, component);
  }
}
