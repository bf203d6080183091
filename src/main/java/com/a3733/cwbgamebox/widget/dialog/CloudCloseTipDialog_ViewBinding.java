/*
 * Connects a CloudCloseTipDialog to its views. It looks up the optional no-tips checkbox and the
 * two required buttons, and sends both button clicks to the dialog's onClick through a debouncing
 * listener. unbind undoes all of this and may run only once.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.widget.dialog.CommonDialog_ViewBinding;
import com.bayuol.qqss.R;

public final class CloudCloseTipDialog_ViewBinding extends CommonDialog_ViewBinding {
    public CloudCloseTipDialog target;

    public View cancelButton;
    public View commitButton;

    @UiThread
    public CloudCloseTipDialog_ViewBinding(CloudCloseTipDialog target) {
        // The root is the dialog window's decor view, so the dialog's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudCloseTipDialog_ViewBinding(CloudCloseTipDialog target, View source) {
        super(target, source);
        this.target = target;

        // This lookup is optional: cbNoTips stays null when the layout lacks that id, while the
        // two button lookups below throw if their ids are missing.
        target.cbNoTips = Utils.findOptionalViewAsType(source, R.id.cbNoTips, "field 'cbNoTips'", CheckBox.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
        commitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CloudCloseTipDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbNoTips = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
        commitButton.setOnClickListener(null);
        commitButton = null;

        // The superclass releases its own bindings after this class has released its own.
        super.unbind();
    }
}
