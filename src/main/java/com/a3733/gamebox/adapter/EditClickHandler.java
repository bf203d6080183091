/*
 * Reacts to a click on the edit button of one trade row by showing EditTradeTipsDialog over the
 * activity of the row's adapter. The handler passes itself to EditTipsCallback, so the callback
 * can reach the row's holder and trade through the public final fields once the user picks an
 * option.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.widget.dialog.EditTradeTipsDialog;

import io.reactivex.functions.Consumer;

/**
 * Handles the edit button of a trade row: asks whether only the price is changed or the whole
 * listing is edited; EditTipsCallback opens the one chosen.
 */
public class EditClickHandler implements Consumer<Object> {

    public final TradeAdapter.MyTradeHolder holder;
    public final int actionType;
    public final BeanXiaoHaoTrade trade;

    public EditClickHandler(TradeAdapter.MyTradeHolder holder, int actionType, BeanXiaoHaoTrade trade) {
        this.holder = holder;
        this.actionType = actionType;
        this.trade = trade;
    }

    @Override
    public void accept(Object o) throws Exception {
        new EditTradeTipsDialog(TradeAdapter.getActivity(holder.adapter))
                .setOnTradeTipChoiceListener(new EditTipsCallback(this))
                .show();
    }
}
