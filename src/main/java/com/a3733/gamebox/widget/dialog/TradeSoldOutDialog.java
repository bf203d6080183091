/*
 * A two-button CommonDialog whose buttons report the user's choice to one listener, set through
 * setUserSoldOut; with no listener set, neither button reports anything.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Asks the seller to confirm taking a trade off sale; the listener gets true for the confirm
 * button and false for cancel.
 */
public class TradeSoldOutDialog extends CommonDialog {

    public SoldOutListener soldOutListener;

    public interface SoldOutListener {
        void confirm(boolean confirmed);
    }

    public TradeSoldOutDialog(@NonNull Activity activity) {
        super(activity, true);
        setTitle(activity.getString(R.string.tips));
        setMsg(activity.getString(R.string.trade_sold_out_content));
        setCancelBtn(activity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction is still
                // reached.
                if (soldOutListener != null) soldOutListener.confirm(false);
            }
        });
        setPositiveBtn(activity.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soldOutListener != null) soldOutListener.confirm(true);
            }
        });
    }

    public TradeSoldOutDialog setUserSoldOut(SoldOutListener soldOutListener) {
        this.soldOutListener = soldOutListener;
        return this;
    }
}
