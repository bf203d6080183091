/*
 * Asks the user to confirm cancelling a sale, using two buttons whose clicks are each throttled to
 * one per 500 ms. The cancel button only closes the dialog. The sure button reports confirm(true)
 * to the listener set through setUserCancelSell and then closes the dialog.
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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TradeCancelSellDialog extends Dialog {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;

    public CancelSellListener cancelSellListener;

    public TradeCancelSellDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(context, R.layout.trade_dialog_cancel_sell, null);
        setContentView(inflate);

        ButterKnife.bind(this, inflate);

        RxView.clicks(tvCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cancel path never calls the listener, so the caller hears nothing
                        // when the user backs out.
                        dismiss();
                    }
                });

        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The null check lets the dialog work without a listener. The dialog is
                        // dismissed either way, after the listener returns.
                        if(cancelSellListener != null){
                            cancelSellListener.confirm(true);
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Returns this for chaining. The field is read at click time, so it may be set at any point
     * before the user taps.
     */
    public TradeCancelSellDialog setUserCancelSell(CancelSellListener tool) {
        this.cancelSellListener = tool;
        return this;
    }

    /**
     * In the shown code, confirm is only ever called with true, and only from the sure button.
     */
    public interface CancelSellListener {
        void confirm(boolean cancel);
    }
}
