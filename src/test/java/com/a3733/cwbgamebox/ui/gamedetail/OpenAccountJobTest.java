/*
 * Tests buying a game's starter account. starterAccounts signs in, dispatches the starter-account
 * action from the host activity and checks that only that game's accounts are listed. buyScreenOf
 * then taps one row and goes through its dialog to the buy screen. One test pays and follows the
 * purchase to the done screen, the server's stored user and the transaction record. The other
 * opens an account costing more coin than the user has, and checks that paying stays disabled and
 * the server's account is unchanged.
 */
package com.a3733.cwbgamebox.ui.gamedetail;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.host;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapOn;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.util.ActionNavigator;
import com.a3733.gamebox.R;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 39: starter accounts of a game, from the starter-account action (21): buying one with the
 * platform coin the user has gives the account (the done screen, the purchase record, the user's
 * sub-accounts), and one the coin does not cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountJobTest extends JobTestBase {



    /** The starter accounts of 星海远征 for player01 (users.json: 108 platform coins, 8 of them bound). */
    private Activity starterAccounts() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = host();
        ActionNavigator.dispatchAction(host, 21, "101");
        Activity list = next(host, GameDetailOpenAccountActivity.class);
        // opening.json: 901 (6.80) and 902 (30.00) are 星海远征's, 903 another game's
        shows(list, "星海开局号·元帅");
        assertFalse(screen(list).contains("剑影开局号"));
        return list;
    }

    private Activity buyScreenOf(Activity list, String roleName) {
        // The pause gives the list's rows time to bind before one is tapped.
        idle(1000);
        tapRow(list, roleName);
        dialog().findViewById(R.id.tv_buy).performClick();
        // dialog() is read again after the pause, so the second tap reaches whichever dialog is
        // showing at that moment.
        idle(600);
        dialog().findViewById(R.id.tv_buy).performClick();
        return next(list, GameDetailOpenAccountBuyActivity.class);
    }

    @Test
    public void coinTheUserHasBuysTheAccountShownDoneAndInTheRecord() throws Exception {
        Activity list = starterAccounts();
        assertTrue(screen(list).contains("星海开局号·舰长"));
        Activity buy = buyScreenOf(list, "星海开局号·舰长");
        // 6.80 yuan is shown as 68 coins, at 10 coins per yuan, the same rate as 30.00 giving 300
        // in the refused case.
        assertTrue(screen(buy), screen(buy).contains("68平台币"));
        assertTrue(buy.findViewById(R.id.tvPay).isEnabled());
        buy.findViewById(R.id.tvPay).performClick();
        assertTrue(waitFor(buy::isFinishing, 8000));
        Activity done = next(buy, GameDetailOpenAccountBuyDoneActivity.class);
        assertTrue(screen(done), screen(done).contains("星海开局号·舰长"));
        // 108 coins less 68 leaves 40. This reads the server's stored user, so it proves the user
        // was charged and not merely shown a price.
        assertEquals("40", user(server, "player01").get("ptb").getAsString());

        // Backing out of the done and buy screens returns to the list, whose more menu leads to
        // the record.
        back(done);
        back(buy);
        tapOn(list.getWindow().getDecorView(), list.getString(R.string.more_library));
        tapOn(dialog().getWindow().getDecorView(), "交易记录");   // the sheet's rows have words
        Activity record = next(list, GameDetailOpenAccountTransRecordActivity.class);
        shows(record, "星海开局号·舰长");
        assertTrue(screen(record), screen(record).contains("68"));
    }

    @Test
    public void anAccountTheCoinDoesNotCoverIsRefused() throws Exception {
        Activity list = starterAccounts();
        Activity buy = buyScreenOf(list, "星海开局号·元帅");
        // 30.00 yuan is 300 coins; the user has 100 unbound
        assertTrue(screen(buy), screen(buy).contains("平台币不足"));
        // Index 1 is the second account in the server's data. Its status still being 1 shows that
        // the refusal left the account untouched.
        assertFalse(buy.findViewById(R.id.tvPay).isEnabled());
        assertEquals(1, server.data().getAsJsonArray("opening_accounts").get(1).getAsJsonObject().get("status").getAsInt());
    }

    private static void shows(Activity a, String text) {
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        // The failure message appends TradeScreens.why's report, so a missing text also shows the
        // state of the screen and the server.
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
