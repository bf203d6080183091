/*
 * Binds the classify-tab layout to a fragment so that tapping moreLayout calls the fragment's
 * clickMore. setFragment stores the fragment, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it wraps the fragment in one reused OnClickListenerImpl and installs it on
 * moreLayout, or installs null when no fragment is set. The two RecyclerViews sit in slots 3 and 4
 * and go to the parent; slots 0 to 2 are kept here.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.ui.home.UpClassifyHomeTabSelectFragment;
import com.a3733.gamebox.R;

public class UpFragmentClassifyTabBindingImpl extends UpFragmentClassifyTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are not listed in this table; the array passed below still has five
        // entries, one per slot.
        sViewsWithIds.put(R.id.rv_classify, 3);
        sViewsWithIds.put(R.id.rv_classify2, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final FrameLayout mboundView2;
    /**
     * Created on the first rebind that has a fragment and reused afterwards; only its target
     * changes.
     */
    public OnClickListenerImpl mFragmentClickMoreAndroidViewViewOnClickListener;

    public UpFragmentClassifyTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UpFragmentClassifyTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreLayout = (LinearLayout) bindings[1];
        this.moreLayout.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit. Because it also passes the 0x3 mask, the click
                // listener is reapplied even if the fragment never changed.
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
        // 7 is the fragment's variable id, the same one setFragment passes to
        // notifyPropertyChanged; any other id reports false.
        if (7 == variableId) {
            setFragment((com.a3733.cwbgamebox.ui.home.UpClassifyHomeTabSelectFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.a3733.cwbgamebox.ui.home.UpClassifyHomeTabSelectFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR rather than assignment keeps a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Copying and resetting inside the lock means a concurrent setFragment sets a fresh
            // bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.a3733.cwbgamebox.ui.home.UpClassifyHomeTabSelectFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentClickMoreAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. After setFragment alone the flags are 0x1, and 0x1 & 0x3
        // is 1, so the listener is rebuilt; a full rebind gives 0x2 and does the same.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null fragment leaves the listener null, so the step below removes any click
                // handler from moreLayout.
                if (fragment != null) {
                    // read fragment::clickMore
                    fragmentClickMoreAndroidViewViewOnClickListener = (((mFragmentClickMoreAndroidViewViewOnClickListener == null) ? (mFragmentClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentClickMoreAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.moreLayout.setOnClickListener(fragmentClickMoreAndroidViewViewOnClickListener);
        }
    }
    // dirty flags: 0x1L fragment changed, 0x2L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public UpClassifyHomeTabSelectFragment value;
        public OnClickListenerImpl setValue(UpClassifyHomeTabSelectFragment value) {
            this.value = value;
            // Returning null for a null fragment avoids installing a listener whose onClick would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickMore(arg0); 
        }
    }
}
