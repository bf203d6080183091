/*
 * Binding type for the activity_sdk_launch layout, holding no view fields or variables. Callers
 * reach it only through the static overloads. The shorter overloads add DataBindingUtil's default
 * component, and the deprecated ones take an explicit component and pass the layout id to
 * ViewDataBinding, which creates the concrete subclass.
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

public abstract class ActivitySdkLaunchBinding extends ViewDataBinding {
    public static ActivitySdkLaunchBinding bind(@NonNull View view) {
        // Routes through the deprecated overload with the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySdkLaunchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySdkLaunchBinding)ViewDataBinding.bind(component, view, R.layout.activity_sdk_launch);
    }

    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added under root, but the binding still
        // refers to the layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySdkLaunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_launch, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySdkLaunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_launch, null, false, component);
    }

    /**
     * The generated subclass calls this with its local field count, which is zero for this layout.
     */
    public ActivitySdkLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
