/*
 * Connects the sign-in item's six id views and its two included layouts to
 * ItemWelfareCenterIndexGameSignInBinding. It also keeps three dirty bits, one per include and one
 * for itself. mapBindings fills a 9-slot array in which slots 7 and 8 hold the already built
 * bindings of the includes. The constructor links those bindings to this one as their container.
 * Every call after that fans out to the includes: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this binding and on both children, and
 * onFieldChange turns a change in either child into its own dirty bit.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; the included bindings are executed with this one.
 */
public class ItemWelfareCenterIndexGameSignInBindingImpl extends ItemWelfareCenterIndexGameSignInBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is sized 9 to match the bindings array passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"include_welfare_center_index_item_top", "include_welfare_center_index_item_bottom"},
            new int[] {7, 8},
            new int[] {R.layout.include_welfare_center_index_item_top, R.layout.include_welfare_center_index_item_bottom});
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 9 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signInView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.tvTag, 4);
        sViewsWithIds.put(R.id.tv_sign, 5);
        sViewsWithIds.put(R.id.clContent, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemWelfareCenterIndexGameSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are laid out as follows: 0 is the root LinearLayout, 1 to 6 are the id views
        // below, and 7 and 8 are the bindings of the top and bottom includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemWelfareCenterIndexGameSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields 0 and 1, which onFieldChange maps to includeTop and
        // includeBottom. Slots 7 and 8 hold binding objects, so they are cast to binding types,
        // not views.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemBottomBinding) bindings[8]
            , (com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemTopBinding) bindings[7]
            , (com.a3733.cwbgamebox.widget.GameSignInSwitchView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Linking each include as contained makes this binding its container, so rebinds that the
        // include requests are handled through this binding.
        setContainedBinding(this.includeTop);
        setContainedBinding(this.includeBottom);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, this binding's own bit, kept apart from the include bits 0x1L
                // and 0x2L. The includes are invalidated by their own calls below.
                mDirtyFlags = 0x4L;
        }
        includeTop.invalidateAll();
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either include has it. For example, own flags of 0
        // while includeTop is still dirty returns true.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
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
        // The same owner is forwarded to both includes, so they observe lifecycle-aware data under
        // this item's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTop.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field indexes reserved by the count 2 in the constructor.
        // Any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTop((com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemTopBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBottom((com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemBottomBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeTop(com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemTopBinding IncludeTop, int fieldId) {
        // Only fieldId 0 marks the include dirty. Any other id leaves the flags as they are and
        // reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the other bits. For example, flags of 0x2L become 0x3L when the top
                    // include changes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeBottom(com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemBottomBinding IncludeBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2L is set for the bottom include. OR keeps any bit already set for the
                    // top include or for this binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during execution sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // This has no expressions of its own, so executing reduces to running each include's
        // pending bindings, top first.
        executeBindingsOn(includeTop);
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTop
        flag 1 (0x2L): includeBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
