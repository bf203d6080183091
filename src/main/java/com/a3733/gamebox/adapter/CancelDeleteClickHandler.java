/*
 * Handles a click on a trade row's cancel/delete button, choosing the dialog by the trade status
 * captured when the row was bound. For statuses 1 to 4 it opens a cancel-sale dialog, and only
 * when that dialog reports isCheckStatus as true does it ask the adapter to set the trade to
 * status 5. For statuses 5 and 7 it shows a delete confirmation handled by DeleteConfirmListener.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.widget.dialog.TradeCancelSellDialog;

import app.util2.DialogUtil;

import io.reactivex.functions.Consumer;

public class CancelDeleteClickHandler implements Consumer<Object> {

    public final TradeAdapter.MyTradeHolder holder;
    public final int actionType;
    public final BeanXiaoHaoTrade trade;

    public CancelDeleteClickHandler(TradeAdapter.MyTradeHolder holder, int actionType, BeanXiaoHaoTrade trade) {
        this.holder = holder;
        this.actionType = actionType;
        this.trade = trade;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Statuses 0 and 6 match no case, so a click does nothing; onBind hides this button for
        // those statuses anyway.
        switch (actionType) {
            case 1:
            case 2:
            case 3:
            case 4:
                // 取消出售
                new TradeCancelSellDialog(TradeAdapter.getActivity(holder.adapter)).setUserCancelSell(new TradeCancelSellDialog.CancelSellListener() {
                    @Override
                    public void confirm(boolean isCheckStatus) {
                        if (isCheckStatus) {
                            holder.adapter.requestTradeStatus(String.valueOf(trade.getId()), String.valueOf(5));
                        }

                    }
                }).show();
                break;

            case 5:
            case 7:
                DialogUtil.showPositiveDialog(TradeAdapter.getActivity(holder.adapter), null, TradeAdapter.getActivity(holder.adapter).getString(R.string.it_cannot_be_restored_after_deletion), new DeleteConfirmListener(this));
                break;
        }

    }
}
