/*
 * Finds the footer holder's coupon-more row in the inflated item view and assigns it to the
 * holder; unbind clears that field again.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class SearchGiftAdapter$FooterHolder_ViewBinding implements Unbinder {
  public SearchGiftAdapter.FooterHolder target;

  @UiThread
  public SearchGiftAdapter$FooterHolder_ViewBinding(SearchGiftAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.llCouponMore = Utils.findRequiredViewAsType(source, R.id.llCouponMore, "field 'llCouponMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGiftAdapter.FooterHolder target = this.target;
    // The first unbind nulls the target, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCouponMore = null;
  }
}
