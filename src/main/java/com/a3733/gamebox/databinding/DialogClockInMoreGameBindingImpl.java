/*
 * Concrete binding for the clock-in more-games dialog: a static table assigns each of fourteen
 * view ids a slot, and mapBindings fills a fifteen-slot array with slot 0 for the ConstraintLayout
 * root. The constructor casts every slot into the superclass fields, registers itself on the root
 * and schedules a first rebind. The dirty flags only track whether that rebind is pending, because
 * executeBindings updates no view.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;

public class DialogClockInMoreGameBindingImpl extends DialogClockInMoreGameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the table entries, for example tv_title at 1 up to btnDelete at 14;
        // any new id needs a fresh slot and a larger array in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.clSearchLayout, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.btnDeleteSearch, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.rvContainer, 8);
        sViewsWithIds.put(R.id.emptyLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.btnScrollToTop, 11);
        sViewsWithIds.put(R.id.itemEdt, 12);
        sViewsWithIds.put(R.id.cbAll, 13);
        sViewsWithIds.put(R.id.btnDelete, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public DialogClockInMoreGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is the root's slot 0 plus the fourteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogClockInMoreGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in superclass parameter order: btnDelete comes first from slot 14, and
        // tvTitle last from slot 1. A cast to the wrong type here throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (CheckBox) bindings[13]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[7]
            , (HMEmptyLayout) bindings[9]
            , (EditText) bindings[4]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[2]
            , (HMRecyclerView) bindings[10]
            , (FrameLayout) bindings[8]
            , (HMSwipeRefreshLayout) bindings[6]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; 1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so variables have no effect on the dialog's
        // views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, consistent with the zero local field count: no observable field is
        // watched.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
