/*
 * Concrete binding for activity_set_security that nests the binding of an included
 * include_my_it_bo layout. Static setup tells mapBindings to fill four slots: the root, a child
 * LinearLayout holding the include, the nested binding, and btnOk. The constructor registers the
 * nested binding as contained and observes it as local field 0, so its changes set value 1 in
 * dirtyFlags. Invalidation, pending checks, execution and the lifecycle owner are each passed on
 * to the nested binding after this binding's own step.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.a3733.gamebox.R;

public class ActivitySetSecurityBindingImpl extends ActivitySetSecurityBinding {
    /**
     * Sized 4 to match the slot count given to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout childLayout;
    public long dirtyFlags = -1L;

    static {
        // The include sits inside the view at slot 1, and its binding, built from
        // include_my_it_bo, goes to slot 2.
        includedLayouts.setIncludes(1, new String[]{"include_my_it_bo"}, new int[]{2}, new int[]{R.layout.include_my_it_bo});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnOk, 3);
    }

    public ActivitySetSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ActivitySetSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the nested binding, which onFieldChange
        // routes to onChangeSecurityView.
        super(bindingComponent, root, 1, (IncludeMyItBoBinding)bindings[2], (Button)bindings[3]);
        // Marks the nested binding as owned by this one, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.SecurityView);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.childLayout = (LinearLayout)bindings[1];
        this.childLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind, kept apart from value 1, which onChangeSecurityView
            // sets for changes in the nested binding.
            this.dirtyFlags = 2L;
        }

        this.SecurityView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The nested binding is asked only when this binding has no dirty flags of its own.
        if (this.SecurityView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeSecurityView((IncludeMyItBoBinding)object, fieldId);
        default:
            return false;
        }
    }

    // fieldId 0 means every field of the included binding changed
    public final boolean onChangeSecurityView(IncludeMyItBoBinding SecurityView, int fieldId) {
        // Sets value 1 and returns true so a rebind is requested; any other fieldId leaves the
        // flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Runs any pending work of the nested binding in the same pass, after this binding's flags
        // are cleared.
        ViewDataBinding.executeBindingsOn(this.SecurityView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.SecurityView.setLifecycleOwner(lifecycleOwner);
    }
}
