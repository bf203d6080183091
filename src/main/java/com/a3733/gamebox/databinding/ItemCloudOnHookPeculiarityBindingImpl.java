/*
 * Copies a Peculiarity bean onto the item: text1 goes to the title, text2 to the description, and
 * the icon is loaded from icon_url. setBean sets flag 0x1 and requests a rebind. executeBindings
 * later takes and clears the flags under the lock, and refreshes all three views when either the
 * bean flag or the full-rebind flag 0x2 is set. A null bean clears both texts.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.a3733.cwbgamebox.bean.BeanCloudOnHook;

import app.binding.ImageLoadHelper;

public class ItemCloudOnHookPeculiarityBindingImpl extends ItemCloudOnHookPeculiarityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemCloudOnHookPeculiarityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the title at 2 and the description at 3. The
        // casts in the next constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCloudOnHookPeculiarityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been collected into the array.
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, separate from the bean flag 0x1, so either one
                // matches the 0x3 mask in executeBindings.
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
        // variable id 2: bean
        if (2 == variableId) {
            setBean((BeanCloudOnHook.Peculiarity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable BeanCloudOnHook.Peculiarity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps a full-rebind flag that may already be pending.
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and reset together under the lock, so a setBean arriving during
            // this pass sets a fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanText1 = null;
        String beanText2 = null;
        String beanIcon_url = null;
        BeanCloudOnHook.Peculiarity bean = mBean;

        // 0x3 is the bean flag plus the full-rebind flag. Right after construction the flags are
        // 0x2, and 0x2 & 0x3 = 2, so the first pass reads the bean and sets every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all three values stay null: both texts are set to null and
                // loadImage receives a null URL.
                if (bean != null) {
                    // read bean.text1
                    beanText1 = bean.getText1();
                    // read bean.text2
                    beanText2 = bean.getText2();
                    // read bean.icon_url
                    beanIcon_url = bean.getIcon_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoadHelper.loadImage(this.ivIcon, beanIcon_url);
            TextViewBindingAdapter.setText(this.tvDesc, beanText2);
            TextViewBindingAdapter.setText(this.tvTitle, beanText1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
