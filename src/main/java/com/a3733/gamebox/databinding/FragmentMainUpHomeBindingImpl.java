/*
 * Completes FragmentMainUpHomeBinding for a layout that includes a second binding layout, and
 * keeps the two in step. mapBindings creates the child IncludeUpHomeTabSearchBinding for the
 * include inside slot 1 and stores it in slot 4, and the constructor then adopts it as a contained
 * binding. Afterwards invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then on searchView. A change the child reports as local field 0
 * sets dirty flag 0x1.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; the included bindings are executed with this one.
 */
public class FragmentMainUpHomeBindingImpl extends FragmentMainUpHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings array length; the include's binding goes into slot 4,
        // which the constructor reads as bindings[4].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The included layout sits in the top bar llTop (slot 1, tagged binding_1 in the layout).
        sIncludes.setIncludes(1, 
            new String[] {"include_up_home_tab_search"},
            new int[] {4},
            new int[] {R.layout.include_up_home_tab_search});
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 5 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentMainUpHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentMainUpHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields: only searchView, with local id 0, the case
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.a3733.gamebox.databinding.IncludeUpHomeTabSearchBinding) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.a3733.gamebox.widget.NoScrollViewPager) bindings[3]
            );
        // Must follow super because searchView is only assigned there; it makes this binding the
        // container of the child, so rebind requests from the child go through this binding.
        setContainedBinding(this.searchView);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        this.llTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind reaches the included search views.
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released, so the child is never queried while that
        // lock is held.
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchView((com.a3733.gamebox.databinding.IncludeUpHomeTabSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchView(com.a3733.gamebox.databinding.IncludeUpHomeTabSearchBinding SearchView, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false and leave the flags
        // alone.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchView
        flag 1 (0x2L): null
    flag mapping end*/
}
