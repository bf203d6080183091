/*
 * Binder that assigns the background and grid views found in a source view to the sort-type
 * panel's fields and clears both on unbind. The one-argument constructor uses the panel itself as
 * the source.
 */
package com.a3733.cwbgamebox.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.bayuol.qqss.R;

public class UpCollectionSortType_ViewBinding implements Unbinder {
  public UpCollectionSortType target;

  @UiThread
  public UpCollectionSortType_ViewBinding(UpCollectionSortType target) {
    this(target, target);
  }

  @UiThread
  public UpCollectionSortType_ViewBinding(UpCollectionSortType target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // Throws if rvType is missing or is not an HMRecyclerView.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", HMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpCollectionSortType target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.rvType = null;
  }
}
