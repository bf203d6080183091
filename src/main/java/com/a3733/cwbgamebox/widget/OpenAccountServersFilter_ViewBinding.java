/*
 * Binder that finds the background view and the list in a source view, assigns them to the server
 * filter's fields, and nulls them again on unbind. The one-argument constructor uses the widget
 * itself as the source.
 */
package com.a3733.cwbgamebox.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.bayuol.qqss.R;

public class OpenAccountServersFilter_ViewBinding implements Unbinder {
  public OpenAccountServersFilter target;

  @UiThread
  public OpenAccountServersFilter_ViewBinding(OpenAccountServersFilter target) {
    this(target, target);
  }

  @UiThread
  public OpenAccountServersFilter_ViewBinding(OpenAccountServersFilter target, View source) {
    this.target = target;

    // The required lookup throws if no view has this id, and the message names the field.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", HMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAccountServersFilter target = this.target;
    // Unbinding works only once: the target reference is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.rvType = null;
  }
}
