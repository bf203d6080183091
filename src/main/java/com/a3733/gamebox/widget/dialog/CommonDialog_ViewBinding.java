/*
 * Connects CommonDialog's four views to its fields and routes both button clicks to its onClick;
 * unbind undoes all of it. It is built from the window's decor view or from a given root, once the
 * dialog's content is set.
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

/**
 * ButterKnife binding of CommonDialog: the title, message and the two buttons, whose clicks go to
 * onClick. Dialogs extending CommonDialog extend this binding.
 */
public class CommonDialog_ViewBinding implements Unbinder {
    public CommonDialog target;

    public View btnCancelView;
    public View btnCommitView;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target) {
        // The decor view holds the whole window, so the ids are found in whatever content the
        // dialog has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        // The required lookups throw an exception naming the field when an id is missing, so the
        // content must contain all four views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialog target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMsg = null;
        target.btnCancel = null;
        target.btnCommit = null;

        // Removing the listeners means the views no longer hold the dialog after unbinding.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
