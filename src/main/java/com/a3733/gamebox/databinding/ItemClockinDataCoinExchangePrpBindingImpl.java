/*
 * Concrete binding for the coin-exchange item layout: mapBindings fills a seven-slot array, with
 * the root in 0 and six tagged views in 1 to 6. The array constructor picks them out by index for
 * the parent. Construction ends with invalidateAll setting the one dirty bit and requesting a
 * rebind. executeBindings clears the bit without writing to any view, and hasPendingBindings
 * reports whether it is set.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; so executeBindings only clears the dirty flags.
 */
public class ItemClockinDataCoinExchangePrpBindingImpl extends ItemClockinDataCoinExchangePrpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 7 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gameRecyclerView, 1);
        sViewsWithIds.put(R.id.llMoreProp, 2);
        sViewsWithIds.put(R.id.propRecyclerView, 3);
        sViewsWithIds.put(R.id.tvMoreProp, 4);
        sViewsWithIds.put(R.id.clCoinExchange, 5);
        // Slot 6 is the highest here, giving 6 + 1 = 7 for mapBindings.
        sViewsWithIds.put(R.id.ivMoreGame, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemClockinDataCoinExchangePrpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemClockinDataCoinExchangePrpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants clCoinExchange first, so bindings[5] comes first, then 1, 6, 2, 3 and
        // 4. The two RecyclerView slots, 1 and 3, are where a swap would pass both casts
        // unnoticed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called once every field is assigned, so the requested rebind meets a complete binding.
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
        // Returns false for every field, since none are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
