/*
 * Shows a confirmation dialog for spending coins on one activity item. The constructor inflates
 * the layout and fills it from the item bean. It picks the frame image from the card type, loads
 * the rounded icon, and sets the title and the coin-cost text. A tap on the get button closes the
 * dialog and then calls the listener, if one has been set.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class XiaoHaoGiftCoinExchangeDialog extends Dialog {

    public UserConfirmListener userConfirmListener;

    public XiaoHaoGiftCoinExchangeDialog(@NonNull Context context, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean act) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own shapes are
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = View.inflate(context, R.layout.dialog_xiao_hao_gift_coin_exchange, null);
        setContentView(inflate);

        ImageView ivGameIcon = inflate.findViewById(R.id.ivGameIcon);
        ImageView ivBgFrame = inflate.findViewById(R.id.ivBgFrame);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        TextView tvGet = inflate.findViewById(R.id.tvGet);
        TextView tvInfo = inflate.findViewById(R.id.tvInfo);

        // Only a card type of exactly 1 gets the gold frame; any other value, such as 0 or 2,
        // falls back to the rectangular box.
        int cardType = act.getCardType();
        if (cardType == 1) {
            ivBgFrame.setBackgroundResource(R.mipmap.bg_down_act_gold_frame);
        } else {
            ivBgFrame.setBackgroundResource(R.mipmap.bg_down_act_rectangular_box);
        }

        // The context is cast to Activity here, so building this dialog from a non-Activity
        // context throws ClassCastException.
        ImageLoader.loadRounded((Activity) context, act.getImg(), ivGameIcon, 7.0F, R.mipmap.img_loader_blank);
        tvTitle.setText(act.getTitle());
        tvInfo.setText(String.format(context.getString(R.string.confirm_consume_coins_for_exchange), act.getGold()));


        // throttleFirst lets through only the first tap in each 500 ms window, so two taps 200 ms
        // apart confirm once.
        RxView.clicks(tvGet)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog closes before the listener runs; with no listener set, a tap
                        // only closes it.
                        dismiss();
                        if (userConfirmListener != null) {
                            userConfirmListener.onConfirm();
                        }
                    }
                });

    }

    public XiaoHaoGiftCoinExchangeDialog setUserConfirmListener(UserConfirmListener userConfirmListener) {
        this.userConfirmListener = userConfirmListener;
        return this;
    }

    public interface UserConfirmListener {
        void onUserConfirm();

        /**
         * Callers can implement just onUserConfirm, because the click path calls onConfirm and
         * this default forwards to it.
         */
        default void onConfirm() {
            onUserConfirm();
        }
    }
}
