/*
 * Holds the five views of the activity_hw_forget_pwd_check_account layout as typed, non-null
 * fields and offers the static inflate and bind entry points for it. Every path ends in the
 * library's inflateInternal or bind call with that layout id. The default component is filled in
 * when the caller gives none.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityHwForgetPwdCheckAccountBinding extends ViewDataBinding {

    @NonNull
    public final Button btn;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewStatusBar;

    /**
     * The views come after the two library arguments in the order btn, etAccount, ivBack, tvTitle,
     * viewStatusBar. The subclass's casts must match this order.
     */
    public ActivityHwForgetPwdCheckAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn, EditText etAccount, ImageView ivBack, TextView tvTitle, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.etAccount = etAccount;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public static ActivityHwForgetPwdCheckAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHwForgetPwdCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, via the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHwForgetPwdCheckAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHwForgetPwdCheckAccountBinding>inflateInternal(inflater, R.layout.activity_hw_forget_pwd_check_account, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityHwForgetPwdCheckAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight to inflation along with this layout id.
        return ViewDataBinding.<ActivityHwForgetPwdCheckAccountBinding>inflateInternal(inflater, R.layout.activity_hw_forget_pwd_check_account, root, attachToRoot, component);
    }

    public static ActivityHwForgetPwdCheckAccountBinding bind(@NonNull View view) {
        // Binds an existing view from this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHwForgetPwdCheckAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type before it is returned.
        return (ActivityHwForgetPwdCheckAccountBinding)bind(component, view, R.layout.activity_hw_forget_pwd_check_account);
    }
}
