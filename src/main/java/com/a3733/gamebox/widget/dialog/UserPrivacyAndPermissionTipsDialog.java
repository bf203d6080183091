/*
 * Non-cancelable consent dialog that shows privacy terms and a checkbox linking to the user
 * agreement and privacy policy. The constructor makes the bars translucent, binds the layout,
 * picks background, logo and text for the app variant, then wires the two buttons. Agree needs the
 * checkbox ticked whenever it is visible. It then stores that the tips are no longer to be shown,
 * reports true and closes. Disagree reports false and closes without touching the stored flag.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.user.HomeConfig;
import app.user.AppPrefs;

import app.util2.ToastUtil;
import app.util.ChannelVisibility;

public class UserPrivacyAndPermissionTipsDialog extends Dialog {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvDisAgree)
    TextView tvDisAgree;

    public Activity activity;
    /**
     * Set through setOnPrivacyChoose and may stay null, in which case the buttons just close the
     * dialog.
     */
    public OnPrivacyChooseListener mListener;

    public UserPrivacyAndPermissionTipsDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTranslucentBars();

        View contentView = View.inflate(activity, R.layout.dialog_privacy_permission_tips, null);
        setContentView(contentView);
        // With cancel disabled, the agree and disagree handlers are the only way out of the
        // dialog.
        setCancelable(false);
        ButterKnife.bind(this, contentView);

        bindContent(activity);
        bindActions();
    }

    public final void bindActions() {
        RxView.clicks(tvAgree)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A hidden checkbox, as on CPS channels, lets agree pass with no tick.
                        if (cbCheck.getVisibility() == View.VISIBLE && !cbCheck.isChecked()) {
                            ToastUtil.showToast(activity, "请您先阅读《用户协议》和《隐私协议》");
                            return;
                        }

                        // The preference is written only on agreement, never on refusal.
                        AppPrefs.getInstance().setShowPrivacyAndPermissionTips(false);
                        if (mListener != null) {
                            mListener.onChoose(true);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(tvDisAgree).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null) {
                    mListener.onChoose(false);
                }

                dismiss();
            }
        });

    }

    public final void bindContent(Activity activity) {
        // The compliant variant gets an image background and a visible logo. Other variants get a
        // plain rounded background without a logo.
        if (HomeConfig.getInstance().isCompliantVariant()) {
            rootLayout.setBackgroundResource(R.mipmap.ic_3733_bg_white);
            rootLayout.requestLayout();

            ivLogo.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_white_normal_radius);
            rootLayout.requestLayout();

            ivLogo.setVisibility(View.GONE);
        }
        // The resource text is kept only for the compliant variant, which appends the numbered
        // terms. Other variants replace it with their own welcome line.
        String tips = activity.getString(R.string.welcome_title);

        if (HomeConfig.getInstance().isCompliantVariant()) {
            tips += "<br>1、为了更好提供游戏推荐和游戏内容浏览、发布评论、用户注册、购买SVIP等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息（设备、账号信息、实名认证信息等相关信息）；" +
                    "<br>2、未经授权，我们不会与第三方共享或对外提供您的信息；" +
                    "<br>3、您可以访问、更正、删除您的个人信息，我们也提供注销和更正方式。";
        } else {
            // Both branches set the same text. The only difference is that CPS channels hide the
            // consent checkbox.
            if (ChannelVisibility.isCpsChannel(this.activity)) {
                // these channels show the tips without the consent checkbox
                cbCheck.setVisibility(View.GONE);
                tips = "欢迎来到游戏平台：<br>" +
                        "1、为了更好提供游戏推荐和游戏内容浏览、发布评论、用户注册、购买SVIP等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息（设备、账号信息、实名认证信息等相关信息）；" +
                        "<br>" +
                        "2、未经授权，我们不会与第三方共享或对外提供您的信息；" +
                        "<br>" +
                        "3、您可以访问、更正、删除您的个人信息，我们也提供注销和更正方式。";
            } else {
                tips = "欢迎来到游戏平台：<br>" +
                        "1、为了更好提供游戏推荐和游戏内容浏览、发布评论、用户注册、购买SVIP等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息（设备、账号信息、实名认证信息等相关信息）；" +
                        "<br>" +
                        "2、未经授权，我们不会与第三方共享或对外提供您的信息；" +
                        "<br>" +
                        "3、您可以访问、更正、删除您的个人信息，我们也提供注销和更正方式。";
            }
        }
        // The text is HTML, so each <br> becomes a line break.
        tvContent.setText(Html.fromHtml(tips));

        String agreeTips = "<b>已阅读并同意<a href=%s>《用户协议》</a>、<a href=%s>《隐私协议》</a></b>";
        // The two %s slots are filled in order: agreement URL first, then privacy URL.
        agreeTips = String.format(agreeTips, ApiEndpoints.HelpPages.agreementUrl(),
                ApiEndpoints.HelpPages.privacyUrl());
        cbCheck.setText(Html.fromHtml(agreeTips));
        // Turns the anchors in the checkbox label into clickable spans drawn in the given ARGB
        // colour, which route to the listener below.
        URLSpanUtil.process(cbCheck, 0xFF57A0FA, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                // Flips the checkbox as part of the link tap, then opens the linked page full
                // screen without a status bar.
                cbCheck.setChecked(!cbCheck.isChecked());
                WebViewActivity.startNoStatusBar(getContext(), url);
            }
        });
    }

    public final void setTranslucentBars() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Called before setContentView in the constructor, so both flags are set before the layout
        // is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Returns the dialog so the listener can be set in the same expression that creates it.
     */
    public UserPrivacyAndPermissionTipsDialog setOnPrivacyChoose(OnPrivacyChooseListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnPrivacyChooseListener {
        void onChoose(boolean isAgree);
    }
}
