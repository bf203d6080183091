/*
 * Checks the mine tab's SVIP and platform-coin entries, the recharge records and the orders screen
 * for player01 against the server's order data. The SVIP strip and the coin row are expected to
 * start WebViewActivity with a given URL, read from the intents Robolectric records. The orders
 * screen is started by intent, an unpaid order is closed through its detail page and confirm
 * dialog, and the test then polls the server's order record until its closed flag is 1. The order
 * helper finds that record by order_id.
 */
package com.a3733.gamebox.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.order.MyPayRecordActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.WelfareJobBase;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 40: the SVIP page, the user's orders (closing one) and recharge records (orders.json). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest extends WelfareJobBase {

    /**
     * Signs in, opens the mine tab and waits until the 充值记录 row is shown.
     */
    private static Activity mineTab() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        assertTrue(waitForText(main, "充值记录", 8000));
        return main;
    }

    @Test
    public void theSvipStripAndThePlatformCoinRowOpenTheirPagesOnTheUserHost() throws Exception {
        Activity main = mineTab();
        main.findViewById(R.id.rlSvipLayout).performClick();
        idle(300);
        // Robolectric hands back started intents in order, so this is the one the SVIP tap
        // started.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://u.gamebox.test/float.php/float/box/svip.html", page.getStringExtra(WebViewActivity.EXTRA_URL));

        // the config names no coin page of its own: the app's platform coin page
        idle(1000);
        main.findViewById(R.id.layoutPtb).performClick();
        idle(300);
        Intent coin = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), coin.getComponent().getClassName());
        // The coin row opens the app's own platform-coin page, with an isNew flag on its URL.
        assertEquals("http://u.gamebox.test/float.php/float/box/platcoin.html?isNew=1", coin.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void theRechargeRecordsListTheUsersRecharges() throws Exception {
        Activity main = mineTab();
        idle(600);   // past the app's click guard (500 ms) since the last tap
        inRowOf(main, "充值记录", R.id.itemView).performClick();
        Activity records = next(main, MyPayRecordActivity.class);
        assertTrue(waitForText(records, "R202605020001", 5000));
        assertTrue(all(records).contains("R202604280003"));
        // A record belonging to another user must not appear.
        assertFalse(all(records).contains("R202604010007"));   // another user's
    }

    @Test
    public void theOrdersListTheUsersOrdersAndClosingAnUnpaidOneClosesItInTheStandIn() throws Exception {
        startApp();
        assertTrue(signIn("player01", "pass1234"));
        // nothing in the app opens the orders screen: it is started as Android would
        Activity orders = AppLauncher.open(MyOrderTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderTabActivity.class));
        assertTrue(waitForText(orders, "极速狂飙", 5000));
        assertTrue(all(orders).contains("星海远征"));
        assertFalse(all(orders).contains("剑影江湖"));   // another user's

        rowOf(orders, "极速狂飙").performClick();
        Activity detail = next(orders, MyOrderDetailActivity.class);
        idle(300);
        // Cancelling an order first shows a confirm dialog.
        detail.findViewById(R.id.tvCancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        idle(1000);
        // btnCommit confirms the close, which sends the request that closes the order.
        confirm.findViewById(R.id.btnCommit).performClick();
        // The server marks the closed order with closed set to 1.
        assertTrue(waitFor(() -> order("O202605010001").get("closed").getAsInt() == 1, 5000));
        // The detail page then shows the app's transaction-closed text.
        assertTrue(waitFor(() -> all(detail).contains(detail.getString(R.string.transaction_closure)), 5000));
    }

    /**
     * Searches the server's orders array in order for a matching order_id and returns the first
     * match; an id that is not there throws an AssertionError.
     */
    private static com.google.gson.JsonObject order(String id) {
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }
}
