/*
 * Connects the quick register screen's inflated views to fields and hands all binding work on to
 * its two included layouts. The first constructor has mapBindings fill an 11-slot array from the
 * view tree using the include table and the id table. The second constructor casts each slot into
 * a field, registers both included bindings and invalidates everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * both included ones. onFieldChange turns a change in either included binding into a bit of
 * mDirtyFlags, which the methods touch only inside synchronized(this).
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityQuickRegisterBindingImpl extends ActivityQuickRegisterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds include_user_agree, whose binding is stored in slot 4. Slot 1,
        // bottomLayout, holds include_my_it_bo, whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_user_agree"},
            new int[] {4},
            new int[] {com.a3733.gamebox.R.layout.include_user_agree});
        sIncludes.setIncludes(1, 
            new String[] {"include_my_it_bo"},
            new int[] {3},
            new int[] {com.a3733.gamebox.R.layout.include_my_it_bo});
        // Ids cover slots 2 and 5 to 10. Slots 0 and 1 are the layouts located without an id, and
        // slots 3 and 4 come from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.a3733.gamebox.R.id.toolbarView, 2);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvAccountTitle, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvAccount, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.lineAccount, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvCopy, 8);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etPassword, 9);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnLogin, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    public ActivityQuickRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityQuickRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one observed slot for each included binding, matching
        // onFieldChange ids 0 and 1. Each slot here must agree with the id table, so btnLogin is
        // slot 10 in both places.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (com.a3733.gamebox.databinding.IncludeUserAgreeBinding) bindings[4]
            , (android.view.View) bindings[7]
            , (com.a3733.gamebox.databinding.IncludeMyItBoBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Both included bindings are registered before invalidateAll below, because invalidateAll
        // calls into each of them.
        setContainedBinding(this.layoutAgree);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root and bottom layouts have no id entry, so the tags used to find them are cleared
        // once the fields hold them.
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.myItBoView);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // replaces that value with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the layout's own bit. Assigning it with = drops any pending 0x1
                // or 0x2, which does no harm because both children are invalidated next.
                mDirtyFlags = 0x4L;
        }
        myItBoView.invalidateAll();
        layoutAgree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either included binding has work left. For example,
            // with flags at 0 and layoutAgree pending, the result is true from the third check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myItBoView.hasPendingBindings()) {
            return true;
        }
        if (layoutAgree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        myItBoView.setLifecycleOwner(lifecycleOwner);
        layoutAgree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to flag bits 0x1 and 0x2. Any other id returns false, which leaves the
        // flags untouched and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMyItBoView((com.a3733.gamebox.databinding.IncludeMyItBoBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAgree((com.a3733.gamebox.databinding.IncludeUserAgreeBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMyItBoView(com.a3733.gamebox.databinding.IncludeMyItBoBinding MyItBoView, int fieldId) {
        // Only field id 0 sets the bit. Any other field id reported by the included binding
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutAgree(com.a3733.gamebox.databinding.IncludeUserAgreeBinding LayoutAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change reported while they execute
            // therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(myItBoView);
        executeBindingsOn(layoutAgree);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myItBoView
        flag 1 (0x2L): layoutAgree
        flag 2 (0x4L): null
    flag mapping end*/
}
