/*
 * Binds one screen-config item: tvName shows the bean's name, and the divider is hidden when the
 * position is 0. The dirty flags are 0x1 for pos, 0x4 for bean and 0x8 for a full rebind. The
 * divider refreshes when a flag matches mask 0x9, and the name when one matches mask 0xc. setView
 * only stores its argument, so changing the view alone never causes a binding pass.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig;

public class ItemCloudScreenConfigBindingImpl extends ItemCloudScreenConfigBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View divider;

    public ItemCloudScreenConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the divider at 1 and tvName at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCloudScreenConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0x9 and 0xc, so a full rebind refreshes the divider
                // and the name.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 9 pos, 10 view, 2 bean
        if (9 == variableId) {
            setPos((Integer) variable);
        }
        else if (10 == variableId) {
            setView((View) variable);
        }
        else if (2 == variableId) {
            setBean((BeanCloudScreenConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            // OR-ing keeps other pending flags, so a bean change that is already waiting still
            // gets bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        // No dirty flag, notification or rebind follows, and executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setBean(@Nullable BeanCloudScreenConfig Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, so a new bean refreshes the name but leaves the divider
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            // Taking and clearing the flags under the lock lets a setter called during this pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        Integer pos = mPos;
        String beanName = null;
        BeanCloudScreenConfig bean = mBean;
        int dividerVisibility = 0;

        // Runs when pos changed (0x1) or a full rebind is due (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                boolean posIsZero = false;
                // read safeUnbox(pos) == 0
                posIsZero = ViewDataBinding.safeUnbox(pos) == 0;
            if((dirtyFlags & 0x9L) != 0) {
                if(posIsZero) {
                        // 0x20 and 0x10 record which branch was taken; nothing later in this
                        // method reads them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(pos) == 0 ? 8 : 0
                dividerVisibility = ((ViewDataBinding.safeUnbox(pos) == 0) ? (8) : (0));
        }
        // Runs on a bean change (0x4) or a full rebind (0x8). A setPos alone (0x1) does not match,
        // so the name is not read again.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null bean leaves beanName null, which clears tvName.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvName, beanName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pos
        flag 2 (0x4L): bean
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(pos) != 0
        flag 5 (0x20L): safeUnbox(pos) == 0
    flag mapping end*/
}
