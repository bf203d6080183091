/*
 * Declares the typed handle to the views of the activity_gift_648 layout and the static ways to
 * obtain one. Each inflate overload ends in inflateInternal with that layout id. Each bind
 * overload hands an existing view to the library with the same id. The concrete subclass that
 * fills the ten view fields therefore comes from the library, not from a direct constructor call.
 * The overloads without a component argument look up the default component first and then forward.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.VerticalScrollTextView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.WrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityGift648Binding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fl;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final ImageView ivTopBg;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llUserGift;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final WrapContentHeightViewPager viewPager;
    @NonNull
    public final VerticalScrollTextView vst;

    /**
     * Stores the ten views exactly as the subclass passes them. The parameter order is the
     * contract the subclass's casts of its slot array must follow, and _localFieldCount is handed
     * to the library untouched.
     */
    public ActivityGift648Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fl, ImageView ivMask, ImageView ivTopBg, LinearLayout llBottom, LinearLayout llContent, LinearLayout llUserGift, TabLayout tabLayout, TextView tvNumber, WrapContentHeightViewPager viewPager, VerticalScrollTextView vst) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
        this.ivMask = ivMask;
        this.ivTopBg = ivTopBg;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llUserGift = llUserGift;
        this.tabLayout = tabLayout;
        this.tvNumber = tvNumber;
        this.viewPager = viewPager;
        this.vst = vst;
    }

    @NonNull
    public static ActivityGift648Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so callers never supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGift648Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the layout is inflated detached, and the root's XML layout params
        // are not resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGift648Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as inflating into a null parent without attaching, with the caller's component.
        return ViewDataBinding.<ActivityGift648Binding>inflateInternal(inflater, R.layout.activity_gift_648, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGift648Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<ActivityGift648Binding>inflateInternal(inflater, R.layout.activity_gift_648, root, attachToRoot, component);
    }

    public static ActivityGift648Binding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from activity_gift_648, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGift648Binding bind(@NonNull View view, @Nullable Object component) {
        // The library result for this layout id is cast to this type before it is returned.
        return (ActivityGift648Binding)bind(component, view, R.layout.activity_gift_648);
    }
}
