/*
 * Binds GiftCodeClipDialog's two text views by id and sends clicks on the copy button and the
 * close icon to the dialog's onClick. The two clickable views are held only here, so unbind can
 * remove their listeners. unbind may run only once.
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

public class GiftCodeClipDialog_ViewBinding implements Unbinder {
  public GiftCodeClipDialog target;

  public View copyView;

  public View closeView;

  @UiThread
  public GiftCodeClipDialog_ViewBinding(GiftCodeClipDialog target) {
    // With no source given, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCodeClipDialog_ViewBinding(final GiftCodeClipDialog target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // Throws IllegalStateException if the id is missing; the quoted text is used in that message.
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'onClick'");
    copyView = view;
    // Debounced, so a click is ignored while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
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
    GiftCodeClipDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvTip = null;

    // Both listeners are removed so the views no longer call into the dialog.
    copyView.setOnClickListener(null);
    copyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
