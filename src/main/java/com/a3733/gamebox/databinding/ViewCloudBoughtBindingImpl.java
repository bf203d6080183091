/*
 * Keeps a cloud-device card in step with three inputs. A CloudBoughtView supplies an observable
 * clouding flag and thumb string, which drive visibility and an image. An EquipmentBean's title
 * fills tvEquipment. A CloudOnHookActivity's click handlers are wired to the buttons. Setters and
 * field-change callbacks only record bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads just the inputs whose bits are set, and
 * pushes the results to the views. The constructor ends with invalidateAll so that the first pass
 * fills every view.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import app.binding.ClickListenerBinder;
import app.binding.ImageLoadHelper;

public class ViewCloudBoughtBindingImpl extends ViewCloudBoughtBinding {

    /**
     * No other binding layouts are included in this one, so there are no nested bindings to drive.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to array slots 16 to 20 so that
     * mapBindings finds them by id rather than by binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vTopBg, 16);
        sViewsWithIds.put(R.id.tvTimeLimit, 17);
        sViewsWithIds.put(R.id.tvOnHook, 18);
        sViewsWithIds.put(R.id.vTopLine, 19);
        sViewsWithIds.put(R.id.llBottom, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These unnamed views, at binding slots 12, 14, 2 and 9, are only ever changed in visibility
     * by executeBindings.
     */
    @NonNull
    public final android.view.View mboundView12;
    @NonNull
    public final android.view.View mboundView14;
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.view.View mboundView9;
    // listeners
    public OnClickListenerImpl mactivityCheckClickListener;
    /**
     * Like the field above, these listener objects are created on the first pass that has an
     * activity and then reused. Each later pass only repoints them at the current activity through
     * setValue.
     */
    public OnClickListenerImpl1 mactivityCloudPlayClickListener;
    public OnClickListenerImpl5 mactivityEditNameClickListener;
    public OnClickListenerImpl2 mactivityRefreshClickListener;
    public OnClickListenerImpl3 mactivityRenewClickListener;
    public OnClickListenerImpl4 mactivityQuitOnHookClickListener;

    /**
     * mapBindings walks root and fills a 21-slot array: tagged views go to slots 0 to 15, and the
     * id-only views from sViewsWithIds go to slots 16 to 20.
     */
    public ViewCloudBoughtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ViewCloudBoughtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: clouding registers as field 0 and thumb
        // as field 1, matching onFieldChange. The views follow the superclass constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.a3733.cwbgamebox.widget.DrawableCenterTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.a3733.cwbgamebox.widget.DrawableCenterTextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.a3733.cwbgamebox.widget.DrawableCenterTextView) bindings[8]
            , (com.a3733.cwbgamebox.widget.DrawableCenterTextView) bindings[11]
            , (com.a3733.cwbgamebox.widget.DrawableCenterTextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Clears the tags that mapBindings used to find bound views, freeing the tag for app code.
        // The id-only views in slots 16 to 20 carry no such tag and are left alone.
        this.ivThumb.setTag(null);
        this.llEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCloudPlay.setTag(null);
        this.tvEnter.setTag(null);
        this.tvEquipment.setTag(null);
        this.tvExit.setTag(null);
        this.tvGameName.setTag(null);
        this.tvGameNameText.setTag(null);
        this.tvRefresh.setTag(null);
        this.tvRenew.setTag(null);
        this.tvSelectGame.setTag(null);
        // setRootTag ties root to this binding so that a later bind on the same root can return
        // it. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x40 is the full-invalidation bit and is part of every
        // mask tested in executeBindings, so it alone makes the next pass recompute and push every
        // value.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind defers executeBindings, normally to the next frame, so several setter
        // calls made together are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change is recorded but not yet applied. No child bindings are
        // included, so nothing else needs checking.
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
        // Ids 3, 2 and 1 match what each setter passes to notifyPropertyChanged, and 10 selects
        // view. Returning false tells the caller this layout has no variable with the given id.
        if (3 == variableId) {
            setCloudBoughtView((com.a3733.cwbgamebox.widget.CloudBoughtView) variable);
        }
        else if (10 == variableId) {
            setView((View) variable);
        }
        else if (2 == variableId) {
            setBean((com.a3733.cwbgamebox.bean.BeanCloudEquipment.EquipmentBean) variable);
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
    public void setCloudBoughtView(@Nullable com.a3733.cwbgamebox.widget.CloudBoughtView CloudBoughtView) {
        this.mCloudBoughtView = CloudBoughtView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View view) {
        // view is only stored. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mView = view;
    }
    @Override
    public void setBean(@Nullable com.a3733.cwbgamebox.bean.BeanCloudEquipment.EquipmentBean Bean) {
        // Bit 0x10 is tested only by the 0x50 checks, so a new bean refreshes tvEquipment's text
        // and nothing else.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity Activity) {
        // Bit 0x20 is tested only by the 0x60 checks, so a new activity repoints the listener
        // objects and reattaches them without touching text or visibility.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // clouding field and 1 for the thumb field. Any other slot returns false. A true result
        // lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCloudBoughtViewClouding((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCloudBoughtViewThumb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCloudBoughtViewClouding(androidx.databinding.ObservableField<java.lang.Boolean> CloudBoughtViewClouding, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports from set(). Only that
        // change marks bit 0x1, so clouding visibility is redone without reloading the image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCloudBoughtViewThumb(androidx.databinding.ObservableField<java.lang.String> CloudBoughtViewThumb, int fieldId) {
        // Follows the same rule for the thumb field, marking bit 0x2 so that only the image load
        // reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change recorded while this pass
        // runs sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CloudBoughtViewThumbGet = null;
        com.a3733.cwbgamebox.widget.CloudBoughtView cloudBoughtView = mCloudBoughtView;
        int vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE = 0;
        int vLlEmptyVIVISIBLECloudBoughtViewCloudingJavaLangObjectNullVISIBLEGONE = 0;
        boolean CloudBoughtViewCloudingGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> CloudBoughtViewClouding = null;
        androidx.databinding.ObservableField<java.lang.String> CloudBoughtViewThumb = null;
        java.lang.String beanTitle = null;
        com.a3733.cwbgamebox.bean.BeanCloudEquipment.EquipmentBean bean = mBean;
        com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity activity = mActivity;
        OnClickListenerImpl mactivityCheckClickListener = null;;
        OnClickListenerImpl1 mactivityCloudPlayClickListener = null;;
        OnClickListenerImpl5 mactivityEditNameClickListener = null;;
        OnClickListenerImpl2 mactivityRefreshClickListener = null;;
        OnClickListenerImpl3 mactivityRenewClickListener = null;;
        OnClickListenerImpl4 mactivityQuitOnHookClickListener = null;;

        // 0x47 covers every bit that affects the CloudBoughtView reads: full 0x40, view 0x4, thumb
        // 0x2 and clouding 0x1. The inner checks split it into the clouding part 0x45 and the
        // thumb part 0x46.
        if ((dirtyFlags & 0x47L) != 0) {
            long cloudingDirty = dirtyFlags & 0x45L;
            if (cloudingDirty != 0) {
                if (cloudBoughtView != null) {
                    // read cloudBoughtView.clouding
                    CloudBoughtViewClouding = cloudBoughtView.isClouding();
                }
                // Attaches a listener to this clouding observable under local field 0 and drops
                // any listener left on a previous one. With null, only the old listener is
                // removed.
                updateRegistration(0, CloudBoughtViewClouding);

                // read cloudBoughtView.clouding.get()
                CloudBoughtViewCloudingGet = androidx.databinding.ViewDataBinding.safeUnbox(CloudBoughtViewClouding != null ? CloudBoughtViewClouding.get() : null);
                // safeUnbox has already turned a null view, field or value into false. Example:
                // with cloudBoughtView null, the first visibility becomes GONE and the second
                // VISIBLE, so only llEmpty, mboundView9 and tvSelectGame show.
                if (cloudingDirty != 0) {
                    if (CloudBoughtViewCloudingGet) {
                        dirtyFlags |= 0x100L | 0x400L;
                    } else {
                        dirtyFlags |= 0x80L | 0x200L;
                    }
                }
                // read cloudBoughtView.clouding.get() ? View.VISIBLE : View.GONE
                vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE = CloudBoughtViewCloudingGet ? View.VISIBLE : View.GONE;
                // read !(cloudBoughtView.clouding.get()) ? View.VISIBLE : View.GONE
                vLlEmptyVIVISIBLECloudBoughtViewCloudingJavaLangObjectNullVISIBLEGONE = CloudBoughtViewCloudingGet ? View.GONE : View.VISIBLE;
            }
            // 0x46 is the full bit, the view bit or the thumb bit; each of them means the thumb
            // string must be read again.
            if ((dirtyFlags & 0x46L) != 0) {
                if (cloudBoughtView != null) {
                    // read cloudBoughtView.thumb
                    CloudBoughtViewThumb = cloudBoughtView.getThumb();
                }
                // Registers the thumb observable under local field 1, so its set() calls arrive in
                // onFieldChange as slot 1.
                updateRegistration(1, CloudBoughtViewThumb);

                // A null view or thumb field leaves the string null, and that null is still passed
                // on to the image load below.
                if (CloudBoughtViewThumb != null) {
                    // read cloudBoughtView.thumb.get()
                    CloudBoughtViewThumbGet = CloudBoughtViewThumb.get();
                }
            }
        }
        // 0x50 is the full bit or the bean bit. A null bean leaves beanTitle null, and that null
        // is still written to tvEquipment.
        if ((dirtyFlags & 0x50L) != 0) {



                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
        }
        // 0x60 is the full bit or the activity bit. With a null activity every listener local
        // stays null, so the views below receive null listeners.
        if ((dirtyFlags & 0x60L) != 0) {



                // Each listener object is built only when its field is null. setValue then stores
                // the activity and returns the same object for attaching.
                if (activity != null) {
                    // read activity::clickCheck
                    mactivityCheckClickListener = ((this.mactivityCheckClickListener == null) ? (this.mactivityCheckClickListener = new OnClickListenerImpl()) : this.mactivityCheckClickListener).setValue(activity);
                    // read activity::clickCloudPlay
                    mactivityCloudPlayClickListener = ((this.mactivityCloudPlayClickListener == null) ? (this.mactivityCloudPlayClickListener = new OnClickListenerImpl1()) : this.mactivityCloudPlayClickListener).setValue(activity);
                    // read activity::clickEditName
                    mactivityEditNameClickListener = ((this.mactivityEditNameClickListener == null) ? (this.mactivityEditNameClickListener = new OnClickListenerImpl5()) : this.mactivityEditNameClickListener).setValue(activity);
                    // read activity::clickRefresh
                    mactivityRefreshClickListener = ((this.mactivityRefreshClickListener == null) ? (this.mactivityRefreshClickListener = new OnClickListenerImpl2()) : this.mactivityRefreshClickListener).setValue(activity);
                    // read activity::clickRenew
                    mactivityRenewClickListener = ((this.mactivityRenewClickListener == null) ? (this.mactivityRenewClickListener = new OnClickListenerImpl3()) : this.mactivityRenewClickListener).setValue(activity);
                    // read activity::clickQuitOnHook
                    mactivityQuitOnHookClickListener = ((this.mactivityQuitOnHookClickListener == null) ? (this.mactivityQuitOnHookClickListener = new OnClickListenerImpl4()) : this.mactivityQuitOnHookClickListener).setValue(activity);
                }
        }
        // The string passed here is null whenever cloudBoughtView, its thumb field or that field's
        // value is null.
        if ((dirtyFlags & 0x46L) != 0) {
            ImageLoadHelper.loadImage(this.ivThumb, CloudBoughtViewThumbGet);
        }
        // The two values are always opposites. With clouding true, ivThumb, mboundView12,
        // mboundView14, mboundView2, tvCloudPlay, tvEnter, tvExit, tvGameName and tvGameNameText
        // show, while llEmpty, mboundView9 and tvSelectGame go GONE.
        if ((dirtyFlags & 0x45L) != 0) {
            this.ivThumb.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.llEmpty.setVisibility(vLlEmptyVIVISIBLECloudBoughtViewCloudingJavaLangObjectNullVISIBLEGONE);
            this.mboundView12.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.mboundView14.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.mboundView2.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.mboundView9.setVisibility(vLlEmptyVIVISIBLECloudBoughtViewCloudingJavaLangObjectNullVISIBLEGONE);
            this.tvCloudPlay.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.tvEnter.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.tvExit.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.tvGameName.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.tvGameNameText.setVisibility(vIVISIBLECloudBoughtViewCloudingJavaLangObjectNullViewGONEVISIBLEandroidVIVISIBLE);
            this.tvSelectGame.setVisibility(vLlEmptyVIVISIBLECloudBoughtViewCloudingJavaLangObjectNullVISIBLEGONE);
        }
        // Two pairs of views share one listener: llEmpty and tvSelectGame both call clickCheck,
        // and tvCloudPlay and tvEnter both call clickCloudPlay.
        if ((dirtyFlags & 0x60L) != 0) {
            ClickListenerBinder.setOnClick(this.llEmpty, mactivityCheckClickListener);
            ClickListenerBinder.setOnClick(this.tvCloudPlay, mactivityCloudPlayClickListener);
            ClickListenerBinder.setOnClick(this.tvEnter, mactivityCloudPlayClickListener);
            ClickListenerBinder.setOnClick(this.tvEquipment, mactivityEditNameClickListener);
            ClickListenerBinder.setOnClick(this.tvExit, mactivityQuitOnHookClickListener);
            ClickListenerBinder.setOnClick(this.tvRefresh, mactivityRefreshClickListener);
            ClickListenerBinder.setOnClick(this.tvRenew, mactivityRenewClickListener);
            ClickListenerBinder.setOnClick(this.tvSelectGame, mactivityCheckClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEquipment, beanTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each stub holds one activity and forwards onClick to one handler. setValue returns null
         * for a null activity, so the caller gets no listener instead of one with no target.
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
     * Forwards to clickCloudPlay and is attached to both tvCloudPlay and tvEnter.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl1 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickCloudPlay(view);
        }
    }
    /**
     * Forwards to clickRefresh and is attached to tvRefresh only.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl2 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickRefresh(view);
        }
    }
    /**
     * Forwards to clickRenew and is attached to tvRenew only.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl3 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickRenew(view);
        }
    }
    /**
     * Forwards to clickQuitOnHook and is attached to tvExit.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl4 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickQuitOnHook(view);
        }
    }
    /**
     * Forwards to clickEditName and is attached to tvEquipment, whose text comes from the bean
     * title.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl5 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickEditName(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cloudBoughtView.clouding
        flag 1 (0x2L): cloudBoughtView.thumb
        flag 2 (0x4L): cloudBoughtView
        flag 4 (0x10L): bean
        flag 5 (0x20L): activity
    flag mapping end*/
}
