/*
 * Binds the view_cloud_try layout to a DataBean and a CloudOnHookActivity. The bean's text1 and
 * text2 fill the title and hint, and its text list is submitted to rvPeculiarity. The activity's
 * clickCheck and clickTryOrBought handlers go to tvCheck and tvTry. Setters only mark a dirty bit
 * and request a rebind; executeBindings takes and clears the bits under the lock and updates only
 * the views whose input changed. Because no observable fields are registered, views change only
 * through the two setters or invalidateAll.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import app.binding.RecyclerBindingAdapter;
import app.binding.ClickListenerBinder;

public class ViewCloudTryBindingImpl extends ViewCloudTryBinding {

    /**
     * No other binding layouts are included, so there are no nested bindings to drive.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tvPeculiarity has an id but no binding expression. It sits in slot 6, is found by id,
        // and is never updated here.
        sViewsWithIds.put(R.id.tvPeculiarity, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mactivityCheckClickListener;
    /**
     * Cached listener objects that are reused across passes and repointed at the current activity
     * through setValue.
     */
    public OnClickListenerImpl1 mactivityTryOrBoughtClickListener;

    public ViewCloudTryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slots 0 to 5 hold tagged views and slot 6 holds
        // tvPeculiarity.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewCloudTryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange has nothing to handle. The views
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find bound views. tvPeculiarity carries no such tag
        // and is skipped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPeculiarity.setTag(null);
        this.tvCheck.setTag(null);
        this.tvHint.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTry.setTag(null);
        // Ties root to this binding for later bind calls, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and is part of both masks, 0x5 and 0x6, so the
                // next pass recomputes every value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a recorded change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 match what setBean and setActivity pass to notifyPropertyChanged. Any other
        // id returns false.
        if (2 == variableId) {
            setBean((com.a3733.cwbgamebox.bean.BeanCloudOnHook.DataBean) variable);
        }
        else if (1 == variableId) {
            setActivity((com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.a3733.cwbgamebox.bean.BeanCloudOnHook.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x5 checks, so a new bean refreshes the texts and list
            // but not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x6 checks, so a new activity only reattaches click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so no field change ever applies here.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock lets a change made during this
        // pass set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanText2 = null;
        java.lang.String beanText1 = null;
        com.a3733.cwbgamebox.bean.BeanCloudOnHook.DataBean bean = mBean;
        java.util.List<com.a3733.cwbgamebox.bean.BeanCloudOnHook.Peculiarity> beanText = null;
        com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity activity = mActivity;
        OnClickListenerImpl mactivityCheckClickListener = null;;
        OnClickListenerImpl1 mactivityTryOrBoughtClickListener = null;;

        // 0x5 is the full bit or the bean bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves both strings and the list null, and those nulls are still
                // written to the views below.
                if (bean != null) {
                    // read bean.text2
                    beanText2 = bean.getText2();
                    // read bean.text1
                    beanText1 = bean.getText1();
                    // read bean.text
                    beanText = bean.getText();
                }
        }
        // 0x6 is the full bit or the activity bit. With a null activity both listeners stay null.
        if ((dirtyFlags & 0x6L) != 0) {



                // Each listener object is built only when its field is null. setValue returns it
                // pointed at the current activity.
                if (activity != null) {
                    // read activity::clickCheck
                    mactivityCheckClickListener = ((this.mactivityCheckClickListener == null) ? (this.mactivityCheckClickListener = new OnClickListenerImpl()) : this.mactivityCheckClickListener).setValue(activity);
                    // read activity::clickTryOrBought
                    mactivityTryOrBoughtClickListener = ((this.mactivityTryOrBoughtClickListener == null) ? (this.mactivityTryOrBoughtClickListener = new OnClickListenerImpl1()) : this.mactivityTryOrBoughtClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setBean(null), this pass passes a null list to rvPeculiarity and null
            // text to tvHint and tvTitle.
            RecyclerBindingAdapter.setSubmitList(this.rvPeculiarity, beanText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, beanText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanText1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener reaches both views whenever the activity is null.
            ClickListenerBinder.setOnClick(this.tvCheck, mactivityCheckClickListener);
            ClickListenerBinder.setOnClick(this.tvTry, mactivityTryOrBoughtClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds one activity for the clickCheck stub. setValue returns null for a null activity,
         * so no listener object is handed out with no target.
         */
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickCheck(view);
        }
    }
    /**
     * Forwards clicks on tvTry to the activity's clickTryOrBought.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl1 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickTryOrBought(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): activity
    flag mapping end*/
}
