/*
 * Wires the eight view fields of a GameTransformAdapter row holder to their views and later clears
 * them. The constructor looks up each view by id in the given row view, checks its type and stores
 * it on the holder. unbind first drops the holder reference and then nulls every field, so the
 * row's views are no longer held. Each binding can be unbound only once, because a second call
 * finds no holder.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class GameTransformAdapter$GameTransformHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. It becomes null once unbind has run, and that
     * null is how a repeated unbind is detected.
     */
    public GameTransformAdapter.GameTransformHolder holder;

    @UiThread
    public GameTransformAdapter$GameTransformHolder_ViewBinding(GameTransformAdapter.GameTransformHolder target, View source) {
        this.holder = target;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the row layout must contain all eight ids.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.tvBriefContent = Utils.findRequiredViewAsType(source, R.id.tvBriefContent, "field 'tvBriefContent'", TextView.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'layoutTag'", LinearLayout.class);
        target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvOtherInfo, "field 'tvOtherInfo'", TextView.class);
        target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.ivGameIcon, "field 'ivGameIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameTransformAdapter.GameTransformHolder target = this.holder;
        if (target == null) {
            // A second unbind ends here, because the first call already set holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.tvMoney = null;
            target.tvTotal = null;
            target.tvTitle = null;
            target.tvSubTitle = null;
            target.tvBriefContent = null;
            target.layoutTag = null;
            target.tvOtherInfo = null;
            target.ivGameIcon = null;
        }
    }
}
