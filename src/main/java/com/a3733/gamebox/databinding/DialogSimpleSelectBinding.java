/*
 * Holds typed references to the views of the dialog_simple_select layout: cancel and confirm text
 * buttons, a WheelView from the melsavio widget library and a title. A concrete subclass sets them
 * once through the constructor. The static bind and inflate factories produce an instance either
 * from a view already inflated from this layout or by inflating it. The non-deprecated overloads
 * add DataBindingUtil's default component and forward to the deprecated ones, which call the
 * ViewDataBinding helpers with this layout's id.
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

import cn.melsavio.libraries.widget.WheelView;

import com.a3733.gamebox.R;

/**
 * This class holds all of the {@link android.view.View}s within {@code dialog_simple_select.xml}.
 */
public abstract class DialogSimpleSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final WheelView mWheelView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow alphabetical field order: btnCancel, btnConfirm, mWheelView, tvTitle.
     * Three are TextViews, so those three can be swapped without a compile error, and the subclass
     * must match them to the right slots.
     */
    public DialogSimpleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView btnCancel, TextView btnConfirm, WheelView mWheelView, TextView tvTitle) {
        // The superclass is built before the fields are set, and the field count tells it how many
        // observable fields to allow for.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.mWheelView = mWheelView;
        this.tvTitle = tvTitle;
    }

    public static DialogSimpleSelectBinding bind(@NonNull View view) {
        // Reads the default component at call time, and it may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSimpleSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from dialog_simple_select.
        return (DialogSimpleSelectBinding)bind(bindingComponent, view, R.layout.dialog_simple_select);
    }

    @Deprecated
    @NonNull
    public static DialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the view joins root. If it is false, root only supplies layout
        // parameters and may be null.
        return (DialogSimpleSelectBinding)inflateInternal(inflater, R.layout.dialog_simple_select, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the no-parent path, so the caller decides where the view is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSimpleSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag give back an unattached root view with no parent layout
        // parameters.
        return (DialogSimpleSelectBinding)inflateInternal(inflater, R.layout.dialog_simple_select, null, false, component);
    }
}
