/*
 * Concrete binding for dialog_cloud_quit_tip that routes clicks on tvSure and tvCancel to the
 * dialog's clickSure and clickCancel. Setting the dialog raises flag 0x1 and requests a rebind,
 * and the constructor raises 0x2 through invalidateAll. executeBindings reads and clears the flags
 * under the lock. When either flag is set, it refreshes the two listener objects held by this
 * binding and passes them to ClickListenerBinder, or passes null for both when no dialog is set.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.dialog.CloudQuitTipDialog;
import com.a3733.gamebox.R;

import app.binding.ClickListenerBinder;

public class DialogCloudQuitTipBindingImpl extends DialogCloudQuitTipBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Title and tip have ids and take slots 3 and 4. The buttons in slots 1 and 2 are not
        // listed here but are still read from the bindings array.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    public OnClickListenerImpl mDialogClickSureAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDialogClickCancelAndroidViewViewOnClickListener;

    public DialogCloudQuitTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, two buttons, title and tip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogCloudQuitTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, so slot 4 becomes tvTip and slot 3
        // becomes tvTitle.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass with the full-rebind flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 5 is the dialog; returning false for other ids signals that the variable was
        // not used.
        if (5 == variableId) {
            setDialog((CloudQuitTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable CloudQuitTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // ORed so a pending 0x2 is not lost.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the flags together means a change made during the pass is not
            // erased and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudQuitTipDialog dialog = mDialog;
        OnClickListenerImpl dialogClickSureAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogClickCancelAndroidViewViewOnClickListener = null;

        // Example: flags 0x1 after setDialog give 0x1 & 0x3 = 1, so the listeners are rebuilt for
        // the new dialog.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null dialog skips the block, leaving both listeners null.
                if (dialog != null) {
                    // read dialog::clickSure
                    dialogClickSureAndroidViewViewOnClickListener = (((mDialogClickSureAndroidViewViewOnClickListener == null) ? (mDialogClickSureAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogClickSureAndroidViewViewOnClickListener).setValue(dialog));
                    // read dialog::clickCancel
                    dialogClickCancelAndroidViewViewOnClickListener = (((mDialogClickCancelAndroidViewViewOnClickListener == null) ? (mDialogClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogClickCancelAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // Uses the same mask as above, so the buttons are updated whenever the listeners are
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickListenerBinder.setClickListener(this.tvCancel, dialogClickCancelAndroidViewViewOnClickListener);
            ClickListenerBinder.setClickListener(this.tvSure, dialogClickSureAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        public CloudQuitTipDialog value;
        public OnClickListenerImpl setValue(CloudQuitTipDialog value) {
            this.value = value;
            // Null in, null out, so no listener is bound that would call a null dialog.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value must have been set by setValue before the click arrives.
            this.value.clickSure(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public CloudQuitTipDialog value;
        public OnClickListenerImpl1 setValue(CloudQuitTipDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickCancel(arg0); 
        }
    }
    // dirty flags: 0x1 = dialog changed, 0x2 = full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
