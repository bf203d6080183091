/*
 * Shows a game update description with a cancel button, a confirm button and a "no tips" checkbox,
 * and reports the user's choice through an optional listener. Because the dialog is not
 * cancelable, the only way for the user to close it is one of the two buttons. Each button calls
 * the listener, if one is set, and then dismisses the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 游戏更新检测
 */

public class GameCheckUpdateDialog extends Dialog {

    @BindView(R.id.tvShowGameUpdateInfo)
    TextView tvShowGameUpdateInfo;
    @BindView(R.id.cbNoTips)
    CheckBox cbNoTips;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * May stay null, in which case a button tap only closes the dialog; the setter returns the
     * dialog so it can be chained after the constructor.
     */
    public UpdateChoiceListener listener;

    public interface UpdateChoiceListener {
        /**
         * @param showNextTime true：下次显示，false：下次不显示
         */
        void onChoice(boolean showNextTime, boolean isBtnSure);
    }

    public GameCheckUpdateDialog setUserChooseGameUpdate(UpdateChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public GameCheckUpdateDialog(@NonNull Context context, String desc) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View view = View.inflate(context, R.layout.dialog_game_check_update, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        setCancelable(false);

        tvShowGameUpdateInfo.setText(desc);

        // throttleFirst passes the first tap and drops any others within 500 ms, so a quick double
        // tap reports a single choice.
        RxView.clicks(tvCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            // showNextTime is the inverse of the checkbox: with "no tips" checked,
                            // a cancel tap reports onChoice(false, false).
                            listener.onChoice(!cbNoTips.isChecked(), false);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            // Same rule as cancel, but isBtnSure is true, so the listener can tell
                            // the two buttons apart.
                            listener.onChoice(!cbNoTips.isChecked(), true);
                        }
                        dismiss();
                    }
                });
    }
}
