/*
 * Wires ClockInMsgDialog's fields and clicks to its views. The constructor finds tv_btn, tv_title,
 * iv_top_icon and btnCancel in the source view, stores the ones that have fields into the dialog,
 * and routes taps on tv_btn and btnCancel to the dialog's onClick through debouncing listeners.
 * unbind reverses this and may be called only once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ClockInMsgDialog_ViewBinding implements Unbinder {
  public ClockInMsgDialog target;

  public View btnView;
  public View cancelView;

  @UiThread
  public ClockInMsgDialog_ViewBinding(ClockInMsgDialog target) {
    // With no source view given, views are looked up from the dialog window's decor view, which
    // holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInMsgDialog_ViewBinding(final ClockInMsgDialog target, View source) {
    this.target = target;

    View view;
    // If the layout lacks tv_btn or it is the wrong type, the lookup fails with an error that
    // quotes this description.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.tv_btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
    // btnCancel has no field in the dialog. Its view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ClockInMsgDialog target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tvTitle = null;
    target.ivTopIcon = null;

    // Removing the listeners stops the views from calling into the dialog after unbinding.
    btnView.setOnClickListener(null);
    btnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
