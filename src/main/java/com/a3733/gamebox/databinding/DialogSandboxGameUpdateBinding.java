/*
 * Holds typed references to the views of the dialog_sandbox_game_update layout: a close image, a
 * check box, and title, description, start and update text views. A concrete subclass fills these
 * in once through the constructor. Code that shows the dialog gets an instance through bind, for a
 * view already inflated from this layout, or through inflate. Every overload ends in the
 * ViewDataBinding bind or inflateInternal helper with this layout's id, and the result is cast
 * back to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * This class holds all of the {@link android.view.View}s within {@code dialog_sandbox_game_update.xml}.
 */
public abstract class DialogSandboxGameUpdateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final CheckBox mCheckBox;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpdate;

    /**
     * Parameters follow alphabetical field order: ivClose, mCheckBox, tvDesc, tvStart, tvTitle,
     * tvUpdate. Four are TextViews, so the compiler cannot catch two of them passed in swapped
     * slots.
     */
    public DialogSandboxGameUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivClose, CheckBox mCheckBox, TextView tvDesc, TextView tvStart,
                                             TextView tvTitle, TextView tvUpdate) {
        // The base class is built first. The field count tells it how many observable fields to
        // allow for.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.mCheckBox = mCheckBox;
        this.tvDesc = tvDesc;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    public static DialogSandboxGameUpdateBinding bind(@NonNull View view) {
        // Uses whatever component DataBindingUtil currently holds as default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSandboxGameUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds when the view belongs to dialog_sandbox_game_update.
        return (DialogSandboxGameUpdateBinding)bind(bindingComponent, view, R.layout.dialog_sandbox_game_update);
    }

    @Deprecated
    @NonNull
    public static DialogSandboxGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is optional. When it is null, attachToRoot must be false, because
        // there is nothing to attach to.
        return (DialogSandboxGameUpdateBinding)inflateInternal(inflater, R.layout.dialog_sandbox_game_update, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSandboxGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSandboxGameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root view's layout parameters are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSandboxGameUpdateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag leave the view unattached. Adding it to a window
        // or container is up to the caller.
        return (DialogSandboxGameUpdateBinding)inflateInternal(inflater, R.layout.dialog_sandbox_game_update, null, false, component);
    }
}
