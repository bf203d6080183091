/*
 * Concrete binding for the transverse list item, which embeds the top layout through an include.
 * mapBindings fills four slots: slots 1 and 3 come from sViewsWithIds, and slot 2 gets the
 * included layout's own binding from sIncludes. That child binding is registered as local field 0,
 * so its changes set bit 0x1 here, while bit 0x2 marks a full refresh. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to the child, so
 * callers only deal with this outer binding.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; the included bindings are executed with this one.
 */
public class ItemUpTransverseListBindingImpl extends ItemUpTransverseListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"layout_up_index_top"},
            new int[] {2},
            new int[] {R.layout.layout_up_index_top});
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 4 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.llBottom, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemUpTransverseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemUpTransverseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for layoutTop, which is the index onFieldChange switches
        // on.
        super(bindingComponent, root, 1
            , (com.a3733.gamebox.databinding.LayoutUpIndexTopBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Registers layoutTop as local field 0, so a change it reports calls onFieldChange here
        // and this binding rebinds with it.
        setContainedBinding(this.layoutTop);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass redo the child's views, not only this
        // binding's.
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with queued work keeps this binding pending even when its own flags are 0.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding gets the same lifecycle owner as this one.
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.a3733.gamebox.databinding.LayoutUpIndexTopBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTop(com.a3733.gamebox.databinding.LayoutUpIndexTopBinding LayoutTop, int fieldId) {
        // fieldId 0 stands for a change to the whole child binding. For example, after
        // invalidateAll the flags are 0x2; such a change ORs in 0x1 to give 0x3, and returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass. The flags are cleared first, so a
        // change reported in the meantime sets a fresh bit.
        executeBindingsOn(layoutTop);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
