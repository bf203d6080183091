/*
 * Fills the cloud play screen's header from a bound game and wires its back control to the bound
 * activity. Setters store a variable, set bit 0x1 (activity) or 0x2 (game) and request a rebind;
 * invalidateAll sets 0x4, which every check includes. executeBindings takes and clears the bits,
 * then uses scratch bits 0x8 to 0x40 so it reads only the title that the subtitle test chose. No
 * observable fields are watched, so changes inside a game object show only after the game is set
 * again or the binding is invalidated.
 */
package com.a3733.gamebox.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

import app.binding.ClickListenerBinder;
import app.binding.ImageLoadHelper;

public class ActivityCloudPlayBindingImpl extends ActivityCloudPlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that need no expressions and are kept only as fields; the root and the four
     * bound views take slots 0 to 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clName, 5);
        sViewsWithIds.put(R.id.tvMsg, 6);
        sViewsWithIds.put(R.id.tvTip, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.llSdkView, 10);
        sViewsWithIds.put(R.id.sdkView, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl onBackClickListener;
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCloudPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, four bound views and seven views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityCloudPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (com.baidu.armvm.api.SdkView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.ivBack.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvSuffix.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only two ids are known here; any other id returns false and changes nothing.
        if (1 == variableId) {
            setActivity((com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity) variable);
        }
        else if (8 == variableId) {
            setGame((com.a3733.gamebox.bean.BeanGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 refreshes only the back click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setGame(@Nullable com.a3733.gamebox.bean.BeanGame Game) {
        this.mGame = Game;
        synchronized(this) {
            // Bit 0x2 reloads the icon, the name and the subtitle.
            mDirtyFlags |= 0x2L;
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
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass schedules another pass.
            mDirtyFlags = 0;
        }
        CloudPlayActivity activity = mActivity;
        BeanGame game = mGame;
        OnClickListenerImpl activityClickBackgroundLoading = null;
        java.lang.String gameTitle = null;
        java.lang.String gameSubtitle = null;
        java.lang.String gameMainTitle = null;
        java.lang.String gameTitlepic = null;
        java.lang.String gameSubtitleIsEmptyGameTitleGameMainTitle = null;
        int gameSubtitleAndroidViewViewGONEViewVISIBLE = 0;
        boolean androidTextTextUtilsIsEmptyGameSubtitle = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // With no activity the listener stays null, and null is passed as ivBack's click
            // handler.
            if (activity != null) {
                // read activity::clickBackgroundLoading
                if (onBackClickListener == null) {
                    onBackClickListener = new OnClickListenerImpl();
                }
                activityClickBackgroundLoading = onBackClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (game != null) {
                // read game.subtitle
                gameSubtitle = game.getSubtitle();
                // read game.titlepic
                gameTitlepic = game.getTitlepic();
            }
                // read android.text.TextUtils.isEmpty(game.subtitle)
                androidTextTextUtilsIsEmptyGameSubtitle = TextUtils.isEmpty(gameSubtitle);
                // TextUtils.isEmpty is true for null or empty, so a null game also lands here.
                // Bits 0x10 and 0x40 mark an empty subtitle, and 0x8 and 0x20 mark a present one;
                // 0x8 and 0x10 decide which title is read below.
                if(androidTextTextUtilsIsEmptyGameSubtitle) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            // read android.text.TextUtils.isEmpty(game.subtitle) ? View.GONE : View.VISIBLE
            gameSubtitleAndroidViewViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyGameSubtitle) ? (View.GONE) : (View.VISIBLE));
        }
        // The main title is read only when a subtitle exists.
        if ((dirtyFlags & 0x8L) != 0) {

            if (game != null) {
                // read game.mainTitle
                gameMainTitle = game.getMainTitle();
            }
        }
        // The plain title is read only when the subtitle is empty or the game is null.
        if ((dirtyFlags & 0x10L) != 0) {

            if (game != null) {
                // read game.title
                gameTitle = game.getTitle();
            }
        }
        // Example: subtitle "" gives tvName the game's title and hides tvSuffix; subtitle "Lite"
        // gives tvName the main title and shows "Lite" in a visible tvSuffix.
        if ((dirtyFlags & 0x6L) != 0) {

            // read android.text.TextUtils.isEmpty(game.subtitle) ? game.title : game.mainTitle
            gameSubtitleIsEmptyGameTitleGameMainTitle = ((androidTextTextUtilsIsEmptyGameSubtitle) ? (gameTitle) : (gameMainTitle));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            ClickListenerBinder.setOnClickListener(this.ivBack, activityClickBackgroundLoading);
        }
        // The icon and all texts are set together even when only one input changed, because they
        // share the 0x6 mask; a null game passes a null picture string and null texts.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            ImageLoadHelper.loadImage(this.ivIcon, gameTitlepic, 26.0F);
            TextViewBindingAdapter.setText(this.tvName, gameSubtitleIsEmptyGameTitleGameMainTitle);
            TextViewBindingAdapter.setText(this.tvSuffix, gameSubtitle);
            this.tvSuffix.setVisibility(gameSubtitleAndroidViewViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity value;
        public OnClickListenerImpl setValue(com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity value) {
            this.value = value;
            // Returns null for a null activity, so no listener without a target is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Clicking ivBack calls the activity's clickBackgroundLoading with the clicked view.
            this.value.clickBackgroundLoading(arg0);
        }
    }
}
