/*
 * Shows a non-cancelable dialog with a send-code option, a voice-code option and a close button.
 * Each of the three buttons calls its own optional VoiceCodeListener method and then dismisses the
 * dialog. The listener must therefore be set before a click for it to hear of that click.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class VoiceCodeDialog extends Dialog {

    public VoiceCodeListener listener;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnSendCode)
    TextView btnSendCode;
    @BindView(R.id.btnVoiceCode)
    TextView btnVoiceCode;

    @SuppressLint("CheckResult")
    public VoiceCodeDialog(@NonNull Context context) {
        super(context);
        // Back presses and outside taps cannot close the dialog, so only the three buttons end it.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_voice_code, null);
        // The content is 80 percent of the screen width and as tall as its content; for example,
        // it is 864 pixels wide on a 1080-pixel screen.
        setContentView(view, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        // throttleFirst passes the first click and ignores further clicks for one second, so a
        // double tap cannot fire the listener twice.
        RxView.clicks(ivClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (listener != null)
                        listener.cancel();
                    dismiss();
                });

        RxView.clicks(btnSendCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (listener != null)
                        listener.onSendCodeRequested();
                    dismiss();
                });

        RxView.clicks(btnVoiceCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (listener != null)
                        listener.onVoiceCodeRequested();
                    dismiss();
                });
    }

    public VoiceCodeDialog setOnVoiceCodeDialogListener(VoiceCodeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface VoiceCodeListener {
        void onVoiceCodeRequested();

        void onSendCodeRequested();

        void cancel();
    }
}
