/*
 * Binds the eight views of the floating recorder layout into ScreenRecordFloating's fields;
 * ButterKnife.bind finds this class by its name. unbind sets those fields back to null and may run
 * only once.
 */
package com.a3733.cwbgamebox.widget.floating;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bayuol.qqss.R;

public class ScreenRecordFloating_ViewBinding implements Unbinder {
  public ScreenRecordFloating target;

  @UiThread
  public ScreenRecordFloating_ViewBinding(ScreenRecordFloating target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids throws at bind time instead
    // of leaving a null field.
    target.ivRecord = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord'");
    // The two text fields are also checked as TextView, since the state methods call setText on
    // them.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    target.ivStop = Utils.findRequiredView(source, R.id.ivStop, "field 'ivStop'");
    target.llControl = Utils.findRequiredView(source, R.id.llControl, "field 'llControl'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivStart = Utils.findRequiredView(source, R.id.ivStart, "field 'ivStart'");
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScreenRecordFloating target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecord = null;
    target.tvCountdown = null;
    target.ivStop = null;
    target.llControl = null;
    target.ivBack = null;
    target.ivStart = null;
    target.ivClose = null;
    target.tvTime = null;
  }
}
