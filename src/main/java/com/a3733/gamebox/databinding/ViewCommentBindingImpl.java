/*
 * Concrete binding for view_comment: it collects the layout's views into an array by slot, passes
 * them to the abstract parent, and tracks whether a rebind is pending. Construction runs
 * mapBindings, then the three-argument constructor, which ends in invalidateAll and so requests a
 * rebind. The layout binds no expressions, so executeBindings only clears the pending state.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ViewCommentBindingImpl extends ViewCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each child view id a slot in the array that mapBindings fills; slot 0 holds the root,
     * so the ids take slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomLine, 1);
        sViewsWithIds.put(R.id.etReply, 2);
        sViewsWithIds.put(R.id.tvReply, 3);
    }

    public ViewCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are chosen by slot, not by argument order: llComment is bindings[0], the root, and
        // etReply is bindings[2] because its id was put at 2.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.llComment.setTag(null);
        // Clears the root's tag before setRootTag stores this binding on the root.
        setRootTag(root);
        // After construction mDirtyFlags is 0x1, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag value 0x1 means everything is stale; no finer flags are needed
                // because nothing is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no bound expressions, so only the dirty state is cleared
        synchronized(this) {
            // Read and written under the same lock as invalidateAll and hasPendingBindings, so a
            // check never sees a half-done update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
