/*
 * Fills FragmentGift648Binding from one traversal of the inflated layout. mapBindings collects the
 * views whose ids appear in sViewsWithIds into an array indexed by slot, and the three-argument
 * constructor casts each slot to its field type. The layout has no variables or observables, so
 * the dirty-flag methods only track whether the initial, empty pass has run.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; so executeBindings only clears the dirty flags.
 */
public class FragmentGift648BindingImpl extends FragmentGift648Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 4 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentGift648BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentGift648BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order: emptyLayout takes slot 1, indicator
        // slot 3 and viewPager slot 2, matching the ids above. Swapping two entries would fail the
        // casts at runtime. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (cn.melsavio.libraries.widget.HMEmptyLayout) bindings[1]
            , (com.youth.banner.indicator.CircleIndicator) bindings[3]
            , (com.a3733.gamebox.widget.WrapContentHeightViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass still
        // runs even though it sets nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so hasPendingBindings reads a
            // consistent value across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
