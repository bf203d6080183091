/*
 * Declares the binding type for activity_second_classify and exposes 19 views of the layout as
 * public final fields. Among them are a DrawerLayout, a ViewPager with a TabLayout, two
 * RecyclerViews, a Guideline, and several TextViews and containers. The generated subclass looks
 * the views up once and passes them to the constructor, so the fields stay fixed for the life of
 * the binding. Static bind and inflate overloads fill in the default component where none is given
 * and pass the layout id to ViewDataBinding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySecondClassifyBinding extends ViewDataBinding {
    /**
     * Like every field below, this is set once in the constructor from the subclass's mapped views
     * and declared non-null, so it must stay in step with the ids in the layout.
     */
    @NonNull
    public final FrameLayout flShowDrawTip;
    @NonNull
    public final FrameLayout flTabLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RecyclerView leftRecyclerView;
    @NonNull
    public final LinearLayout llBottomLayout;
    /**
     * Mapped at index 1, the first slot after the root in the subclass's id map.
     */
    @NonNull
    public final DrawerLayout mDrawerLayout;
    /**
     * Exposed like any other view, although ConstraintLayout does not draw a Guideline.
     */
    @NonNull
    public final Guideline mGuideline;
    @NonNull
    public final RecyclerView rightRecyclerView;
    @NonNull
    public final ConstraintLayout slideLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout titleRoot;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDrawTitle;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View viewRvLine;
    @NonNull
    public final View viewTitleLine;

    /**
     * Shortest bind form, which supplies the default component and delegates.
     */
    public static ActivitySecondClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySecondClassifyBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the class by layout id, so the view must come from
        // activity_second_classify for this cast to match.
        return (ActivitySecondClassifyBinding)ViewDataBinding.bind(component, view, R.layout.activity_second_classify);
    }

    @NonNull
    public static ActivitySecondClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecondClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component; when attachToRoot is true, the layout is placed under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySecondClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySecondClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_second_classify, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySecondClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root comes back detached and its XML layout params are
        // not resolved against a parent.
        return (ActivitySecondClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_second_classify, null, false, component);
    }

    /**
     * Parameters arrive in alphabetical field order, not in mapping order, and the subclass
     * reorders its bindings array to fit. For example, flShowDrawTip comes from bindings[9].
     */
    public ActivitySecondClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flShowDrawTip, FrameLayout flTabLayout, ImageView ivBack, ImageView ivMore, RecyclerView leftRecyclerView, LinearLayout llBottomLayout, DrawerLayout mDrawerLayout, Guideline mGuideline, RecyclerView rightRecyclerView, ConstraintLayout slideLayout, TabLayout tabLayout, ConstraintLayout titleRoot, TextView tvConfirm, TextView tvDrawTitle, TextView tvReset, TextView tvTitle, ViewPager viewPager, View viewRvLine, View viewTitleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flShowDrawTip = flShowDrawTip;
        this.flTabLayout = flTabLayout;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.leftRecyclerView = leftRecyclerView;
        this.llBottomLayout = llBottomLayout;
        this.mDrawerLayout = mDrawerLayout;
        this.mGuideline = mGuideline;
        this.rightRecyclerView = rightRecyclerView;
        this.slideLayout = slideLayout;
        this.tabLayout = tabLayout;
        this.titleRoot = titleRoot;
        this.tvConfirm = tvConfirm;
        this.tvDrawTitle = tvDrawTitle;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.viewRvLine = viewRvLine;
        this.viewTitleLine = viewTitleLine;
    }
}
