/*
 * Binds PropExchangeSuccessDialog's views and click handlers by resource id, following
 * ButterKnife's target-plus-_ViewBinding naming, and clears them again in unbind. The constructor
 * looks up each required view under the source view, casting to TextView where a field needs it.
 * It routes clicks on tv_btn and btnCancel to the dialog's onClick. btnView and cancelView hold
 * the clicked views so that unbind can remove their listeners.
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

public class PropExchangeSuccessDialog_ViewBinding implements Unbinder {
  public PropExchangeSuccessDialog target;

  public View btnView;
  public View cancelView;

  @UiThread
  public PropExchangeSuccessDialog_ViewBinding(PropExchangeSuccessDialog target) {
    // The window's decor view is the root, so every id lookup searches the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropExchangeSuccessDialog_ViewBinding(final PropExchangeSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup throw an exception whose message names the
    // field.
    target.propName = Utils.findRequiredViewAsType(source, R.id.tv_prop_name, "field 'propName'", TextView.class);
    target.tvPropUsage = Utils.findRequiredViewAsType(source, R.id.tv_prop_usage, "field 'tvPropUsage'", TextView.class);
    target.tvPropCode = Utils.findRequiredViewAsType(source, R.id.tv_prop_code, "field 'tvPropCode'", TextView.class);
    // tv_btn is both a field and a click target, so it is found once and cast afterwards. The
    // listener is attached to that same view.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.tv_btn, "field 'btn'", TextView.class);
    btnView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first
    // click's posted reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    cancelView = view;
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
    PropExchangeSuccessDialog target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propName = null;
    target.tvPropUsage = null;
    target.tvPropCode = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
