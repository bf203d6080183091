/*
 * Concrete binding for item_cloud_select_equipment that keeps a bit mask of changed inputs and
 * applies only those on the next executeBindings. setPos and setBean store their value, set their
 * bit under the object lock, notify observers and request a rebind. executeBindings then snapshots
 * and clears the mask, hides mboundView1 when the position unboxes to 0 and shows it otherwise,
 * and writes the bean title into tvName. The constructor locates the three views and calls
 * invalidateAll, so the first pass applies both the visibility and the text.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;

public class ItemCloudSelectEquipmentBindingImpl extends ItemCloudSelectEquipmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView1;

    public ItemCloudSelectEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tags: slot 0 is the root
        // LinearLayout, slot 1 the plain View and slot 2 tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCloudSelectEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view, so the tag no longer holds
        // binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which both masks in executeBindings include, so the first pass writes
        // visibility and text before pos or bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, because bit 0x8 alone already
                // selects every binding expression.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a value by its numeric id: 9 goes to setPos, 10 to setView and 2 to setBean. Any
     * other id changes nothing and returns false. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setPos((Integer) variable);
        }
        else if (10 == variableId) {
            setView((View) variable);
        }
        else if (2 == variableId) {
            setBean((BeanCloudEquipment.EquipmentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is covered only by the visibility mask 0x9, so the next pass refreshes mboundView1
     * and leaves tvName as it is.
     */
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls only within mask 0xc, so a new bean refreshes the title text but not the
     * visibility.
     */
    public void setBean(@Nullable BeanCloudEquipment.EquipmentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the view for getView; no bit is set and no rebind is requested.
     */
    public void setView(@Nullable View view) {
        this.mView = view;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask under the lock. A setter that runs during this pass therefore
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pos = mPos;
        com.a3733.cwbgamebox.bean.BeanCloudEquipment.EquipmentBean bean = mBean;

        int androidxDatabindingViewDataBindingSafeUnboxPos = 0;
        boolean posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE = false;
        int posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE1 = 0;
        java.lang.String beanTitle = null;

        // Runs when pos changed or on a full invalidate. safeUnbox turns a null pos into 0, so a
        // missing position hides mboundView1 just like position 0. For example, pos 0 or null
        // gives View.GONE, and pos 3 gives View.VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(pos)
                androidxDatabindingViewDataBindingSafeUnboxPos = androidx.databinding.ViewDataBinding.safeUnbox(pos);
            if((dirtyFlags & 0x9L) != 0) {
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(pos)) == (0)
                    posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxPos) == (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(pos)) == (0) ? View.GONE : View.VISIBLE
                    posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE1 = ((androidxDatabindingViewDataBindingSafeUnboxPos) == (0)) ? android.view.View.GONE : android.view.View.VISIBLE;
            }


        }

        if ((dirtyFlags & 0xcL) != 0) {



                // A null bean leaves beanTitle null, so setText receives null and the previous
                // title is cleared rather than kept.
                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView1.setVisibility(posInt0PboundView1AndroidViewVisibleViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged, avoiding
            // needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pos
        flag 1 (0x2L): view
        flag 2 (0x4L): bean
        flag 3 (0x8L): null
        flag 4 (0x10L): (androidx.databinding.ViewDataBinding.safeUnbox(pos)) == (0) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): (androidx.databinding.ViewDataBinding.safeUnbox(pos)) == (0) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
