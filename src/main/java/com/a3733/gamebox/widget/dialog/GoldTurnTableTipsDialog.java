/*
 * Shows a tip for the gold turntable that closes only through its confirm button and stores
 * whether the tip should appear again.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import app.user.AppPrefs;

/**
 * 金币转盘提示弹窗
 */

public class GoldTurnTableTipsDialog extends Dialog {

    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.cbNoTips)
    CheckBox cbNoTips;

    public GoldTurnTableTipsDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(context, R.layout.dialog_game_gold_turn_table_tips, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Neither a back press nor an outside touch closes it, so the confirm button is the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The pref stores the inverse of the checkbox: ticking "no tips" saves
                        // false, meaning the tip is not shown again.
                        AppPrefs.getInstance().setGameGoldTurnTableShowTips(!cbNoTips.isChecked());
                        dismiss();
                    }
                });
    }
}
