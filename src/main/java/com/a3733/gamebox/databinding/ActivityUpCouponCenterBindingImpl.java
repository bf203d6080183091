/*
 * Binds the coupon-center activity layout, whose root is a CoordinatorLayout, to typed fields for
 * its app bar, collapsing toolbar, radio group, toolbar and view pager. The two-argument
 * constructor walks the view tree once through mapBindings into a six-slot array, and the
 * three-argument constructor casts each slot into the superclass fields by index. One dirty-flag
 * word tracks whether a rebind is pending: construction sets it through invalidateAll, and
 * executeBindings clears it without updating any view.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityUpCouponCenterBindingImpl extends ActivityUpCouponCenterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings; slot 0 is the root, and slot 1, the
        // toolbar, has no id entry here, so it is found through its view tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.ctb, 3);
        sViewsWithIds.put(R.id.mRadioGroup, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActivityUpCouponCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityUpCouponCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (RadioGroup) bindings[4]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[5]
            );
        // Clears the tag by which mapBindings located the toolbar, so the tag does not stay on the
        // view.
        this.mToolbar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first frame runs executeBindings
        // once.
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
        // Returns true for any id and stores nothing, so no value set here reaches a view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flags; the layout has no bound expressions, so a rebind ends with
        // nothing pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
