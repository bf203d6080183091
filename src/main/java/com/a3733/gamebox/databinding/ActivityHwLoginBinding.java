/*
 * Declares the typed view handle for the activity_hw_login layout together with its static inflate
 * and bind entry points. The constructor takes twenty-one views after the library arguments and
 * keeps each in a final field, so a subclass must pass them in exactly that order. The two inflate
 * forms without a component argument, and the first bind form, fetch the default component. They
 * then forward to the forms that call the library with this layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.ClearEditText;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.PasswordEditText;

public abstract class ActivityHwLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnForgotPassword;
    @NonNull
    public final GetCodeButton btnGetCode;
    @NonNull
    public final Button btnLogin;
    /**
     * A plain CheckBox, while cbSavePassword below is an AppCompatCheckBox.
     */
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final AppCompatCheckBox cbSavePassword;
    /**
     * Typed as ClearEditText, unlike etCode, which is a plain EditText.
     */
    @NonNull
    public final ClearEditText etAccount;
    @NonNull
    public final EditText etCode;
    /**
     * Both password fields share the PasswordEditText type.
     */
    @NonNull
    public final PasswordEditText etPassword;
    @NonNull
    public final PasswordEditText etPasswordAgain;
    @NonNull
    public final ImageView ivAccount;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final LinearLayout llContent;
    /**
     * Typed as RelativeLayout, unlike the LinearLayout fields beside it.
     */
    @NonNull
    public final RelativeLayout llLoginAbout;
    @NonNull
    public final LinearLayout llPassWordAgain;
    @NonNull
    public final LinearLayout llVerificationCode;
    @NonNull
    public final TextView tvChangeMode;
    @NonNull
    public final TextView tvDeclaration;
    @NonNull
    public final TextView tvSmsLogin;
    @NonNull
    public final TextView tvTitle;
    /**
     * A plain View, so only generic View calls apply to it.
     */
    @NonNull
    public final View viewStatusBar;

    /**
     * The parameter order, not the field names, decides which view lands in which field.
     */
    public ActivityHwLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnForgotPassword, GetCodeButton btnGetCode, Button btnLogin, CheckBox cbCheck, AppCompatCheckBox cbSavePassword, ClearEditText etAccount, EditText etCode, PasswordEditText etPassword, PasswordEditText etPasswordAgain, ImageView ivAccount, ImageView ivBack, LinearLayout llAccount, LinearLayout llContent, RelativeLayout llLoginAbout, LinearLayout llPassWordAgain, LinearLayout llVerificationCode, TextView tvChangeMode, TextView tvDeclaration, TextView tvSmsLogin, TextView tvTitle, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.cbCheck = cbCheck;
        this.cbSavePassword = cbSavePassword;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.ivAccount = ivAccount;
        this.ivBack = ivBack;
        this.llAccount = llAccount;
        this.llContent = llContent;
        this.llLoginAbout = llLoginAbout;
        this.llPassWordAgain = llPassWordAgain;
        this.llVerificationCode = llVerificationCode;
        this.tvChangeMode = tvChangeMode;
        this.tvDeclaration = tvDeclaration;
        this.tvSmsLogin = tvSmsLogin;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public static ActivityHwLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, keeping the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHwLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHwLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHwLoginBinding>inflateInternal(inflater, R.layout.activity_hw_login, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityHwLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's parent and attach choice through together with the layout id.
        return ViewDataBinding.<ActivityHwLoginBinding>inflateInternal(inflater, R.layout.activity_hw_login, root, attachToRoot, component);
    }

    public static ActivityHwLoginBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_hw_login, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHwLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result for activity_hw_login is cast to this type before it is returned.
        return (ActivityHwLoginBinding)bind(component, view, R.layout.activity_hw_login);
    }
}
