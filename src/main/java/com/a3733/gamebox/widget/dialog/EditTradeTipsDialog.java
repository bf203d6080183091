/*
 * Offers two throttled choices, changing only the price or editing the whole trade, and reports
 * the tapped one as a boolean to an optional listener before closing. Each button has its own
 * RxView click stream that lets through the first click in each 500 ms window, so a quick double
 * tap yields a single onChoose call.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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

/**
 * 编辑交易提示
 */
public class EditTradeTipsDialog extends Dialog {

    @BindView(R.id.tvOnlyChangePrice)
    TextView tvOnlyChangePrice;
    @BindView(R.id.tvEditTrade)
    TextView tvEditTrade;

    /**
     * Public and may stay null; both click handlers check it.
     */
    public OnTradeTipChoiceListener listener;

    public EditTradeTipsDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = View.inflate(context, R.layout.trade_dialog_tips, null);
        setContentView(view);
        // Both fields must be bound before the RxView subscriptions below use them.
        ButterKnife.bind(this, view);

        RxView.clicks(tvOnlyChangePrice)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reports before dismissing; with no listener the tap only closes the
                        // dialog.
                        if (listener != null) {
                            // true stands for the price-only option.
                            listener.onChoose(true);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(tvEditTrade)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            // false stands for the full trade edit.
                            listener.onChoose(false);
                        }
                        dismiss();
                    }
                });
    }

    /**
     * This only sets the choice listener; it returns this for chaining.
     */
    public EditTradeTipsDialog setOnTradeTipChoiceListener(OnTradeTipChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTradeTipChoiceListener {
        void onChoose(boolean isOnlyChangePrice);
    }
}
