/*
 * Holds typed references to the views of the dialog_sandbox_ext_uninstall layout: two text views
 * used as buttons, a check box, a message and a title. A concrete subclass supplies these through
 * the constructor. The static bind and inflate factories build an instance from an existing view
 * or from a fresh inflation. The non-deprecated overloads add DataBindingUtil's default component
 * and forward to the deprecated ones, which pass the layout id to the ViewDataBinding helpers and
 * cast the result back to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * This class holds all of the {@link android.view.View}s within {@code dialog_sandbox_ext_uninstall.xml}.
 */
public abstract class DialogSandboxExtUninstallBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCommit;
    @NonNull
    public final TextView btnStart;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive in alphabetical order of field name, not layout order. Four of the five are
     * TextViews, so a subclass that passes two of them in swapped slots still compiles, and each
     * field then points at the wrong view.
     */
    public DialogSandboxExtUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView btnCommit, TextView btnStart, CheckBox checkBox, TextView tvMsg,
                                               TextView tvTitle) {
        // The superclass must be set up before the fields are assigned. The local field count
        // sizes the set of observable fields the binding can watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.btnStart = btnStart;
        this.checkBox = checkBox;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    public static DialogSandboxExtUninstallBinding bind(@NonNull View view) {
        // The default component may be null if none was ever registered, and it is forwarded
        // unchanged.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSandboxExtUninstallBinding bind(@NonNull View view,
                                                        @Nullable Object bindingComponent) {
        return (DialogSandboxExtUninstallBinding)bind(bindingComponent, view, R.layout.dialog_sandbox_ext_uninstall);
    }

    @Deprecated
    @NonNull
    public static DialogSandboxExtUninstallBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
        // supplies layout parameters and may be null.
        return (DialogSandboxExtUninstallBinding)inflateInternal(inflater, R.layout.dialog_sandbox_ext_uninstall, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSandboxExtUninstallBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSandboxExtUninstallBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSandboxExtUninstallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the new root view is left detached and
        // gets no layout parameters from a parent.
        return (DialogSandboxExtUninstallBinding)inflateInternal(inflater, R.layout.dialog_sandbox_ext_uninstall, null, false, component);
    }
}
