/*
 * Shows a coupon tip whose two buttons each write a false flag to AppPrefs and then close the
 * dialog. The close button clears the coupon-tips flag, and the no-tips button clears the default
 * flag. Each button's clicks are throttled to one per 500 ms. There is no listener, so any effect
 * reaches other code only through these stored preferences.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.AppPrefs;

public class TradeCouponTipDialog extends Dialog {

    @BindView(R.id.tvClose)
    RadiusTextView tvClose;
    @BindView(R.id.tvNoTips)
    TextView tvNoTips;

    public TradeCouponTipDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(context, R.layout.trade_dialog_coupon_tips, null);
        setContentView(inflate);

        ButterKnife.bind(this, inflate);

        RxView.clicks(tvClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The flag is stored before dismiss, so it is saved even when the dialog
                        // closes at once.
                        AppPrefs.getInstance().setXiaoHaoCouponTipsExit(false);
                        dismiss();
                    }
                });

        RxView.clicks(tvNoTips)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This button writes a different preference from the close button, so the
                        // two choices leave separate traces in AppPrefs.
                        AppPrefs.getInstance().setDefaultFlag(false);
                        dismiss();
                    }
                });

    }
}
