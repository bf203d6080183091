/*
 * Holds typed references to the four text views of the dialog_sign_in_confirm layout: cancel and
 * confirm buttons, a content text and a title. A subclass sets them once in the constructor. The
 * static factories either wrap a view already inflated from this layout or inflate it, and both
 * routes pass through the ViewDataBinding bind and inflateInternal helpers with this layout's id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * This class holds all of the {@link android.view.View}s within {@code dialog_sign_in_confirm.xml}.
 */
public abstract class DialogSignInConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * All four views are TextViews and arrive in alphabetical order of field name. A subclass must
     * keep that order exactly, or a button field ends up pointing at the content text.
     */
    public DialogSignInConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView btnCancel, TextView btnConfirm, TextView tvContent, TextView tvTitle) {
        // The superclass is built first, and the field count sets how many observable fields it
        // can watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public static DialogSignInConfirmBinding bind(@NonNull View view) {
        // The default component is read at call time and may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSignInConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from dialog_sign_in_confirm.
        return (DialogSignInConfirmBinding)bind(bindingComponent, view, R.layout.dialog_sign_in_confirm);
    }

    @Deprecated
    @NonNull
    public static DialogSignInConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the view is added to root. If it is false, root is used only
        // for layout parameters.
        return (DialogSignInConfirmBinding)inflateInternal(inflater, R.layout.dialog_sign_in_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSignInConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignInConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form suits dialog content views that are attached later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSignInConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag return the inflated root unattached.
        return (DialogSignInConfirmBinding)inflateInternal(inflater, R.layout.dialog_sign_in_confirm, null, false, component);
    }
}
