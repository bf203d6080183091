/*
 * ButterKnife view binding for TransFormHolder: the constructor looks up six required views by id
 * in the inflated row and stores them in the holder's fields, and unbind clears them again. The
 * bindings can be cleared only once; a second unbind throws.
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

public class GameTransFormExChangeAdapter$TransFormHolder_ViewBinding implements Unbinder {
    public GameTransFormExChangeAdapter.TransFormHolder target;

    @UiThread
    public GameTransFormExChangeAdapter$TransFormHolder_ViewBinding(GameTransFormExChangeAdapter.TransFormHolder target, View source) {
        this.target = target;

        // Throws if a view is missing or has a different type; the "field ..." text names the
        // field in that error message.
        target.tvTransFormPoint = Utils.findRequiredViewAsType(source, R.id.tvTransFormPoint, "field 'tvTransFormPoint'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvReachMoney = Utils.findRequiredViewAsType(source, R.id.tvReachMoney, "field 'tvReachMoney'", TextView.class);
        target.tvExChange = Utils.findRequiredViewAsType(source, R.id.tvExChange, "field 'tvExChange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameTransFormExChangeAdapter.TransFormHolder target = this.target;
        // A second call finds target already null and fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are nulled, so the binding no longer holds the
        // holder.
        this.target = null;

        target.tvTransFormPoint = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvReachMoney = null;
        target.tvExChange = null;
    }
}
