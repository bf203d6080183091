/*
 * Runnable that, when the detail page already has its game, shows a waiting dialog and asks
 * GameApi for the accounts under that game's id, handing the reply to an AccountChooseCallback
 * built around this runnable.
 */
package com.a3733.gamebox.ui.game;

import app.api.GameApi;
import app.util2.ProgressDialogUtils;

/**
 * Looks up the user's accounts in the shown game; AccountChooseCallback then opens the account
 * list, or says that there is none. activity is the detail page that asked.
 */
public class ChooseAccountTask implements Runnable {

    public final BtGameDetailActivity activity;

    public ChooseAccountTask(BtGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a game there is no id to query, so no dialog is shown.
        if (activity.game == null) {
            return;
        }
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().loadXiaoHaoAccounts(activity, activity.game.getId(), new AccountChooseCallback(this));
    }
}
