/*
 * Looks up the recycler view, search field, clear button and search bar by id and stores them in
 * the activity's fields; the one-argument constructor searches the window's decor view.
 */
package com.a3733.gamebox.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SlideRecyclerView;

public class MyGiftActivity_ViewBinding implements Unbinder {
  public MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnDeleteSearch = Utils.findRequiredView(source, R.id.btnDeleteSearch, "field 'btnDeleteSearch'");
    target.clSearchLayout = Utils.findRequiredView(source, R.id.clSearchLayout, "field 'clSearchLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // A second unbind throws, because the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which loadGifts checks for before reading
    // etSearch.
    target.recyclerView = null;
    target.etSearch = null;
    target.btnDeleteSearch = null;
    target.clSearchLayout = null;
  }
}
