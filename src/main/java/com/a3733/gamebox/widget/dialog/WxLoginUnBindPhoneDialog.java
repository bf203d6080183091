/*
 * Shows a non-cancelable two-button dialog and reports the choice through UnBindListener.onResult:
 * true from tvSure and false from tvCancel, each followed by dismissal. bindClicks must run after
 * ButterKnife.bind in the constructor, because it subscribes to the bound views.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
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
 * 第三方登录弹窗
 */
public class WxLoginUnBindPhoneDialog extends Dialog {
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Optional; with no listener set, either button only dismisses the dialog.
     */
    public UnBindListener mListener;

    public WxLoginUnBindPhoneDialog(@NonNull Activity context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_wx_login_un_bind_phone, null);

        setContentView(view);
        setCancelable(false);
        ButterKnife.bind(this, view);
        bindClicks();
    }



    public final void bindClicks() {
        // Clicks within one second of a passed click are dropped, so a quick burst of taps reports
        // the result only once.
        RxView.clicks(tvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mListener != null)
                            mListener.onResult(false);
                        dismiss();
                    }
                });
        RxView.clicks(tvSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mListener != null)
                            mListener.onResult(true);
                        dismiss();
                    }
                });
    }

    /**
     * Returns this, so the listener can be set in the same call chain as construction and show.
     */
    public WxLoginUnBindPhoneDialog setOnBindPhoneListener(UnBindListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface UnBindListener {
        void onResult(boolean go);
    }
}
