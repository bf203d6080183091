/*
 * Binds DebugActivity's view fields for Butter Knife. The constructor looks up each required view
 * by id in the source view, which is the window's decor view by default, and assigns it to the
 * activity field. unbind nulls those fields again.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another view type, and the quoted
    // field name goes into that error message.
    target.rgServer = Utils.findRequiredViewAsType(source, R.id.rgServer, "field 'rgServer'", RadioGroup.class);
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.etChannel, "field 'etChannel'", EditText.class);
    target.etKefu = Utils.findRequiredViewAsType(source, R.id.etKefu, "field 'etKefu'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tvExtraInfo, "field 'tvExtraInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here and unbinding can happen
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgServer = null;
    target.etChannel = null;
    target.etKefu = null;
    target.btnSave = null;
    target.tvExtraInfo = null;
  }
}
