/*
 * Gives typed access to the five id-bearing views of the activity_up_coupon_center layout: an
 * AppBarLayout, a CollapsingToolbarLayout, a RadioGroup, a Toolbar and a ViewPager. It also offers
 * static factories to inflate that layout or bind a tree that is already inflated. The factories
 * without a component fetch DataBindingUtil's default component and forward to deprecated
 * overloads, which pass R.layout.activity_up_coupon_center to ViewDataBinding. The fields are
 * filled only by the constructor and are never reassigned.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityUpCouponCenterBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout ctb;

    @NonNull
    public final RadioGroup mRadioGroup;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow alphabetical field order; because the fields are final, they keep the
     * views passed here for the life of the binding.
     */
    public ActivityUpCouponCenterBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AppBarLayout appBarLayout,
        @NonNull CollapsingToolbarLayout ctb, @NonNull RadioGroup mRadioGroup,
        @NonNull Toolbar mToolbar, @NonNull ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ctb = ctb;
        this.mRadioGroup = mRadioGroup;
        this.mToolbar = mToolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityUpCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false leaves it detached even
        // when root is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the overload with no parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the returned root is not added to any view group.
        return ViewDataBinding.<ActivityUpCouponCenterBinding>inflateInternal(inflater, R.layout.activity_up_coupon_center, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUpCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Even when attached, the binding is built from the newly inflated views rather than from
        // root itself.
        return ViewDataBinding.<ActivityUpCouponCenterBinding>inflateInternal(inflater, R.layout.activity_up_coupon_center, root, attachToRoot, component);
    }

    public static ActivityUpCouponCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpCouponCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, because the layout id tells the mapper which
        // binding class to build.
        return (ActivityUpCouponCenterBinding)bind(component, view, R.layout.activity_up_coupon_center);
    }
}
