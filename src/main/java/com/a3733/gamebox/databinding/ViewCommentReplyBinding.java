/*
 * Gives typed access to six views of the view_comment_reply layout: a ConstraintLayout container
 * and five text views. Inflation goes through ViewDataBinding.inflateInternal with that layout id,
 * and binding an existing view goes through ViewDataBinding.bind. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one.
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

import com.a3733.gamebox.R;

public abstract class ViewCommentReplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReplyNum;

  /**
   * Parameters follow alphabetical field order, and a subclass must pass views in exactly this
   * order: the five TextView parameters share a type, so a swap would compile and go unnoticed.
   */
  public ViewCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextView tvAll, TextView tvContent, TextView tvDate,
      TextView tvLike, TextView tvReplyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvAll = tvAll;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvReplyNum = tvReplyNum;
  }

  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot decide whether the inflated view
    // is added to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommentReplyBinding>inflateInternal(inflater, R.layout.view_comment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that passes a null root and false, so the caller gets a detached
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCommentReplyBinding>inflateInternal(inflater, R.layout.view_comment_reply, null, false, component);
  }

  public static ViewCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is view_comment_reply, so view should be the root of that layout
    // for the cast to hold.
    return (ViewCommentReplyBinding)bind(component, view, R.layout.view_comment_reply);
  }
}
