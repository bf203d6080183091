/*
 * Binds the login screen's twenty-one id'd views. mapBindings walks the tree into a 22-slot array;
 * the constructor casts slots 1 through 21 to their view types, passes them to the base class in
 * slot order, and keeps slot 0 as rootLayout. From then on the class tracks one dirty bit in
 * mDirtyFlags under its own lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set. No observable fields are tracked.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; so executeBindings only clears the dirty flags.
 */
public class ActivityHwLoginBindingImpl extends ActivityHwLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 22 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in alphabetical order of id, and the constructor reads them by the same
        // numbers, so adding or removing an id means renumbering every later entry and the array
        // size.
        sViewsWithIds.put(R.id.btnForgotPassword, 1);
        sViewsWithIds.put(R.id.btnGetCode, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
        sViewsWithIds.put(R.id.cbCheck, 4);
        sViewsWithIds.put(R.id.cbSavePassword, 5);
        sViewsWithIds.put(R.id.etAccount, 6);
        sViewsWithIds.put(R.id.etCode, 7);
        sViewsWithIds.put(R.id.etPassword, 8);
        sViewsWithIds.put(R.id.etPasswordAgain, 9);
        sViewsWithIds.put(R.id.ivAccount, 10);
        sViewsWithIds.put(R.id.ivBack, 11);
        sViewsWithIds.put(R.id.llAccount, 12);
        sViewsWithIds.put(R.id.llContent, 13);
        sViewsWithIds.put(R.id.llLoginAbout, 14);
        sViewsWithIds.put(R.id.llPassWordAgain, 15);
        sViewsWithIds.put(R.id.llVerificationCode, 16);
        sViewsWithIds.put(R.id.tvChangeMode, 17);
        sViewsWithIds.put(R.id.tvDeclaration, 18);
        sViewsWithIds.put(R.id.tvSmsLogin, 19);
        sViewsWithIds.put(R.id.tvTitle, 20);
        sViewsWithIds.put(R.id.viewStatusBar, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityHwLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityHwLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout XML, or construction throws
        // ClassCastException: slot 14 is a RelativeLayout despite its ll name, slots 8 and 9 are
        // both PasswordEditText, and slot 21 is a plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.a3733.gamebox.widget.GetCodeButton) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (cn.melsavio.libraries.widget.ClearEditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[8]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step: the all-ones initial flag value becomes 0x1 and the first rebind is queued.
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
        // Always false: the 0 passed as the field count means no observable is registered for this
        // method to hear about.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with invalidateAll, so a concurrent invalidate either
            // lands before this and is cleared, or lands after it and stays pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
