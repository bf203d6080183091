/*
 * Handles the reply to the account-choice request. Both outcomes first close the progress dialog.
 * A non-empty list then opens the chooser on the detail page, and a missing or empty list shows a
 * toast that the game has no 小号. A null reply or null data does nothing more.
 */
package com.a3733.gamebox.ui.game;

import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;

import app.api.ApiCallback;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

//选择小号
public class AccountChooseCallback extends ApiCallback<JBeanXiaoHaoChooseAccount> {

    public final ChooseAccountTask owner;

    /**
     * Holds the task so the success path can reach the detail page through owner.activity.
     */
    public AccountChooseCallback(ChooseAccountTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * A failure only closes the dialog: code and msg are never shown to the user.
     */
    @Override
    public void onFail(int code, String msg) {
        ProgressDialogUtils.dismissProgressDialog();
    }

    @Override
    public void onSuccess(JBeanXiaoHaoChooseAccount jBeanXiaoHaoChooseAccount) {
        ProgressDialogUtils.dismissProgressDialog();
        if (jBeanXiaoHaoChooseAccount != null && jBeanXiaoHaoChooseAccount.getData() != null) {
            if (jBeanXiaoHaoChooseAccount.getData().getList() != null && !jBeanXiaoHaoChooseAccount.getData().getList().isEmpty()) {
                BtGameDetailActivity.openChooseAccount(owner.activity);
                return;
            }
            ToastUtil.show(BtGameDetailActivity.getHostActivity(owner.activity), "该游戏没有小号");
        }
    }
}
