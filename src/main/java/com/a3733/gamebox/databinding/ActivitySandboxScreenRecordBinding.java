/*
 * Declares the data-binding type for the activity_sandbox_screen_record layout, which exposes no
 * views or variables, so the class holds only factories. Each bind or inflate overload either
 * fills in DataBindingUtil's default component or passes a given one through, then hands the
 * layout id to ViewDataBinding. ViewDataBinding builds the concrete subclass and returns it as
 * this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivitySandboxScreenRecordBinding extends ViewDataBinding {
    public static ActivitySandboxScreenRecordBinding bind(@NonNull View view) {
        // Supplies the default component, which may be null, before delegating to the two-argument
        // overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySandboxScreenRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class by layout id, so the cast matches only if
        // the view was inflated from this layout.
        return (ActivitySandboxScreenRecordBinding)ViewDataBinding.bind(component, view, R.layout.activity_sandbox_screen_record);
    }

    @NonNull
    public static ActivitySandboxScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySandboxScreenRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySandboxScreenRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySandboxScreenRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sandbox_screen_record, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySandboxScreenRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with no attach, so the returned root is detached and the caller
        // must add it to a view hierarchy.
        return (ActivitySandboxScreenRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sandbox_screen_record, null, false, component);
    }

    public ActivitySandboxScreenRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
