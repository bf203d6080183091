/*
 * Holds typed references to the seven views of the dialog_sign_task_done layout: a close image, a
 * DownloadButton, and five text views for a button, a description, an exchange code, a title and a
 * check link. The concrete subclass supplies them once through the constructor. The bind and
 * inflate factories create instances from an existing view or a new inflation. The non-deprecated
 * overloads add DataBindingUtil's default component, and the deprecated ones call the
 * ViewDataBinding helpers with this layout's id and cast the result back to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

/**
 * This class holds all of the {@link android.view.View}s within {@code dialog_sign_task_done.xml}.
 */
public abstract class DialogSignTaskDoneBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final DownloadButton mDownloadButton;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvExchangeCode;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToCheck;

    /**
     * The seven views come in alphabetical order of field name. Because five are TextViews, the
     * compiler cannot catch two of those swapped, so the slot a subclass passes must match each
     * field exactly.
     */
    public DialogSignTaskDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivClose, DownloadButton mDownloadButton, TextView tvBtn,
                                        TextView tvDesc, TextView tvExchangeCode, TextView tvTitle, TextView tvToCheck) {
        // The superclass is set up first, and the field count gives how many observable fields it
        // can follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.mDownloadButton = mDownloadButton;
        this.tvBtn = tvBtn;
        this.tvDesc = tvDesc;
        this.tvExchangeCode = tvExchangeCode;
        this.tvTitle = tvTitle;
        this.tvToCheck = tvToCheck;
    }

    public static DialogSignTaskDoneBinding bind(@NonNull View view) {
        // Forwards the current default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSignTaskDoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from dialog_sign_task_done.
        return (DialogSignTaskDoneBinding)bind(bindingComponent, view, R.layout.dialog_sign_task_done);
    }

    @Deprecated
    @NonNull
    public static DialogSignTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // shapes its layout parameters.
        return (DialogSignTaskDoneBinding)inflateInternal(inflater, R.layout.dialog_sign_task_done, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSignTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result needs to be attached by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSignTaskDoneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false flag return the inflated root view unattached and without parent
        // layout parameters.
        return (DialogSignTaskDoneBinding)inflateInternal(inflater, R.layout.dialog_sign_task_done, null, false, component);
    }
}
