/*
 * Keeps the cloud on-hook screen's views in step with its bound equipment, data and activity. Each
 * setter stores its value, sets a dirty bit and requests a rebind, and executeBindings later reads
 * and clears the bits so it updates only the affected views. Bit 0x1 follows the activity's
 * haveEquipment observable, 0x2 follows equipment, 0x4 follows data, 0x10 follows activity, and
 * 0x20 forces a full refresh; higher bits are scratch flags set inside executeBindings to choose
 * which values to read. Clicks go through two reusable listener objects that forward to the
 * activity.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.cwbgamebox.widget.CloudBoughtView;
import com.a3733.cwbgamebox.widget.CloudTryView;
import com.a3733.gamebox.R;

import app.binding.ClickListenerBinder;

public class ActivityCloudOnHookBindingImpl extends ActivityCloudOnHookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to their slots 6 to 9 in the bindings
     * array; the lower slots hold the root and the views with expressions, which the constructor
     * untags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iToolbar, 6);
        sViewsWithIds.put(R.id.tvPurchased, 7);
        sViewsWithIds.put(R.id.rlContent, 8);
        sViewsWithIds.put(R.id.emptyView, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl1 onBuyClickListener;
    /**
     * Both listener objects are created the first time they are needed in executeBindings and then
     * reused, with only their target activity swapped.
     */
    public OnClickListenerImpl onSelectEquipmentClickListener;
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCloudOnHookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the library to walk the inflated tree into a 10-slot array, using the id table for
        // views without expressions and no included layouts, then hands off to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCloudOnHookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single haveEquipment field
        // handled in onFieldChange; the casts fix which slot becomes which view field, so the slot
        // numbers must agree with sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 1
            , (com.a3733.cwbgamebox.widget.CloudBoughtView) bindings[4]
            , (cn.melsavio.libraries.widget.HMEmptyLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.a3733.cwbgamebox.widget.CloudTryView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the library used to locate the bound views.
        this.boughtView.setTag(null);
        this.llBought.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tryView.setTag(null);
        this.tvPurchase.setTag(null);
        this.tvSelectEquipment.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single full-refresh bit, so the first
        // executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x20 is in every mask executeBindings tests
                // and other bits would add nothing.
                mDirtyFlags = 0x20L;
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
        // Routes a variable id to its typed setter; an unknown id changes nothing and returns
        // false, so the caller knows this layout has no such variable.
        if (6 == variableId) {
            setEquipment((BeanCloudEquipment.EquipmentBean) variable);
        }
        else if (4 == variableId) {
            setData((BeanCloudOnHook.DataBean) variable);
        }
        else if (10 == variableId) {
            setView((android.view.View) variable);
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
    public void setEquipment(@Nullable BeanCloudEquipment.EquipmentBean Equipment) {
        this.mEquipment = Equipment;
        synchronized(this) {
            // Bit 0x2 re-runs only the equipment title and the bought view update, not the
            // visibilities or the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable BeanCloudOnHook.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 triggers only the try view's data update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference: no dirty bit or rebind follows, and executeBindings never
        // reads it.
        this.mView = View;
    }
    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 refreshes both click listeners and re-reads the activity's haveEquipment
            // field, and with it the three visibilities.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; local field 0 is the haveEquipment field
        // registered in executeBindings, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onHaveEquipmentChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onHaveEquipmentChanged(androidx.databinding.ObservableField<java.lang.Boolean> ObservableHaveEquipment, int fieldId) {
        // ObservableField reports fieldId 0 when its value is set; returning true asks for a
        // rebind, which sees bit 0x1 and recomputes the visibilities.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BeanCloudEquipment.EquipmentBean equipment = this.mEquipment;
        BeanCloudOnHook.DataBean data = this.mData;
        CloudOnHookActivity activity = this.mActivity;
        boolean equipmentIsNull = false;
        OnClickListenerImpl activityClickSelectEquipment = null;
        OnClickListenerImpl1 activityClickBuy = null;
        ObservableField<Boolean> activityHaveEquipment = null;
        boolean haveEquipment = false;
        int haveEquipmentViewVISIBLEViewGONE = 0;
        int haveEquipmentViewGONEViewVISIBLE = 0;
        java.lang.String equipmentTitle = null;
        java.lang.String equipmentIsNullNullEquipmentTitle = null;

        // Bits 0x800 and 0x400 record whether equipment is null, so the title below is read only
        // for a non-null equipment.
        if ((dirtyFlags & 0x22L) != 0) {

                    // read equipment == null
                    equipmentIsNull = equipment == null;
                if(equipmentIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The listeners depend only on the activity, so a change to haveEquipment alone (bit
            // 0x1) skips this block; with a null activity both listeners stay null.
            if ((dirtyFlags & 0x30L) != 0 && activity != null) {
                // read activity::clickSelectEquipment
                if (onSelectEquipmentClickListener == null) {
                    onSelectEquipmentClickListener = new OnClickListenerImpl();
                }
                activityClickSelectEquipment = onSelectEquipmentClickListener.setValue(activity);
                // read activity::clickBuy
                if (onBuyClickListener == null) {
                    onBuyClickListener = new OnClickListenerImpl1();
                }
                activityClickBuy = onBuyClickListener.setValue(activity);
            }
            if (activity != null) {
                // read activity.haveEquipment
                activityHaveEquipment = activity.isHaveEquipment();
            }
            // Registering, even with a null field, detaches from any earlier activity's field and
            // attaches to the current one, so bit 0x1 follows the activity now bound.
            updateRegistration(0, activityHaveEquipment);
            // read androidx.databinding.ViewDataBinding.safeUnbox(activity.haveEquipment.get())
            haveEquipment = ViewDataBinding.safeUnbox(activityHaveEquipment != null ? activityHaveEquipment.get() : null);
            if(haveEquipment) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            // read haveEquipment ? View.VISIBLE : View.GONE
            haveEquipmentViewVISIBLEViewGONE = ((haveEquipment) ? (View.VISIBLE) : (View.GONE));
            // read haveEquipment ? View.GONE : View.VISIBLE
            haveEquipmentViewGONEViewVISIBLE = ((haveEquipment) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x400L) != 0) {

            if (equipment != null) {
                // read equipment.title
                equipmentTitle = equipment.getTitle();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // read equipment == null ? null : equipment.title
            equipmentIsNullNullEquipmentTitle = ((equipmentIsNull) ? (null) : (equipmentTitle));
        }

        // The bought view always receives the current equipment, including null.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            CloudBoughtView.BindingAdapters.setBoughtData(this.boughtView, equipment);
            TextViewBindingAdapter.setText(this.tvSelectEquipment, equipmentIsNullNullEquipmentTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.boughtView.setVisibility(haveEquipmentViewVISIBLEViewGONE);
            this.llBought.setVisibility(haveEquipmentViewVISIBLEViewGONE);
            this.tryView.setVisibility(haveEquipmentViewGONEViewVISIBLE);
        }
        // A data change reaches only the try view's content; whether the try view is visible is
        // still decided by haveEquipment above.
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            CloudTryView.BindingAdapters.setTryData(this.tryView, data);
        }
        // Both click targets are rebound together whenever the activity changes; they receive null
        // listeners when no activity is bound.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            ClickListenerBinder.setOnClickListener(this.tvPurchase, activityClickBuy);
            ClickListenerBinder.setOnClickListener(this.tvSelectEquipment, activityClickSelectEquipment);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings pass no listener rather than
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the activity captured by the last setValue.
            this.value.clickSelectEquipment(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value;
        public OnClickListenerImpl1 setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.clickBuy(arg0);
        }
    }
}
