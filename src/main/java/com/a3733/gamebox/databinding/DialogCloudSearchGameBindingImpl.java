/*
 * Binds the cloud game search dialog layout and points its click listeners at a
 * CloudSearchGameDialog. setDialog, or setVariable with id 5, stores the dialog, sets dirty flag
 * 0x1 and requests a rebind. executeBindings then reads the flags. If either the dialog bit or the
 * full-invalidate bit 0x2 is set, it sets five views' listeners to the dialog's methods.
 * mDirtyFlags is the state these calls share, always accessed under synchronized(this). Fourteen
 * views are gathered by slot in the constructor, but only tvSearch, llRecords, ivRecordBack,
 * ivClear and ivClose are touched after that.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout's only expressions are the dialog's click handlers (dialog::clickSearch and the
 * others), which executeBindings sets whenever the dialog changes.
 */
public class DialogCloudSearchGameBindingImpl extends DialogCloudSearchGameBinding  {

    /**
     * Null because no included layouts are bound.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 15 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.ivClear, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivRecordBack, 5);
        sViewsWithIds.put(R.id.llRecordView, 6);
        sViewsWithIds.put(R.id.llRecords, 7);
        sViewsWithIds.put(R.id.llSearch, 8);
        sViewsWithIds.put(R.id.rvGame, 9);
        sViewsWithIds.put(R.id.rvSearchThink, 10);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 11);
        sViewsWithIds.put(R.id.tvRecordTip, 12);
        sViewsWithIds.put(R.id.tvSearch, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogCloudSearchGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15-slot array holds the root at slot 0 and the fourteen views with ids at slots 1 to
        // 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogCloudSearchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and argument order agree: slots 1 to 14 are passed in order after the
        // local field count 0.
        super(bindingComponent, root, 0
            , (cn.melsavio.libraries.widget.HMEmptyLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.melsavio.libraries.widget.HMRecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (cn.melsavio.libraries.widget.HMSwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings applies the listeners from whatever mDialog
        // holds even if setDialog is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, while 0x1 belongs to the dialog.
                mDirtyFlags = 0x2L;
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
        // Only id 5, the same id setDialog notifies, is accepted. Any other id changes nothing and
        // returns false.
        if (5 == variableId) {
            setDialog((com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog dialog) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // dialog.
        this.mDialog = dialog;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll. For example, flags of 0x2 become 0x3, and
            // one executeBindings serves both.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched; only setDialog and invalidateAll mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A setDialog arriving during the
            // rest of this method therefore sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dialog is read once, so all five listeners come from the same object.
        com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog dialog = this.mDialog;
        // 0x3 covers both bits. When neither is set, the listeners already in place are left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null dialog clears the clicks.
            this.tvSearch.setOnClickListener(dialog == null ? null : dialog::clickSearch);
            this.llRecords.setOnClickListener(dialog == null ? null : dialog::clickRecord);
            this.ivRecordBack.setOnClickListener(dialog == null ? null : dialog::clickRecordBack);
            this.ivClear.setOnClickListener(dialog == null ? null : dialog::clickClearSearch);
            this.ivClose.setOnClickListener(dialog == null ? null : dialog::clickClose);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
