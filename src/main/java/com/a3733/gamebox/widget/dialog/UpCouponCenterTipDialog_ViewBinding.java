/*
 * Binds the views of an UpCouponCenterTipDialog to its fields and sends clicks on two of those
 * views to the dialog's onClick, then undoes both on unbind. The one-argument constructor uses the
 * dialog window's decor view as the lookup root. The two-argument constructor throws if a required
 * view is missing or has the wrong type. unbind works once, because it clears target first.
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
import com.a3733.gamebox.download.DownloadButton;

public class UpCouponCenterTipDialog_ViewBinding implements Unbinder {
  public UpCouponCenterTipDialog target;

  /**
   * Kept only so unbind can detach the listener. The same view is also stored in target.btn.
   */
  public View viewTvBtn;

  public View viewBtnCancel;

  @UiThread
  public UpCouponCenterTipDialog_ViewBinding(UpCouponCenterTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpCouponCenterTipDialog_ViewBinding(final UpCouponCenterTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // One lookup serves both the btn field cast and the click listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.tv_btn, "field 'btn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.mDownloadButton, "field 'mDownloadButton'", DownloadButton.class);
    // btnCancel gets a listener but no field on the dialog, so only this reference can reach it in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpCouponCenterTipDialog target = this.target;
    // Because target is nulled on the next line, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btn = null;
    target.mDownloadButton = null;

    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
