/*
 * Binds a cloud feedback DataBean to the item: the question goes into tvTitle, the answer into
 * tvContent, and the bean's selected flag decides whether tvContent is shown. setBean sets bit 0x2
 * and requests a rebind, and invalidateAll sets 0x4. executeBindings takes and clears the flags
 * under the lock, then rewrites the views only when either bit is set. setView stores its argument
 * without touching the flags.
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

import com.a3733.cwbgamebox.bean.BeanCloudFeedback;
import com.a3733.gamebox.R;

public class ItemCloudFeedbackBindingImpl extends ItemCloudFeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.ivUnfold, 4);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemCloudFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: root, tvTitle, tvContent, ivIcon and ivUnfold.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCloudFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the layout tags that mapBindings used to locate the two expression views.
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for everything. Together with the bean bit 0x2 it forms the 0x6
                // mask tested in executeBindings.
                mDirtyFlags = 0x4L;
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

    // variable id 10 is the view, variable id 2 the bean
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (10 == variableId) {
                setView((View) variable);
            }
            else if (2 == variableId) {
                setBean((BeanCloudFeedback.DataBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setView(@Nullable View view) {
        // No dirty bit is set here, so changing only the view does not refresh the layout.
        this.mView = view;
    }
    @Override
    public void setBean(@Nullable BeanCloudFeedback.DataBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // Marks the bean dirty. notifyPropertyChanged(2) then tells this binding's observers
            // that property 2 changed, before a rebind is requested.
            mDirtyFlags |= 0x2L;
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
            // Flags are copied and cleared under the lock, so a setBean that arrives during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanAnswer = null;
        String beanQustion = null;
        int viewVISIBLEViewGONE = 0;
        boolean beanIsSelected = false;
        BeanCloudFeedback.DataBean bean = mBean;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null bean, both texts stay null and selected stays false, so both text
                // views are cleared and tvContent is hidden.
                if (bean != null) {
                    beanAnswer = bean.getAnswer();
                    beanQustion = bean.getQustion();
                    beanIsSelected = bean.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanIsSelected) {
                        // These two bits only record which branch was taken in this pass; nothing
                        // reads them afterwards.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the answer is only shown while the item is selected
                viewVISIBLEViewGONE = ((beanIsSelected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setBean with a selected bean leaves dirtyFlags at 0x2. Since 0x2 & 0x6 is
            // non-zero, both texts are written and tvContent becomes VISIBLE.
            TextViewBindingAdapter.setText(this.tvContent, beanAnswer);
            this.tvContent.setVisibility(viewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvTitle, beanQustion);
        }
    }
}
