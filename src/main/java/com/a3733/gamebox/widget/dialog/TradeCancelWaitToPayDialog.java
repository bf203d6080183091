/*
 * Confirms whether to cancel an order that is waiting for payment. Both buttons report to the same
 * listener and then dismiss the dialog. The caller tells the buttons apart only by the boolean
 * flag passed to the listener: true from tvCancelPay and false from tvSurePay. Each button's
 * clicks are throttled to one per 500 ms.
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

public class TradeCancelWaitToPayDialog extends Dialog {

    @BindView(R.id.tvCancelPay)
    TextView tvCancelPay;
    @BindView(R.id.tvSurePay)
    TextView tvSurePay;

    public CancelWaitToPayListener cancelWaitToPayListener;

    public TradeCancelWaitToPayDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(context, R.layout.trade_dialog_cancel_wait_to_pay, null);
        setContentView(inflate);

        ButterKnife.bind(this, inflate);

        RxView.clicks(tvCancelPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // true marks the cancel-pay button. If no listener is set, the dialog just
                        // closes.
                        if(cancelWaitToPayListener != null){
                            cancelWaitToPayListener.confirm(true);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(tvSurePay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // false marks the sure-pay button. The dialog is dismissed after the
                        // listener returns, not before.
                        if(cancelWaitToPayListener != null){
                            cancelWaitToPayListener.confirm(false);
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Returns this for chaining. The listener is looked up when a button is clicked.
     */
    public TradeCancelWaitToPayDialog setUserCancelWaitToPay(CancelWaitToPayListener listener) {
        this.cancelWaitToPayListener = listener;
        return this;
    }

    /**
     * confirm is true when tvCancelPay was clicked and false when tvSurePay was clicked.
     */
    public interface CancelWaitToPayListener {
        void confirm(boolean confirm);
    }
}
