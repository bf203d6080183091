/*
 * Finds a draft row's content and time text views by id and stores them on the holder; unbind only
 * drops the holder reference.
 */
package com.a3733.cwbgamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bayuol.qqss.R;

/**
 * Wires a draft row's text and time to their fields (the Kotlin holder's @BindView, which the
 * build's ButterKnife pass does not read).
 */
public class UpDraftsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UpDraftsAdapter.ViewHolder target;

  @UiThread
  public UpDraftsAdapter$ViewHolder_ViewBinding(UpDraftsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or names a view that is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDraftsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
