/*
 * Binder that finds the background, list, animated wrapper and confirm button in a source view,
 * assigns them to the sort filter's fields, and nulls all four on unbind. The one-argument
 * constructor binds against the widget itself.
 */
package com.a3733.cwbgamebox.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.bayuol.qqss.R;

public class OpenAccountSortFilter_ViewBinding implements Unbinder {
  public OpenAccountSortFilter target;

  @UiThread
  public OpenAccountSortFilter_ViewBinding(OpenAccountSortFilter target) {
    this(target, target);
  }

  @UiThread
  public OpenAccountSortFilter_ViewBinding(OpenAccountSortFilter target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // The typed lookup throws if the view with this id is missing or is not an HMRecyclerView.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", HMRecyclerView.class);
    target.animateView = Utils.findRequiredView(source, R.id.ll_animate, "field 'animateView'");
    // The confirm button must be a TextView, or this lookup throws.
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAccountSortFilter target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.rvType = null;
    target.animateView = null;
    target.tvEnsure = null;
  }
}
