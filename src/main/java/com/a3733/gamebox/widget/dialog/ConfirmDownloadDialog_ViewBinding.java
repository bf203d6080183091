/*
 * Connects ConfirmDownloadDialog's view fields to views found by id under a source view. Clicks on
 * the cancel button are routed to the dialog's onClick through a debouncing listener. The
 * one-argument constructor searches the dialog window's decor view. unbind reverses all of this
 * and may run only once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

public class ConfirmDownloadDialog_ViewBinding implements Unbinder {
  public ConfirmDownloadDialog target;

  public View btnCancelView;

  @UiThread
  public ConfirmDownloadDialog_ViewBinding(ConfirmDownloadDialog target) {
    // Searching the decor view means the dialog's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDownloadDialog_ViewBinding(final ConfirmDownloadDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // One view serves as both the tvCancel field and the click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.btnCancel, "field 'tvCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'tvConfirm'", DownloadButton.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDownloadDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llContainer = null;

    // The listener captured the dialog, so detaching it drops the view's reference to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
