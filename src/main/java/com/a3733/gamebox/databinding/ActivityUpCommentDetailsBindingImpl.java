/*
 * Concrete binding for activity_up_comment_details that nests the binding of an included
 * view_comment layout and keeps the two in step. The constructor maps fifteen slots, registers the
 * child through setContainedBinding and then calls invalidateAll, which dirties this binding and
 * the child alike. executeBindings clears this binding's flags and then runs the child's pending
 * bindings. hasPendingBindings and setLifecycleOwner likewise pass through to the child. A change
 * reported by the child arrives in onFieldChange as local field 0 and sets bit 0x1.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

public class ActivityUpCommentDetailsBindingImpl extends ActivityUpCommentDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, matching the array that mapBindings fills. setIncludes records that the
        // view in slot 0 holds one include of view_comment, whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_comment"},
            new int[] {2},
            new int[] {R.layout.view_comment});
        // Ids take slots 3 to 14; slot 1 is a LinearLayout without an id, kept as mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.clGame, 4);
        sViewsWithIds.put(R.id.ivGameIcon, 5);
        sViewsWithIds.put(R.id.tvGameTitle, 6);
        sViewsWithIds.put(R.id.tvDescribe, 7);
        sViewsWithIds.put(R.id.downloadBtn, 8);
        sViewsWithIds.put(R.id.llComment, 9);
        sViewsWithIds.put(R.id.rvComment, 10);
        sViewsWithIds.put(R.id.ivSign, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.tvPositiveOrder, 13);
        sViewsWithIds.put(R.id.tvReverseOrder, 14);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityUpCommentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 15 covers slot 0 for the root, slot 1 for the inner LinearLayout, slot 2 for
        // the included binding and slots 3 to 14 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityUpCommentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field for llBottom. For example, cl comes from bindings[3] because
        // R.id.cl maps to slot 3.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.a3733.gamebox.download.DownloadButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[11]
            , (com.a3733.gamebox.databinding.ViewCommentBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Makes this binding the child's container, so changes in the child call back here through
        // onFieldChange; it must run after super has set llBottom.
        setContainedBinding(this.llBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own invalidate flag and is kept apart from 0x1, which
                // records a change in llBottom.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh reach the included layout's views.
        llBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers need not check llBottom
        // themselves.
        if (llBottom.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so both bindings observe against one lifecycle.
        llBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered llBottom, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlBottom((com.a3733.gamebox.databinding.ViewCommentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlBottom(ViewCommentBinding LlBottom, int fieldId) {
        // A fieldId of 0 means the child as a whole changed, so bit 0x1 is set and true is
        // returned to request a rebind; any other field id is ignored.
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
        // Runs after the flags are cleared, so the child's own pending bindings are applied in the
        // same pass.
        executeBindingsOn(llBottom);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
