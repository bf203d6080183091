/*
 * Shows the redeem title, the caller's text and the formatted gold price, with cancel and redeem
 * buttons. Redeem asks the server for the current balance, stores it through UserManager and
 * compares the returned user's gold with priceGold. The result goes to the listener set with
 * setUserRedeem. When the balance request fails, the listener gets nothing.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBalance;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ToastUtil;

/**
 * Confirms redeeming a recycled account: the caller's text and the gold price. Confirm reports
 * whether the user's gold covers the price (true) or not (false, with a toast).
 */
public class TradeRedeemDialog extends CommonDialog {

    public final float priceGold;
    public OnRedeemListener redeemListener;

    public interface OnRedeemListener {
        void onRedeem(boolean canAfford);
    }

    public TradeRedeemDialog(@NonNull final Activity activity, String text, float priceGold) {
        super(activity, true);
        this.priceGold = priceGold;
        setTitle(activity.getString(R.string.trade_redeem_title));
        String price = String.format(activity.getString(R.string.trade_redeem_price), formatGold(priceGold));
        // With empty or null text the message is only the price line; otherwise the text and the
        // price sit on two lines.
        setMsg(TextUtils.isEmpty(text) ? price : text + "\n" + price);
        setCancelBtn(activity.getString(R.string.cancel), null);
        setPositiveBtn(activity.getString(R.string.redeem_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the user's gold as it is now (a recycle since sign-in has added to it)
                GameApi.getInstance().getBalance(activity, new ApiCallback<JBeanBalance>() {
                    @Override
                    public void onSuccess(JBeanBalance bean) {
                        BeanUser user = UserManager.getInstance().updateBalance(bean.getData());
                        // A null user counts as unable to afford. Equal amounts pass: 100 gold
                        // against a price of 100 gives true.
                        boolean canAfford = user != null && user.getGold() >= priceGold;
                        if (!canAfford) {
                            ToastUtil.showToast(activity, activity.getString(R.string.trade_redeem_not_enough));
                        }
                        if (redeemListener != null) {
                            redeemListener.onRedeem(canAfford);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                    }
                });
            }
        });
    }

    /**
     * Drops the decimal part when the price is whole: 12.0f gives "12", while 12.5f gives "12.5".
     */
    public static String formatGold(float gold) {
        return gold == (long) gold ? String.valueOf((long) gold) : String.valueOf(gold);
    }

    public TradeRedeemDialog setUserRedeem(OnRedeemListener listener) {
        this.redeemListener = listener;
        return this;
    }
}
