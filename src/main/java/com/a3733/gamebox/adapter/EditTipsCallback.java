/*
 * Acts on the choice made in the edit-tips dialog for the trade held by an EditClickHandler: true
 * opens the adapter's change-price dialog, false starts the full edit screen from the adapter's
 * fragment, passing 2.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.ui.xiaohao.XiaoHaoEditTradeActivity;
import com.a3733.gamebox.widget.dialog.EditTradeTipsDialog;

// 编辑提示弹窗回调
public class EditTipsCallback implements EditTradeTipsDialog.OnTradeTipChoiceListener {
    public final EditClickHandler handler;

    public EditTipsCallback(EditClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChoose(boolean isGotoModifyPriceOnly) {
        if (isGotoModifyPriceOnly) {
            // 进入修改价格界面
            handler.holder.adapter.openChangePriceDialog(handler.trade);
        } else {
            // 跳过修改价格界面，直接进入编辑界面
            XiaoHaoEditTradeActivity.startByTradeAdapter(handler.holder.adapter.fragment, handler.trade, 2);
        }

    }
}
