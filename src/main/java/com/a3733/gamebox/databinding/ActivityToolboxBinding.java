/*
 * Exposes the id-bearing views of the activity_toolbox layout as typed fields: a search field, a
 * clear button beside it and a list. It also offers static factories that either inflate that
 * layout or attach to a view tree that is already inflated. Each factory without a component
 * argument fetches DataBindingUtil's default component and forwards to a deprecated overload, and
 * that overload does the work through ViewDataBinding. A subclass fills the fields from a mapped
 * view array.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public abstract class ActivityToolboxBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnDeleteSearch;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final RecyclerView rvClass;

    /**
     * Only stores the views; the caller also supplies the count of observed local fields, which
     * the base class uses to size its listener slots.
     */
    public ActivityToolboxBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull ImageView btnDeleteSearch, @NonNull EditText edSearch, @NonNull RecyclerView rvClass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteSearch = btnDeleteSearch;
        this.edSearch = edSearch;
        this.rvClass = rvClass;
    }

    @NonNull
    public static ActivityToolboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set on DataBindingUtil, and the deprecated
        // overload accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityToolboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityToolboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root belongs to no view group
        // until the caller adds it.
        return ViewDataBinding.<ActivityToolboxBinding>inflateInternal(inflater, R.layout.activity_toolbox, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityToolboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root, but the binding is still built
        // from the newly inflated views rather than from root itself.
        return ViewDataBinding.<ActivityToolboxBinding>inflateInternal(inflater, R.layout.activity_toolbox, root, attachToRoot, component);
    }

    public static ActivityToolboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolboxBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding mapper which binding class to build, so the view
        // must have been inflated from activity_toolbox.
        return (ActivityToolboxBinding)bind(component, view, R.layout.activity_toolbox);
    }
}
