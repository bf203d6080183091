/*
 * Shows a first-coupon prompt with a claim image and a close icon. Both actions post the
 * float_image_first_coupon_show event on RxBus, notify the optional listener and dismiss; claiming
 * also opens the coupon web page first. The constructor wires both actions once as throttled
 * RxView click streams.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;
import app.core.RxBus;

public class IndexFirstReceiveCouponDialog extends Dialog {

    @BindView(R.id.ivGetFirstReceiveCoupon)
    ImageView ivGetFirstReceiveCoupon;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    public Activity activity;
    /**
     * Read only when a click fires, so setOnActionListener may be called after construction; while
     * null, the callback is skipped.
     */
    public OnCouponActionListener actionListener;

    public IndexFirstReceiveCouponDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(activity, R.layout.dialog_first_receive_coupon, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        bindActions();
        setCanceledOnTouchOutside(false);
    }

    public final void bindActions() {
        // throttleFirst keeps the first tap and ignores any others for one second, so the coupon
        // page is not opened twice.
        RxView.clicks(ivGetFirstReceiveCoupon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the coupon URL without a toolbar; the third argument is handed to
                // WebViewActivity unchanged.
                WebViewActivity.startNoToolBar(activity, ApiEndpoints.ActivityUrls.firstCouponUrl(), -693193);
                RxBus.getDefault().post("float_image_first_coupon_show");
                if (actionListener != null) {
                    actionListener.onCouponAction();
                }
                dismiss();
            }
        });

        // Closing posts the same event and fires the same callback as claiming, just without the
        // web page, so listeners react the same way to either choice.
        RxView.clicks(ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                RxBus.getDefault().post("float_image_first_coupon_show");
                if (actionListener != null) {
                    actionListener.onCouponAction();
                }
                dismiss();
            }
        });
    }

    public void setOnActionListener(OnCouponActionListener listener) {
        actionListener = listener;
    }

    public interface OnCouponActionListener {
        void onCouponAction();
    }
}
