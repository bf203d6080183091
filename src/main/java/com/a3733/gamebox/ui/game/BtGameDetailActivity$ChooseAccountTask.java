package com.a3733.gamebox.ui.game;

import app.api.GameApi;
import app.util2.ProgressDialogUtils;

/**
 * Looks up the user's accounts in the shown game; AccountChooseCallback then opens the account
 * list, or says that there is none. this$0 is the detail page that asked.
 */
public class BtGameDetailActivity$ChooseAccountTask implements Runnable {

    public final BtGameDetailActivity this$0;

    public BtGameDetailActivity$ChooseAccountTask(BtGameDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        if (this$0.game == null) {
            return;
        }
        ProgressDialogUtils.showWaiting(this$0);
        GameApi.getInstance().loadXiaoHaoAccounts(this$0, this$0.game.getId(), new AccountChooseCallback(this));
    }
}
