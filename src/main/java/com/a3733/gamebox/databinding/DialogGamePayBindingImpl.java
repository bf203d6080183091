/*
 * Concrete binding for dialog_game_pay. It maps the inflated tree into an array indexed by
 * sViewsWithIds, hands those entries to the superclass fields, and keeps a dirty flag for the
 * binding lifecycle. The layout declares no variables and no observable fields, so setVariable,
 * onFieldChange and executeBindings touch no views. Their only effect is on mDirtyFlags. The
 * constructor's invalidateAll marks the binding dirty and requests a rebind, and executeBindings
 * later clears the flag, so hasPendingBindings turns false.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class DialogGamePayBindingImpl extends DialogGamePayBinding {

    /**
     * Null: this layout has no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which the
        // constructor casts to ConstraintLayout, so the ids take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.title_line, 3);
        sViewsWithIds.put(R.id.iv_game_icon, 4);
        sViewsWithIds.put(R.id.tv_game_name, 5);
        sViewsWithIds.put(R.id.tv_pay_price, 6);
        sViewsWithIds.put(R.id.yuan_sign, 7);
        sViewsWithIds.put(R.id.game_line, 8);
        sViewsWithIds.put(R.id.tv_pay_type, 9);
        sViewsWithIds.put(R.id.iv_pay_coin, 10);
        sViewsWithIds.put(R.id.tv_coin_pay, 11);
        sViewsWithIds.put(R.id.tv_recd_label, 12);
        sViewsWithIds.put(R.id.tv_change_pay_type, 13);
        sViewsWithIds.put(R.id.tv_buy, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogGamePayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the root slot plus the 14 ids in the table. Adding a view to the table needs
        // this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogGamePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 agrees with onFieldChange never reporting a change. Each index
        // comes from the table: R.id.tv_buy maps to 14, so bindings[14] becomes tvBuy, and
        // R.id.game_line maps to 8, the first view argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root once mapping is done. setRootTag then records this
        // binding on the root, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. One bit is enough because there is no
                // variable to track on its own.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
