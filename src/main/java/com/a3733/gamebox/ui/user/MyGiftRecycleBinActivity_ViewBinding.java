/*
 * Binds the recycle bin's recycler view, search field, clear button and search bar from the layout
 * by id, using the window's decor view as the source by default; unbind clears them again.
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

public class MyGiftRecycleBinActivity_ViewBinding implements Unbinder {
  public MyGiftRecycleBinActivity target;

  @UiThread
  public MyGiftRecycleBinActivity_ViewBinding(MyGiftRecycleBinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftRecycleBinActivity_ViewBinding(MyGiftRecycleBinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class and fails if it can't,
    // while findRequiredView below only checks that the view is present.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnDeleteSearch = Utils.findRequiredView(source, R.id.btnDeleteSearch, "field 'btnDeleteSearch'");
    target.clSearchLayout = Utils.findRequiredView(source, R.id.clSearchLayout, "field 'clSearchLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftRecycleBinActivity target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views.
    target.recyclerView = null;
    target.etSearch = null;
    target.btnDeleteSearch = null;
    target.clSearchLayout = null;
  }
}
