/*
 * Concrete binding for the dialog_cloud_edit_name layout that routes clicks on its two buttons to
 * the dialog object. setDialog stores the dialog, sets flag 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, wraps the dialog's clickSure and
 * clickCancel in two listener objects kept on this binding, and hands them to ClickListenerBinder
 * for tvSure and tvCancel. With no dialog set, both listeners stay null.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.ClearEditText;

import com.a3733.cwbgamebox.widget.dialog.CloudEditNameDialog;
import com.a3733.gamebox.R;

import app.binding.ClickListenerBinder;

public class DialogCloudEditNameBindingImpl extends DialogCloudEditNameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views with ids are listed. Slots 1 and 2, read below as tvCancel and tvSure, have
        // no entry here, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.etName, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;
    public OnClickListenerImpl mDialogClickSureAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDialogClickCancelAndroidViewViewOnClickListener;

    public DialogCloudEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogCloudEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ClearEditText) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind; assigning instead of ORing also drops the all-bits
                // starting value.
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
        // Only variable id 5 is taken as the dialog; any other id returns false, so the caller
        // knows it was not applied.
        if (5 == variableId) {
            setDialog((CloudEditNameDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable CloudEditNameDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // OR keeps any pending full-rebind bit; for example, 0x2 after construction becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed before the views are rebound.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setDialog that runs during this pass
            // marks the flags again and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudEditNameDialog dialog = mDialog;
        OnClickListenerImpl dialogClickSureAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogClickCancelAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the dialog flag and the full-rebind flag, so either one rebuilds
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null dialog leaves both listeners null. Otherwise one listener object per
                // button is created on first use and then reused, with only its dialog swapped.
                if (dialog != null) {
                    // read dialog::clickSure
                    dialogClickSureAndroidViewViewOnClickListener = (((mDialogClickSureAndroidViewViewOnClickListener == null) ? (mDialogClickSureAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogClickSureAndroidViewViewOnClickListener).setValue(dialog));
                    // read dialog::clickCancel
                    dialogClickCancelAndroidViewViewOnClickListener = (((mDialogClickCancelAndroidViewViewOnClickListener == null) ? (mDialogClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogClickCancelAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // Runs even when the dialog is null, so ClickListenerBinder then receives null for both
        // buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickListenerBinder.setClickListener(this.tvCancel, dialogClickCancelAndroidViewViewOnClickListener);
            ClickListenerBinder.setClickListener(this.tvSure, dialogClickSureAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        public CloudEditNameDialog value;
        public OnClickListenerImpl setValue(CloudEditNameDialog value) {
            this.value = value;
            // Returns null for a null dialog so the caller binds no listener, rather than one that
            // would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the dialog's clickSure; value is set by setValue before
            // binding.
            this.value.clickSure(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public CloudEditNameDialog value;
        public OnClickListenerImpl1 setValue(CloudEditNameDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Mirrors the sure listener but forwards to clickCancel.
            this.value.clickCancel(arg0); 
        }
    }
    // dirty flags: 0x1 = dialog changed, 0x2 = full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
