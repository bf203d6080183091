/*
 * Declares the view references and bindable variables for the view_cloud_try layout, plus static
 * factories that inflate or bind it. A caller gets an instance through inflate or bind, then
 * supplies a CloudOnHookActivity and a DataBean through the abstract setters. An implementing
 * class turns those into view updates, and the getters return whatever was last stored.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.gamebox.R;

public abstract class ViewCloudTryBinding extends ViewDataBinding {

    /**
     * Written by the setActivity implementation and read back by getActivity. It stays null until
     * set.
     */
    @Bindable
    public CloudOnHookActivity mActivity;

    /**
     * Written by the setBean implementation and returned by getBean. It stays null until set.
     */
    @Bindable
    public BeanCloudOnHook.DataBean mBean;
    @NonNull
    public final RecyclerView rvPeculiarity;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvPeculiarity;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTry;

    /**
     * _localFieldCount tells the base class how many observable fields the implementation will
     * register. Each view argument is stored as given.
     */
    public ViewCloudTryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPeculiarity, TextView tvCheck, TextView tvHint, TextView tvPeculiarity, TextView tvTitle, TextView tvTry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPeculiarity = rvPeculiarity;
        this.tvCheck = tvCheck;
        this.tvHint = tvHint;
        this.tvPeculiarity = tvPeculiarity;
        this.tvTitle = tvTitle;
        this.tvTry = tvTry;
    }

    /**
     * Left abstract so that the implementation can mark which parts of the layout need refreshing
     * before it requests a rebind.
     */
    public abstract void setActivity(@Nullable CloudOnHookActivity activity);

    public abstract void setBean(@Nullable BeanCloudOnHook.DataBean bean);

    @Nullable
    public CloudOnHookActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public BeanCloudOnHook.DataBean getBean() {
        return mBean;
    }

    @NonNull
    public static ViewCloudTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCloudTryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCloudTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ViewCloudTryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_try, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewCloudTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ViewCloudTryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_try, root, attachToRoot, _bindingComponent);
    }
    /**
     * Wraps a view already inflated from view_cloud_try instead of inflating a new one.
     */
    public static ViewCloudTryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCloudTryBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ViewCloudTryBinding)bind(_bindingComponent, view, R.layout.view_cloud_try);
    }
}
