/*
 * Finds the row's title text and selection image by id in the given view and stores them on the
 * holder; unbind only drops the holder reference.
 */
package com.a3733.cwbgamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bayuol.qqss.R;

/**
 * Wires the entry row's title and selection mark to their fields (the Kotlin holder's @BindView,
 * which the build's ButterKnife pass does not read).
 */
public class GiftClassifyAdapter$ClassifyViewHolder_ViewBinding implements Unbinder {
  public GiftClassifyAdapter.ClassifyViewHolder target;

  @UiThread
  public GiftClassifyAdapter$ClassifyViewHolder_ViewBinding(GiftClassifyAdapter.ClassifyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the asked type; the quoted field name goes
    // into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftClassifyAdapter.ClassifyViewHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
