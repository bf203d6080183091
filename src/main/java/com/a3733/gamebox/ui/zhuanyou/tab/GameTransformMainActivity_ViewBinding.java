/*
 * Binds views from GameTransformMainActivity's layout into the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view and hands off to the
 * two-argument one, which fails fast if an id is missing or a view has the wrong type. After
 * unbind the fields are null, and it may run only once.
 */
package com.a3733.gamebox.ui.zhuanyou.tab;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;

public class GameTransformMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, so a second unbind throws instead of
   * running again.
   */
  public GameTransformMainActivity target;

  @UiThread
  public GameTransformMainActivity_ViewBinding(GameTransformMainActivity target) {
    // The activity's content view must already be set, since every id is looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTransformMainActivity_ViewBinding(GameTransformMainActivity target, View source) {
    this.target = target;

    target.tvMyTransForm = Utils.findRequiredViewAsType(source, R.id.tvMyTransForm, "field 'tvMyTransForm'", TextView.class);
    target.tvTransformNum = Utils.findRequiredViewAsType(source, R.id.tvTransformNum, "field 'tvTransformNum'", TextView.class);
    target.tvWatchTransFormPoint = Utils.findRequiredViewAsType(source, R.id.tvWatchTransFormPoint, "field 'tvWatchTransFormPoint'", TextView.class);
    target.tvLoginToWatch = Utils.findRequiredViewAsType(source, R.id.tvLoginToWatch, "field 'tvLoginToWatch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);
    // llTop and viewStatusBar are bound as plain View, so no type check is done on them.
    target.llTop = Utils.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTransformMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above rather than clearing
    // again.
    this.target = null;

    target.tvMyTransForm = null;
    target.tvTransformNum = null;
    target.tvWatchTransFormPoint = null;
    target.tvLoginToWatch = null;
    target.etSearch = null;
    target.header = null;
    target.llTop = null;
    target.viewStatusBar = null;
  }
}
