/*
 * Fills the rebate application form's view fields from its view tree. The layout has no included
 * layouts, no variables and no observed objects, so each binding pass only sets and clears a
 * single dirty bit. The first constructor has mapBindings build a 23-slot array from the id table
 * alone. The second casts each slot into the superclass fields, tags the root with this binding
 * and calls invalidateAll. executeBindings then clears mDirtyFlags without touching any view.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRebateApplyBindingImpl extends ActivityRebateApplyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so mapBindings works from the id
        // table alone.
        sIncludes = null;
        // Ids fill slots 1 to 22. Slot 0 is the root, which is located without an id, so the array
        // needs 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.a3733.gamebox.R.id.title_layout, 1);
        sViewsWithIds.put(com.a3733.gamebox.R.id.act_tv, 2);
        sViewsWithIds.put(com.a3733.gamebox.R.id.account_tv, 3);
        sViewsWithIds.put(com.a3733.gamebox.R.id.game_name_edit, 4);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_select_xiaohao, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.game_xiaohao_tv, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.game_server_edit, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.game_role_edit, 8);
        sViewsWithIds.put(com.a3733.gamebox.R.id.game_role_id_edit, 9);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_guan_ming, 10);
        sViewsWithIds.put(com.a3733.gamebox.R.id.guan_ming_edit, 11);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_recharge_date, 12);
        sViewsWithIds.put(com.a3733.gamebox.R.id.recharge_date_edit, 13);
        sViewsWithIds.put(com.a3733.gamebox.R.id.reward_name_edit, 14);
        sViewsWithIds.put(com.a3733.gamebox.R.id.contact_edit, 15);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_upload_image, 16);
        sViewsWithIds.put(com.a3733.gamebox.R.id.imageRecyclerView, 17);
        sViewsWithIds.put(com.a3733.gamebox.R.id.apply_remark_edit, 18);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_recharge_amount, 19);
        sViewsWithIds.put(com.a3733.gamebox.R.id.recharge_amount_tv, 20);
        sViewsWithIds.put(com.a3733.gamebox.R.id.submit_btn, 21);
        sViewsWithIds.put(com.a3733.gamebox.R.id.rule_tv, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityRebateApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityRebateApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false. Arguments follow the superclass's alphabetical parameters, so the slot order
        // differs; for example, accountTv is slot 3 and actTv is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root has no id entry, so the tag used to find it is cleared once the field holds it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the layout's own bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only a nonzero mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change ever maps to a flag.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression reads the views, so a pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
