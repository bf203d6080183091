/*
 * Binds GetGoldCoinsDialog's views by id and later clears them. The constructor fills the dialog's
 * four view fields and sends btnCommit clicks to the dialog's onClick. unbind reverses this and
 * may run only once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class GetGoldCoinsDialog_ViewBinding implements Unbinder {
  public GetGoldCoinsDialog target;

  public View btnCommitView;

  @UiThread
  public GetGoldCoinsDialog_ViewBinding(GetGoldCoinsDialog target) {
    // With no source given, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetGoldCoinsDialog_ViewBinding(final GetGoldCoinsDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException if the id is missing, and the quoted
    // text names the field in that message.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    // The button is kept here so unbind can still remove its listener after the dialog's field is
    // cleared.
    btnCommitView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.btnSvip = Utils.findRequiredViewAsType(source, R.id.btnSvip, "field 'btnSvip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGoldCoinsDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnCommit = null;
    target.tvTip = null;
    target.btnSvip = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
