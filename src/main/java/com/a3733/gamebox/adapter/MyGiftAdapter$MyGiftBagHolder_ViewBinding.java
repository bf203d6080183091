/*
 * Attaches the views of one saved-gift row to the fields of a MyGiftAdapter.MyGiftBagHolder and
 * later releases them. The constructor looks up each view by id in the row's layout and stores it
 * on the holder. unbind sets the same eight fields back to null so the holder stops referencing
 * the views.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GiftCodeButton;

public class MyGiftAdapter$MyGiftBagHolder_ViewBinding implements Unbinder {
  /**
   * Tells unbind which holder to clear; it becomes null once unbind has run, so a second unbind
   * call throws.
   */
  public MyGiftAdapter.MyGiftBagHolder holder;

  @UiThread
  public MyGiftAdapter$MyGiftBagHolder_ViewBinding(MyGiftAdapter.MyGiftBagHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change shows up as soon as the row is created.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tvGiftTitle, "field 'tvGiftTitle'", TextView.class);
    target.tvCardPass = Utils.findRequiredViewAsType(source, R.id.tvCardPass, "field 'tvCardPass'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnGiftCode = Utils.findRequiredViewAsType(source, R.id.btnGiftCode, "field 'btnGiftCode'", GiftCodeButton.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftAdapter.MyGiftBagHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivIcon = null;
    holder.tvGiftTitle = null;
    holder.tvCardPass = null;
    holder.tvName = null;
    holder.tvSubTitle = null;
    holder.tvTime = null;
    holder.btnGiftCode = null;
    holder.tvDelete = null;
  }
}
