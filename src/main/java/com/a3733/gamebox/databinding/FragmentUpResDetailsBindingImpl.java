/*
 * Concrete binding for fragment_up_res_details that wires twenty-seven views and three included
 * item_up_index_horizontal_list layouts into the abstract parent. mapBindings uses sIncludes and
 * sViewsWithIds to fill a 31-slot array: slots 1 to 27 hold views and slots 28 to 30 hold the
 * child bindings. The constructor passes these to the parent, registers each child with
 * setContainedBinding and then calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding first and then forward to plugs,
 * otherShare and sameResource, in that order. onFieldChange turns a change in a child into bit 0,
 * 1 or 2 of mDirtyFlags.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; the included bindings are executed with this one.
 */
public class FragmentUpResDetailsBindingImpl extends FragmentUpResDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 matches the bindings array length given to mapBindings. The three includes share one
        // layout and differ only by slot: the constructor's casts make slot 28 plugs, 29
        // otherShare and 30 sameResource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"item_up_index_horizontal_list", "item_up_index_horizontal_list", "item_up_index_horizontal_list"},
            new int[] {28, 29, 30},
            new int[] {R.layout.item_up_index_horizontal_list, R.layout.item_up_index_horizontal_list, R.layout.item_up_index_horizontal_list});
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 31 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnFocus, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.ivGameIcon, 3);
        sViewsWithIds.put(R.id.tvGameName, 4);
        sViewsWithIds.put(R.id.tvVersion, 5);
        sViewsWithIds.put(R.id.tvSize, 6);
        sViewsWithIds.put(R.id.lineTop, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.downloadButtonSmall, 9);
        sViewsWithIds.put(R.id.llCharacteristic, 10);
        sViewsWithIds.put(R.id.tvCharacteristic, 11);
        sViewsWithIds.put(R.id.etv, 12);
        sViewsWithIds.put(R.id.clSay, 13);
        sViewsWithIds.put(R.id.tvNote, 14);
        sViewsWithIds.put(R.id.rvImage, 15);
        sViewsWithIds.put(R.id.tvPermission, 16);
        sViewsWithIds.put(R.id.tvPrivacy, 17);
        sViewsWithIds.put(R.id.llSource, 18);
        sViewsWithIds.put(R.id.tvUpNickname, 19);
        sViewsWithIds.put(R.id.llNetworkType, 20);
        sViewsWithIds.put(R.id.tvNetworkType, 21);
        sViewsWithIds.put(R.id.llApplicableAge, 22);
        sViewsWithIds.put(R.id.tvApplicableAge, 23);
        sViewsWithIds.put(R.id.tvUserName, 24);
        sViewsWithIds.put(R.id.tvFollows, 25);
        sViewsWithIds.put(R.id.tvFans, 26);
        sViewsWithIds.put(R.id.expressAdContainer, 27);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentUpResDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public FragmentUpResDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one local field to each included binding. It matches localFieldId cases 0, 1
        // and 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.a3733.gamebox.download.DownloadButton) bindings[9]
            , (com.a3733.gamebox.widget.ExpandableLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) bindings[29]
            , (com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            );
        // Marks this binding as the container of each child, so a rebind that a child requests is
        // passed up to this binding.
        setContainedBinding(this.plugs);
        setContainedBinding(this.otherShare);
        setContainedBinding(this.sameResource);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is this binding's own flag. Bits 0 to 2 belong to the children and are
                // left clear, because each child is invalidated directly on the lines below.
                mDirtyFlags = 0x8L;
        }
        plugs.invalidateAll();
        otherShare.invalidateAll();
        sameResource.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first and then each child in order, returning on the first one that
        // is pending. The result is false only when all four are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (plugs.hasPendingBindings()) {
            return true;
        }
        if (otherShare.hasPendingBindings()) {
            return true;
        }
        if (sameResource.hasPendingBindings()) {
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
        // Forwards the same owner to every included binding, so all three children observe under
        // the owner this binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        plugs.setLifecycleOwner(lifecycleOwner);
        otherShare.setLifecycleOwner(lifecycleOwner);
        sameResource.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 map to plugs, otherShare and sameResource and to mask bits 0x1,
        // 0x2 and 0x4. Any other id returns false without changing the mask.
        switch (localFieldId) {
            case 0 :
                return onChangePlugs((com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) object, fieldId);
            case 1 :
                return onChangeOtherShare((com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) object, fieldId);
            case 2 :
                return onChangeSameResource((com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePlugs(com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding Plugs, int fieldId) {
        // Only fieldId 0 sets the flag. A change with any other fieldId returns false and leaves
        // mDirtyFlags as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOtherShare(com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding OtherShare, int fieldId) {
        // Same rule as onChangePlugs, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSameResource(com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding SameResource, int fieldId) {
        // Same rule as onChangePlugs, but it sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, because no view here depends on a flag. The
            // children then run their own pending bindings through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(plugs);
        executeBindingsOn(otherShare);
        executeBindingsOn(sameResource);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plugs
        flag 1 (0x2L): otherShare
        flag 2 (0x4L): sameResource
        flag 3 (0x8L): null
    flag mapping end*/
}
