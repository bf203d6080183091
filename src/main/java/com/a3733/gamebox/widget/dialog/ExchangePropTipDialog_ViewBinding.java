/*
 * Binds ExchangePropTipDialog's title, content, action-button and DownloadButton fields by id
 * under a source view. It attaches debouncing click listeners to the action and cancel views, and
 * both call the dialog's onClick. Cancel has no field on the dialog, so its view is held here only
 * so unbind can detach its listener. unbind may run once.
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

public class ExchangePropTipDialog_ViewBinding implements Unbinder {
  public ExchangePropTipDialog target;

  public View tvBtnView;

  public View btnCancelView;

  @UiThread
  public ExchangePropTipDialog_ViewBinding(ExchangePropTipDialog target) {
    // Searching from the decor view requires the dialog's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangePropTipDialog_ViewBinding(final ExchangePropTipDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One view is both the btn field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.tv_btn, "field 'btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.mDownloadButton, "field 'mDownloadButton'", DownloadButton.class);
    // Looked up only for its click, since the dialog keeps no field for the cancel view.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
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
    ExchangePropTipDialog target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btn = null;
    target.mDownloadButton = null;

    // Both listeners captured the dialog, so detaching them drops the views' references to it.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
