/*
 * Builds the item_up_coupon_svip binding by finding its views in one mapBindings pass over a
 * thirteen-slot array. sViewsWithIds assigns slots 1 to 12, and the root at slot 0 is passed as
 * llItem, so this class keeps no separate root field. The constructor then clears the root's
 * marker tag, links the binding to the root and requests a first rebind. mDirtyFlags tracks
 * whether a rebind is pending, and executeBindings only resets it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ItemUpCouponSvipBindingImpl extends ItemUpCouponSvipBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Twelve ids take slots 1 to 12 and the root takes 0. For example R.id.tvMoney is 5, so
        // bindings[5] becomes tvMoney.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 1);
        sViewsWithIds.put(R.id.ivFirstReceiveCoupon, 2);
        sViewsWithIds.put(R.id.llMoney, 3);
        sViewsWithIds.put(R.id.tvYuan, 4);
        sViewsWithIds.put(R.id.tvMoney, 5);
        sViewsWithIds.put(R.id.tvReachMoney, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.ivCouponFinish, 8);
        sViewsWithIds.put(R.id.tvRemark, 9);
        sViewsWithIds.put(R.id.tvXhCanUse, 10);
        sViewsWithIds.put(R.id.tvPeriod, 11);
        sViewsWithIds.put(R.id.tvAction, 12);
    }

    public ItemUpCouponSvipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve mapped ids, so the array matches the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemUpCouponSvipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's alphabetical parameters: 8, 2, 1, 7, 0, 3, 12, 5, 11, 6, 9,
        // 10, 4. For example llItem, fifth, takes the root from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The root is llItem here, so its marker tag is cleared through that field before
        // setRootTag stores this binding on the view.
        this.llItem.setTag(null);
        setRootTag(root);
        // Runs after llItem and every other field is set, changing the all-ones start value to 1
        // and scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Holding the lock only for the write lets requestRebind run without it.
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
        // Records nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never marks a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending bit without updating any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
