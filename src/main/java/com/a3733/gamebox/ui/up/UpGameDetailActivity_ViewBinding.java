/*
 * Binds the detail activity's view fields from a layout and clears them again, under Butter
 * Knife's Unbinder contract. The one-argument constructor searches the window's decor view. The
 * two-argument constructor takes any root view, looks up each id and assigns the result to the
 * matching activity field. findRequiredViewAsType fails if a view is missing or of another type.
 * unbind nulls every field and the stored activity reference, so a second call throws
 * IllegalStateException.
 */
package com.a3733.gamebox.ui.up;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.R;

public class UpGameDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is what marks the bindings as cleared.
     */
    public UpGameDetailActivity activity;

    @UiThread
    public UpGameDetailActivity_ViewBinding(UpGameDetailActivity activity) {
        // Using the decor view as the root means the whole window is searched for each id.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UpGameDetailActivity_ViewBinding(UpGameDetailActivity activity, View source) {
        this.activity = activity;
        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        activity.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", HMEmptyLayout.class);
        activity.clToolbar = Utils.findRequiredViewAsType(source, R.id.clToolbar, "field 'clToolbar'", ConstraintLayout.class);
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
        activity.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        activity.ivDetailMore = Utils.findRequiredViewAsType(source, R.id.ivDetailMore, "field 'ivDetailMore'", ImageView.class);
        activity.sandBoxButton = Utils.findRequiredViewAsType(source, R.id.sandBoxButton, "field 'sandBoxButton'", SandBoxButton.class);
        // Uses findRequiredView without a type check, as this field is a plain View.
        activity.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpGameDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so any later unbind call hits the exception above.
        this.activity = null;
        // Nulling each field drops the activity's references to the views once binding ends.
        activity.emptyLayout = null;
        activity.clToolbar = null;
        activity.ivBack = null;
        activity.tvTitle = null;
        activity.tvUp = null;
        activity.ivCollection = null;
        activity.ivDetailMore = null;
        activity.sandBoxButton = null;
        activity.line = null;
    }
}
