/*
 * Declares typed handles for the thirteen id-bearing views of the activity_up_collection_details
 * layout: two ShapeableImageViews, a LinearLayout, a TagGroup, a TabLayout, text views and a
 * ViewPager. It also provides static factories to inflate that layout or bind a tree that is
 * already inflated. The inflate calls without a component, and the one-argument bind, fetch
 * DataBindingUtil's default component and delegate to deprecated overloads, which call
 * ViewDataBinding with the layout id. The fields are set only by the constructor and are final.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityUpCollectionDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ShapeableImageView ivCollectionCover;

    @NonNull
    public final LinearLayout llCollectUser;

    @NonNull
    public final TagGroup mTagGroup;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvAllCollection;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvGameCount;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of the layout. A
     * caller must match each view to its parameter by type and name, because swapping two
     * TextViews would still compile and bind the wrong view.
     */
    public ActivityUpCollectionDetailsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ShapeableImageView ivAvatar,
        @NonNull ShapeableImageView ivCollectionCover, @NonNull LinearLayout llCollectUser,
        @NonNull TagGroup mTagGroup, @NonNull TabLayout tabLayout,
        @NonNull TextView tvAllCollection, @NonNull TextView tvContent,
        @NonNull TextView tvFocus, @NonNull TextView tvGameCount,
        @NonNull TextView tvHot, @NonNull TextView tvNickname,
        @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
        // This count tells the base class how many observable local fields to watch, and the Impl
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCollectionCover = ivCollectionCover;
        this.llCollectUser = llCollectUser;
        this.mTagGroup = mTagGroup;
        this.tabLayout = tabLayout;
        this.tvAllCollection = tvAllCollection;
        this.tvContent = tvContent;
        this.tvFocus = tvFocus;
        this.tvGameCount = tvGameCount;
        this.tvHot = tvHot;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityUpCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set, and the deprecated overload accepts
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not added to any view group.
        return ViewDataBinding.<ActivityUpCollectionDetailsBinding>inflateInternal(inflater, R.layout.activity_up_collection_details, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUpCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root, but the binding is still built from
        // the newly inflated views rather than from root.
        return ViewDataBinding.<ActivityUpCollectionDetailsBinding>inflateInternal(inflater, R.layout.activity_up_collection_details, root, attachToRoot, component);
    }

    public static ActivityUpCollectionDetailsBinding bind(@NonNull View view) {
        // Equivalent to the deprecated overload called with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpCollectionDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects the binding class the mapper builds, so the view must have been
        // inflated from this layout.
        return (ActivityUpCollectionDetailsBinding)bind(component, view, R.layout.activity_up_collection_details);
    }
}
