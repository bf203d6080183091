/*
 * Concrete binding for the game banner item. It finds the layout's views through an id-to-slot
 * table, hands them to the parent's fields, and tags the root so the binding can be found again
 * from the view. The layout binds no variables, so the dirty flag only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemClockinGameBannerBindingImpl extends ItemClockinGameBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * slots 1 to 14 hold the fourteen named views and the array has 15 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvDiscount, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        // Snake-case ids still land in camel-case fields: tv_sub_title at slot 4 is later cast
        // into tvSubTitle.
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.hsvCenter, 5);
        sViewsWithIds.put(R.id.llCenter, 6);
        sViewsWithIds.put(R.id.tvMark, 7);
        sViewsWithIds.put(R.id.tvType, 8);
        sViewsWithIds.put(R.id.tvSubscribe, 9);
        sViewsWithIds.put(R.id.layoutTag, 10);
        sViewsWithIds.put(R.id.cl_take_coupon, 11);
        sViewsWithIds.put(R.id.iv_coupon, 12);
        sViewsWithIds.put(R.id.tv_coupon_title, 13);
        sViewsWithIds.put(R.id.tv_take, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before anything else runs.
     * invalidateAll in the constructor then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ItemClockinGameBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of length 15, indexed by
        // the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemClockinGameBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's argument order. For example, slot 11
        // (cl_take_coupon) goes first into clTakeCoupon and slot 8 (tvType) goes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (HorizontalScrollView) bindings[5]
            , (ImageView) bindings[12]
            , (ShapeableImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view after mapBindings has read it. setRootTag then
        // stores this binding on root, so a later bind on the same view can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. requestRebind then schedules a call to
                // executeBindings.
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
        // No variables exist, yet every id is reported as set and the value is not kept.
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
            // With no expressions to evaluate, this pass only clears the flags, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
