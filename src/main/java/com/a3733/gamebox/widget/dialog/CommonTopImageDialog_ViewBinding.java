/*
 * Binds CommonTopImageDialog's fields to views found under a given root, and routes both button
 * clicks to the dialog's onClick. ButterKnife.bind finds this class by the dialog's class name and
 * calls the two-argument constructor with the inflated view. unbind reverses every assignment.
 * Each click passes through a DebouncingOnClickListener before reaching onClick, where ClickGuard
 * filters again.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class CommonTopImageDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    public CommonTopImageDialog target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    public View cancelView;
    public View commitView;

    @UiThread
    public CommonTopImageDialog_ViewBinding(CommonTopImageDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonTopImageDialog_ViewBinding(CommonTopImageDialog target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when an id is missing, so
        // a layout lacking any of these ids fails at bind time.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTopImageDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.btnCancel = null;
        target.btnCommit = null;
        target.viewLine = null;

        // Removing the listeners drops the references from the views back to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
