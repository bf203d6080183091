/*
 * Completes the sign-in confirm binding. mapBindings fills a five-entry array from the view tree,
 * the constructor sends slots 1 to 4 to the superclass and keeps slot 0 as the root layout. A
 * lock-guarded dirty flag tracks whether a rebind is pending. No variables or observed fields
 * exist, so executeBindings only clears the flag.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class DialogSignInConfirmBindingImpl extends DialogSignInConfirmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to the views with ids, and slot 0 is left for the root, giving the size
        // of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogSignInConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogSignInConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnCancel is the first superclass argument and reads bindings[3], the slot its id maps
        // to. tvTitle is last and reads bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the mapping tag from the root. setRootTag then stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Takes the instance lock because executeBindings writes the same long.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings, including right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that binding does here. The views keep whatever state other
            // code has set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
