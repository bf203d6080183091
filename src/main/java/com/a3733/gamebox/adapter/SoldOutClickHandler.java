/*
 * Handles clicks on a trade row's action button, branching on the status captured when the row was
 * bound. Statuses 2 and 4 ask for confirmation with the go-on-shelf prompt, whose answer
 * ShelfConfirmListener handles. Status 3 opens a sold-out dialog, and the adapter requests status
 * 4 for the trade's id only if that dialog reports isTrading as true.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.widget.dialog.TradeSoldOutDialog;

import app.util2.DialogUtil;

import io.reactivex.functions.Consumer;

public class SoldOutClickHandler implements Consumer<Object> {

    public final TradeAdapter.MyTradeHolder holder;
    public final int actionType;
    public final BeanXiaoHaoTrade trade;

    public SoldOutClickHandler(TradeAdapter.MyTradeHolder holder, int actionType, BeanXiaoHaoTrade trade) {
        this.holder = holder;
        this.actionType = actionType;
        this.trade = trade;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Every other status matches no case; onBind hides this button for those statuses, so a
        // freshly bound row sends no click here.
        switch (actionType) {
            case 2:
            case 4:
                // 上架
                DialogUtil.showConfirm(TradeAdapter.getActivity(holder.adapter), TradeAdapter.getActivity(holder.adapter).getString(R.string.are_you_sure_to_go_on_the_shelf), new ShelfConfirmListener(this));
                break;

            case 3:
                // 售出
                new TradeSoldOutDialog(TradeAdapter.getActivity(holder.adapter)).setUserSoldOut(new TradeSoldOutDialog.SoldOutListener() {
                    @Override
                    public void confirm(boolean isTrading) {
                        if (isTrading) {
                            holder.adapter.requestTradeStatus(String.valueOf(trade.getId()), String.valueOf(4));
                        }

                    }
                }).show();
                break;
        }
    }
}
