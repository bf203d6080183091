/*
 * One dialog click listener serves two kinds of rows. Each constructor sets exactly one handler,
 * and onClick forwards the deletion to the adapter that handler carries, passing the item's id and
 * a status string.
 */
package com.a3733.gamebox.adapter;

import android.content.DialogInterface;

/**
 * The confirm button of the "it cannot be restored after deletion" question. For a trade row it
 * sends status 100 (deleted) for the trade; for an order row it sends status 2 for the order, as
 * the order detail screen does when it deletes an order.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final CancelDeleteClickHandler tradeHandler;
    public final OrderAdapter.MyOrderHolder.ChangeClickHandler orderHandler;

    public DeleteConfirmListener(CancelDeleteClickHandler handler) {
        this.tradeHandler = handler;
        this.orderHandler = null;
    }

    public DeleteConfirmListener(OrderAdapter.MyOrderHolder.ChangeClickHandler handler) {
        this.tradeHandler = null;
        this.orderHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because each constructor fills exactly one handler, this null check alone picks between
        // the trade row and the order row.
        if (tradeHandler != null) {
            // 状态 存储为已删除
            tradeHandler.holder.adapter.requestTradeStatus(String.valueOf(tradeHandler.trade.getId()), "100");
        } else {
            orderHandler.adapter.changeOrderStatus(orderHandler.orderId, String.valueOf(2));
        }
    }
}
