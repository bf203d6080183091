/*
 * Connects the sign-in detail screen's inflated view tree to its typed binding. A static table
 * gives each view with an id its own slot, and the first constructor fills a 22-slot array from
 * the root. The second constructor hands those slots to the parent as typed views. No variables or
 * observed fields take part, so the rebind cycle only moves a dirty flag: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityGameDetailSignDetailBindingImpl extends ActivityGameDetailSignDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the array built by mapBindings. Slot 0 is kept for the root
        // LinearLayout, so the ids take 1 to 21 and the array needs 22 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.ivGameIcon, 2);
        sViewsWithIds.put(R.id.tvGameName, 3);
        sViewsWithIds.put(R.id.tvGameLabel, 4);
        sViewsWithIds.put(R.id.tvSignTime, 5);
        sViewsWithIds.put(R.id.mDownloadButton, 6);
        sViewsWithIds.put(R.id.tv_sign_desc, 7);
        sViewsWithIds.put(R.id.llSignCalendar, 8);
        sViewsWithIds.put(R.id.iv_calendar, 9);
        sViewsWithIds.put(R.id.tv_sign_calendar, 10);
        sViewsWithIds.put(R.id.tv_sup_sign_day, 11);
        sViewsWithIds.put(R.id.iv_calendar_arrow, 12);
        sViewsWithIds.put(R.id.llSignIn, 13);
        sViewsWithIds.put(R.id.sign_calendar_root, 14);
        sViewsWithIds.put(R.id.tv_selected_date, 15);
        sViewsWithIds.put(R.id.iv_date_back, 16);
        sViewsWithIds.put(R.id.iv_date_forward, 17);
        sViewsWithIds.put(R.id.ll_week, 18);
        sViewsWithIds.put(R.id.sign_calendar_container, 19);
        sViewsWithIds.put(R.id.taskRv, 20);
        sViewsWithIds.put(R.id.tv_rule, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityGameDetailSignDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 here must equal the highest slot in sViewsWithIds plus one, or the casts below
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityGameDetailSignDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast at each position must match the view stored in that slot. For example,
        // R.id.mDownloadButton was put at 6, so bindings[6] is cast to DownloadButton. The 0 says
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (com.a3733.gamebox.download.DownloadButton) bindings[6]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root, kept in its own field because no parent parameter receives it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker the inflated layout left on it; setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit. It lowers the flags to the
        // single bit 0x1 and queues the first executeBindings.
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
            // Any set bit counts as pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is dropped and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flags, which is what makes hasPendingBindings turn false; no
            // view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
