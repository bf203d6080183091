/*
 * Concrete binding for activity_cloud_feedback. With no id table, mapBindings fills three slots
 * from the layout's binding tags: the root, a content layout and the contact TextView. Dirty bit
 * 0x1 tracks the activity and bit 0x2 marks a full invalidation. Either bit makes executeBindings
 * attach a click listener to tvContact that forwards to the activity's clickCustomerService, or
 * pass null when there is no activity. The listener object is created once and retargeted on later
 * rebinds.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ClickListenerBinder;

public class ActivityCloudFeedbackBindingImpl extends ActivityCloudFeedbackBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView tvContact;
    // listeners
    public OnClickListenerImpl mActivityClickCustomerServiceAndroidViewViewOnClickListener;

    public ActivityCloudFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout (0), contentLayout (1) and tvContact (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityCloudFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvContact = (android.widget.TextView) bindings[2];
        this.tvContact.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; together with the activity bit it is tested by
                // the 0x3 mask in executeBindings.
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
        // Variable id 1 is the activity, the same id that setActivity reports through
        // notifyPropertyChanged; any other id is refused with false.
        if (1 == variableId) {
            setActivity((com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets the activity bit under the lock that executeBindings takes when it reads and
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Takes a snapshot of the flags and clears them under the lock, so a change made while
            // binding runs sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity activity = mActivity;
        // Stays null when the activity is null, so ClickListenerBinder then receives a null
        // listener for tvContact.
        OnClickListenerImpl androidViewViewOnClickListenerActivityClickCustomerServiceAEViewjavaLangObjectNull = null;

        // The 0x3 mask fires on either an activity change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Reuses the one OnClickListenerImpl, creating it on first use, and points it at
                // the current activity.
                if (activity != null) {
                    // read activity::clickCustomerService(v)
                    androidViewViewOnClickListenerActivityClickCustomerServiceAEViewjavaLangObjectNull = ((mActivityClickCustomerServiceAndroidViewViewOnClickListener == null) ? (mActivityClickCustomerServiceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickCustomerServiceAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 condition, so tvContact is updated every time the listener
            // is recomputed.
            ClickListenerBinder.setClickListener(this.tvContact, androidViewViewOnClickListenerActivityClickCustomerServiceAEViewjavaLangObjectNull);
        }
    }
    /**
     * Click listener held in a field so rebinding only swaps its target activity.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity value;
        public OnClickListenerImpl setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller ends up with no listener instead of
            // one whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's clickCustomerService.
            this.value.clickCustomerService(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
