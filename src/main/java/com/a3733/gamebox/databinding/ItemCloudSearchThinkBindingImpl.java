/*
 * Binds one search-suggestion item: tvTitle shows the game's title, and the divider line is hidden
 * at position 0. The dirty flags are 0x1 for pos, 0x4 for game and 0x8 for a full rebind. The line
 * refreshes when a flag matches mask 0x9, and the title when one matches mask 0xc. setView only
 * stores its argument and never schedules a pass.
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

import com.a3733.gamebox.bean.BeanGame;

public class ItemCloudSearchThinkBindingImpl extends ItemCloudSearchThinkBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemCloudSearchThinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the line at 1 and tvTitle at 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCloudSearchThinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been collected into the array.
        this.line.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, so the first pass after construction sets both the line
                // and the title.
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
        // variable ids: 9 pos, 10 view, 8 game
        if (9 == variableId) {
            setPos((Integer) variable);
        }
        else if (10 == variableId) {
            setView((View) variable);
        }
        else if (8 == variableId) {
            setGame((BeanGame) variable);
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
            // OR-ing keeps a game change or full rebind that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        // No flag, notification or rebind follows, so setting only the view leaves the item
        // unchanged.
        this.mView = View;
    }
    @Override
    public void setGame(@Nullable BeanGame Game) {
        this.mGame = Game;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, so a new game refreshes the title but not the line.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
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
            // The flags are copied and reset together under the lock, so a setter called during
            // this pass triggers a new one instead of being lost.
            mDirtyFlags = 0;
        }
        Integer pos = mPos;
        String gameTitle = null;
        BeanGame game = mGame;
        int lineVisibility = 0;

        // Runs when pos changed (0x1) or a full rebind is due (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                boolean posIsZero = false;
                // read safeUnbox(pos) == 0
                posIsZero = ViewDataBinding.safeUnbox(pos) == 0;
            if((dirtyFlags & 0x9L) != 0) {
                if(posIsZero) {
                        // 0x20 and 0x10 mark the branch taken; they are not read later in this
                        // method.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(pos) == 0 ? 8 : 0
                lineVisibility = ((ViewDataBinding.safeUnbox(pos) == 0) ? (8) : (0));
        }
        // Runs on a game change (0x4) or a full rebind (0x8). A position change alone (0x1) skips
        // reading the title.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null game leaves gameTitle null, which clears tvTitle.
                if (game != null) {
                    // read game.title
                    gameTitle = game.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.line.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, gameTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pos
        flag 2 (0x4L): game
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(pos) != 0
        flag 5 (0x20L): safeUnbox(pos) == 0
    flag mapping end*/
}
