/*
 * Concrete binding for activity_second_classify. A static SparseIntArray maps each of 19 view ids
 * to a slot from 1 to 19. mapBindings walks the inflated tree once and fills a 20-slot array whose
 * slot 0 is the LinearLayout root. The second constructor casts those slots into the superclass
 * fields, then tags the root and calls invalidateAll. The layout has no variables, so the rebind
 * cycle only sets and clears dirtyFlags.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public class ActivitySecondClassifyBindingImpl extends ActivitySecondClassifyBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each id listed here is found in the tree and stored at the slot it is mapped to.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must be unique and below the 20 passed to mapBindings, because slot 0 is
        // kept for the root.
        viewIdMap.put(R.id.mDrawerLayout, 1);
        viewIdMap.put(R.id.title_root, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.iv_more, 5);
        viewIdMap.put(R.id.fl_tab_layout, 6);
        viewIdMap.put(R.id.tabLayout, 7);
        viewIdMap.put(R.id.viewPager, 8);
        viewIdMap.put(R.id.fl_show_draw_tip, 9);
        viewIdMap.put(R.id.slide_layout, 10);
        viewIdMap.put(R.id.tv_draw_title, 11);
        viewIdMap.put(R.id.view_title_line, 12);
        viewIdMap.put(R.id.mGuideline, 13);
        viewIdMap.put(R.id.leftRecyclerView, 14);
        viewIdMap.put(R.id.rightRecyclerView, 15);
        viewIdMap.put(R.id.view_rv_line, 16);
        viewIdMap.put(R.id.ll_bottomLayout, 17);
        viewIdMap.put(R.id.tv_reset, 18);
        viewIdMap.put(R.id.tv_confirm, 19);
    }

    public ActivitySecondClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 is the root plus the 19 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }

    public ActivitySecondClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot from viewIdMap with its parameter. For example, slot 9
        // (fl_show_draw_tip) becomes flShowDrawTip, the first parameter. A mismatched slot would
        // bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout)bindings[9], (FrameLayout)bindings[6], (ImageView)bindings[3], (ImageView)bindings[5], (RecyclerView)bindings[14], (LinearLayout)bindings[17], (DrawerLayout)bindings[1], (Guideline)bindings[13], (RecyclerView)bindings[15], (ConstraintLayout)bindings[10], (TabLayout)bindings[7], (ConstraintLayout)bindings[2], (TextView)bindings[19], (TextView)bindings[11], (TextView)bindings[18], (TextView)bindings[4], (ViewPager)bindings[8], (View)bindings[16], (View)bindings[12]);
        // Slot 0 is the root LinearLayout, kept in its own field because the base class has none
        // for it.
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 stands for a full rebind and is the only flag this layout sets.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
