/*
 * Fills the quick reset password layout's view fields from its view tree and hands all rebinding
 * to its one included layout. The first constructor has mapBindings build a 21-slot array. The
 * second casts each slot into the superclass fields, registers myItBoView and invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on this
 * binding and then on myItBoView. onFieldChange turns a change in myItBoView into bit 0x1 of
 * mDirtyFlags, which the methods touch only inside synchronized(this).
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityQuickResetPasswordBindingImpl extends ActivityQuickResetPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the llSecurity layout, holds include_my_it_bo, whose binding is stored in slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"include_my_it_bo"},
            new int[] {3},
            new int[] {com.a3733.gamebox.R.layout.include_my_it_bo});
        // Ids cover slots 2 and 4 to 20. Slot 0 is the root, slot 1 is llSecurity and slot 3 comes
        // from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.a3733.gamebox.R.id.toolbarView, 2);
        sViewsWithIds.put(com.a3733.gamebox.R.id.nsv, 4);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llVerificationCode, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etPhone, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnDeletePhone, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.view, 8);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llCountryArea, 9);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvCountryCode, 10);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etSecurityCode, 11);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnGetCode, 12);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llAccount, 13);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvAccount, 14);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etAccount, 15);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llPassWord, 16);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvPassword, 17);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llPassWordContent, 18);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etPassword, 19);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnOk, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityQuickResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityQuickResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observed slot, id 0 in onFieldChange, for myItBoView.
        // Arguments follow the superclass's alphabetical parameters, not slot order. For example,
        // btnDeletePhone comes first but is slot 7, and llSecurity is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (com.a3733.gamebox.widget.GetCodeButton) bindings[12]
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[15]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[19]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.a3733.gamebox.databinding.IncludeMyItBoBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[8]
            );
        // llSecurity and the root have no id entry, so the tags used to find them are cleared once
        // the fields are set.
        this.llSecurity.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run before invalidateAll below, which calls into myItBoView.
        setContainedBinding(this.myItBoView);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, invalidates the included
        // binding and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the layout's own bit. Assigning it drops a pending 0x1, which
                // does no harm because myItBoView is invalidated next.
                mDirtyFlags = 0x2L;
        }
        myItBoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding has dirty bits or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myItBoView.hasPendingBindings()) {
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
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists. Any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeMyItBoView((com.a3733.gamebox.databinding.IncludeMyItBoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMyItBoView(com.a3733.gamebox.databinding.IncludeMyItBoBinding MyItBoView, int fieldId) {
        // Only field id 0 marks bit 0x1 and causes a rebind. Other field ids return false.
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
            // Nothing in this layout is bound directly. After the flags are cleared, the only work
            // is running the included binding's pending bindings, and a change arriving during
            // that run sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(myItBoView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myItBoView
        flag 1 (0x2L): null
    flag mapping end*/
}
