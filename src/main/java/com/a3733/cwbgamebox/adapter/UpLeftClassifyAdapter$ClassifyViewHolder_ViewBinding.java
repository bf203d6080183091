/*
 * Finds the category row's title text by id and stores it on the holder; it is the only view this
 * binding wires.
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
 * Wires the category row's title to its field (the Kotlin holder's @BindView, which the build's
 * ButterKnife pass does not read).
 */
public class UpLeftClassifyAdapter$ClassifyViewHolder_ViewBinding implements Unbinder {
  public UpLeftClassifyAdapter.ClassifyViewHolder target;

  @UiThread
  public UpLeftClassifyAdapter$ClassifyViewHolder_ViewBinding(UpLeftClassifyAdapter.ClassifyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView; the quoted field name appears in the
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLeftClassifyAdapter.ClassifyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
