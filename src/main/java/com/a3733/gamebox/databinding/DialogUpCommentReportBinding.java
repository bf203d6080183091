/*
 * Provides the report container and cancel text of dialog_up_comment_report as typed fields. It
 * also offers static entry points that inflate the layout or attach to a view already inflated
 * from it. Every overload without a component supplies DataBindingUtil.getDefaultComponent() and
 * forwards. Each path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, followed by a cast to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.dialog_up_comment_report. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class DialogUpCommentReportBinding extends ViewDataBinding {
  /**
   * llReport is typed as a LinearLayout, so the view with this id must be one for the Impl's cast
   * to succeed.
   */
  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvCancel;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public DialogUpCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llReport, TextView tvCancel) {
    // The base constructor runs before the two assignments, so llReport and tvCancel are null
    // during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llReport = llReport;
    this.tvCancel = tvCancel;
  }

  /**
   * Binds with the default component, which is null unless one was set through DataBindingUtil.
   */
  public static DialogUpCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_up_comment_report.
    return (DialogUpCommentReportBinding)bind(component, view, R.layout.dialog_up_comment_report);
  }

  @NonNull
  public static DialogUpCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; root still supplies layout params when it is
   * false.
   */
  @NonNull
  public static DialogUpCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUpCommentReportBinding)inflateInternal(inflater, R.layout.dialog_up_comment_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (DialogUpCommentReportBinding)inflateInternal(inflater, R.layout.dialog_up_comment_report, null, false, component);
  }
}
