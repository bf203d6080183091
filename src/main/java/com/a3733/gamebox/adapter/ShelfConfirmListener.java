/*
 * Answers the confirm button of the dialog that SoldOutClickHandler shows. It asks the row's
 * adapter, through the handler's holder, to set the trade's status; both the id and the status go
 * as strings.
 */
package com.a3733.gamebox.adapter;

import android.content.DialogInterface;

/**
 * The confirm button of the "put on the shelf" question: sends status 3 (listed) for the trade
 * of the row.
 */
public class ShelfConfirmListener implements DialogInterface.OnClickListener {

    public final SoldOutClickHandler handler;

    public ShelfConfirmListener(SoldOutClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.holder.adapter.requestTradeStatus(String.valueOf(handler.trade.getId()), String.valueOf(3));
    }
}
