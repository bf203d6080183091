/*
 * Keeps one text view in step with a QuestionBean. setBean records the bean, sets dirty flag 0x1
 * and asks for a rebind, and executeBindings later copies the title into the view. Two flags share
 * mDirtyFlags: 0x1 for the bean and 0x2 for a full rebind. All access to it is synchronized on the
 * binding. The layout gives no view an id, so its only bound view is found by its tag.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * The row shows the question's title: the text view in slot 1 (tag binding_1) is bound to
 * bean.getTitle(), so a null bean clears it.
 */
public class ItemMyItBoBindingImpl extends ItemMyItBoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is reached by id. mapBindings finds the root and the tagged text
        // view, which is why it is given 2 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemMyItBoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemMyItBoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root's layout tag does not stay on the view after binding.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding_1 tag after mapping so that the text view's tag is free for other
        // code.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) makes executeBindings set the text even if setBean was never
                // called, which shows an empty title.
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
        // Id 2 is the same id that setBean passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller that the variable is not part of this layout.
        if (2 == variableId) {
            setBean((com.a3733.gamebox.bean.JBeanIndexExtra.QuestionBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.a3733.gamebox.bean.JBeanIndexExtra.QuestionBean bean) {
        // The bean is stored before the flag is set, so the next executeBindings reads this bean.
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setBean that arrives while the text
        // is being set marks a new flag and triggers another pass, so that bean is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.a3733.gamebox.bean.JBeanIndexExtra.QuestionBean bean = mBean;
        String beanTitle = null;
        // 0x3: the bean changed or a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after construction the flags are 0x2, and a setBean makes them 0x3. The
            // mask matches, and if the bean is null, beanTitle stays null and the text is cleared.
            if (bean != null) {
                beanTitle = bean.getTitle();
            }
            // Runs only inside the dirty check, so a rebind with neither flag set leaves the text
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
