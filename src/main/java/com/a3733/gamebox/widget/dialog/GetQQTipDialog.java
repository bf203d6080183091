/*
 * Shows a tip layout with one button that reports the tap to an optional listener and then closes
 * the dialog. The setters return the dialog, so calls can be chained, for example
 * setButtonText(text).setOnButtonClickListener(l).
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

public class GetQQTipDialog extends Dialog {

    @BindView(R.id.btnClose)
    TextView btnClose;

    public GetQQTipDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = View.inflate(context, R.layout.dialog_get_qq_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The listener is read at tap time, and taps within 500 ms of the first are dropped.
        RxView.clicks(btnClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            // The button itself is passed, so the handler can read its text or
                            // other state.
                            listener.onButtonClick(btnClose);
                        }
                        dismiss();
                    }
                });
    }

    public ButtonClickListener listener;

    public interface ButtonClickListener {
        void onButtonClick(View button);
    }

    public GetQQTipDialog setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public GetQQTipDialog setButtonText(String text) {
        // btnClose is bound in the constructor, so this works right after construction, before
        // show.
        btnClose.setText(text);
        return this;
    }

    public GetQQTipDialog setButtonTextColor(int color) {
        btnClose.setTextColor(color);
        return this;
    }
}
