/*
 * Concrete binding for activity_up_post_comment. The first constructor has mapBindings walk the
 * view tree once and place the root and sixteen views into a seventeen-slot array, using the
 * id-to-slot table built in the static block. The second constructor casts each slot into the
 * matching constructor argument of the parent class. There are no variables or observed fields, so
 * mDirtyFlags only marks a pending rebind: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The layout has no expressions; so executeBindings only clears the dirty flags.
 */
public class ActivityUpPostCommentBindingImpl extends ActivityUpPostCommentBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The 17 passed to
        // mapBindings must be one more than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indices read in the second constructor; changing
        // one without the other would cast the wrong view into a field.
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvPublish, 4);
        sViewsWithIds.put(R.id.ivImage, 5);
        sViewsWithIds.put(R.id.tvDrafts, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.rvImages, 8);
        sViewsWithIds.put(R.id.llSource, 9);
        sViewsWithIds.put(R.id.ivGameIcon, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.clCollectionIcon, 12);
        sViewsWithIds.put(R.id.ivIcon1, 13);
        sViewsWithIds.put(R.id.ivIcon2, 14);
        sViewsWithIds.put(R.id.ivIcon3, 15);
        sViewsWithIds.put(R.id.tvCount, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityUpPostCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityUpPostCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's field order, so the indices jump around: clCollectionIcon
        // comes first but reads slot 12, and tvTitle comes last but reads slot 11. The 0 means no
        // local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root, so the layout's root must be a LinearLayout for this cast to
        // succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        // Stores this binding in the root view's tag, which is how the library finds it from the
        // view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind; with no expressions, that pass
        // only clears the flag.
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
        // The variable is ignored whatever its id, and true is returned in every case.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
