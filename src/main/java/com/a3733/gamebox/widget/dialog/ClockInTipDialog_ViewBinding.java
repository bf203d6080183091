/*
 * Connects ClockInTipDialog's fields and click handling to its layout. The constructor finds each
 * required view in the source and stores tvMsg, tvTitle, checkbox, image, btnCancel and btnCommit
 * into the dialog. It sends taps on btnCancel, btnCommit and iv_close to the dialog's onClick
 * through debouncing listeners. unbind clears every field and listener and may be called only
 * once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ClockInTipDialog_ViewBinding implements Unbinder {
  public ClockInTipDialog target;

  public View btnCancelView;
  public View btnCommitView;
  public View closeView;

  @UiThread
  public ClockInTipDialog_ViewBinding(ClockInTipDialog target) {
    // Uses the dialog window's decor view, which contains the inflated content, as the root for
    // all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInTipDialog_ViewBinding(final ClockInTipDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error quoting its description if the id is absent or the view
    // has another type, so the layout must keep these ids and view classes.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // btnCancel and btnCommit are both fields and click sources, so the same view is cast into the
    // field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close has no field in the dialog. Its view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInTipDialog target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvTitle = null;
    target.checkbox = null;
    target.image = null;
    target.btnCancel = null;
    target.btnCommit = null;

    // Clearing the listeners stops the views from calling back into a dialog that is no longer
    // bound.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
