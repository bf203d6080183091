/*
 * Declares the binding type for activity_set_security and exposes two non-null final fields: a
 * Button and the binding of an included include_my_it_bo layout. The included part is typed as
 * IncludeMyItBoBinding rather than a View, so callers reach its views through that nested binding.
 * Static overloads fill in the default component where absent and hand the layout id to
 * ViewDataBinding, which creates the subclass.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivitySetSecurityBinding extends ViewDataBinding {
    /**
     * Comes from the subclass's included-layout slot, not from a view id.
     */
    @NonNull
    public final IncludeMyItBoBinding SecurityView;
    @NonNull
    public final Button btnOk;

    public static ActivitySetSecurityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetSecurityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySetSecurityBinding)ViewDataBinding.bind(component, view, R.layout.activity_set_security);
    }

    @NonNull
    public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component; when attachToRoot is true, the layout is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySetSecurityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_security, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySetSecurityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_security, null, false, component);
    }

    /**
     * The subclass passes 1 as the local field count so the nested binding can be observed as
     * local field 0.
     */
    public ActivitySetSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeMyItBoBinding SecurityView, Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SecurityView = SecurityView;
        this.btnOk = btnOk;
    }
}
