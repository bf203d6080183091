/*
 * Builds the concrete binding for item_up_game_rank_list. mapBindings fills a fifteen-slot array:
 * slot 0 is the top ConstraintLayout, held in mboundView0, and slots 1 to 14 are the views in
 * sViewsWithIds. The constructor passes those to the parent in alphabetical field order, then
 * marks the binding dirty. No variables or observed fields exist, so executeBindings only clears
 * the flags and never touches a view.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ItemUpGameRankListBindingImpl extends ItemUpGameRankListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen listed slots plus the unlisted slot 0 give the 15 passed to mapBindings.
        // ivNumber and tvNumber come last, at 13 and 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clGame, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvDiscount, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tv_sub_title, 5);
        sViewsWithIds.put(R.id.hsvCenter, 6);
        sViewsWithIds.put(R.id.llCenter, 7);
        sViewsWithIds.put(R.id.tvMark, 8);
        sViewsWithIds.put(R.id.tvType, 9);
        sViewsWithIds.put(R.id.tvSubscribe, 10);
        sViewsWithIds.put(R.id.layoutTag, 11);
        sViewsWithIds.put(R.id.downloadButton, 12);
        sViewsWithIds.put(R.id.ivNumber, 13);
        sViewsWithIds.put(R.id.tvNumber, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUpGameRankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemUpGameRankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in alphabetical field order, not slot order: clGame takes slot 1,
        // downloadButton slot 12, hsvCenter slot 6, and so on.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.a3733.gamebox.download.DownloadButton) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 has no field in the parent class, so this subclass keeps its own reference to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tag reading by mapBindings is finished, so the plain tag is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags from the initializer's all-ones value to 1 and schedules a rebind.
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
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id returns true and the value is discarded.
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
            // Only resets the dirty flags; there are no data-driven view values to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
