/*
 * Shows a full-width home advertisement image taken from HomeConfig. Tapping the image opens its
 * jump link in a web page without a toolbar; tapping close dismisses. ButterKnife.bind in the
 * constructor attaches both click handlers through HomeAdDialog_ViewBinding.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;

import app.image.ImageLoader;

import app.user.HomeConfig;

import app.util2.ToastUtil;
import app.util2.ClickGuard;

public class HomeAdDialog extends Dialog {

    @BindView(R.id.image)
    ImageView image;

    public Activity activity;

    public HomeAdDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_home_ad, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        // Window attributes are applied after setContentView so the dialog spans the screen width
        // and sits centered.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;// 设置重力
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Without an ad config the image is left unloaded; 0 is passed as the placeholder
        // argument.
        if (HomeConfig.getInstance().getHomeAdConfig() != null)
            ImageLoader.loadWithPlaceholder(this.activity, HomeConfig.getInstance().getHomeAdConfig().getSend_first_charge_big(), image, 0);
    }

    @OnClick({R.id.iv_close, R.id.image})
    public void onClick(View view) {
        // ClickGuard drops rapid repeat taps, on top of the debouncing already done in the view
        // binding.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.image:
                // With no jump link the user sees a toast and the dialog still closes.
                if (TextUtils.isEmpty(HomeConfig.getInstance().getAdJumpUrl())) {
                    ToastUtil.showToast(activity, "未获取跳转链接");
                    dismiss();
                    return;
                }
                // The dialog is dismissed before the web page starts, so it is already gone when
                // the user comes back.
                dismiss();
                WebViewActivity.startNoToolBar(activity, HomeConfig.getInstance().getAdJumpUrl());
                break;
        }
    }
}
