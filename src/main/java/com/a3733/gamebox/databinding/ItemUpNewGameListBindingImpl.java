/*
 * Connects the item_up_new_game_list view tree to its binding. mapBindings walks the root once and
 * uses sViewsWithIds and sIncludes to fill a four-slot array, and the second constructor casts
 * each slot into the base fields. The layout has no expressions, so the only binding work is
 * keeping the included gameView in step: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it. mDirtyFlags is guarded by synchronized(this) and records
 * pending work: bit 0x1 is set when gameView reports a change, and bit 0x2 is set by
 * invalidateAll.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; the included bindings are executed with this one.
 */
public class ItemUpNewGameListBindingImpl extends ItemUpNewGameListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 is the size of the slot array, the same value the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"view_gift_648_game"},
            new int[] {3},
            new int[] {R.layout.view_gift_648_game});
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 4 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.llTop, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Maps the whole tree first and then delegates, so the array is complete before any field is
     * assigned.
     */
    public ItemUpNewGameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemUpNewGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; slot 0 of that count is gameView, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (com.a3733.gamebox.databinding.ViewGift648GameBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Records this binding as the container of gameView, so rebinds of the include are driven
        // from here.
        setContainedBinding(this.gameView);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Forwarding makes the include rebind as well, so a full invalidate reaches the views
        // inside gameView too.
        gameView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a caller that flushes when this
        // returns true also brings gameView up to date.
        if (gameView.hasPendingBindings()) {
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
        // The include gets the same owner, so any LiveData it observes follows the same lifecycle
        // as this binding.
        gameView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameView((com.a3733.gamebox.databinding.ViewGift648GameBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGameView(com.a3733.gamebox.databinding.ViewGift648GameBinding GameView, int fieldId) {
        // A fieldId of 0 means the whole observed object changed; any other id leaves the flags
        // untouched and returns false.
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
            // The flags are cleared before the include runs, so a change raised during that run
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(gameView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameView
        flag 1 (0x2L): null
    flag mapping end*/
}
