/*
 * Runs the pick-up purchase flow against the test server, using the shared trade helpers from
 * TradeScreens. It opens the pick-up home from its action code, buys a pick up to the pay page,
 * and then finds, cancels or pays the unpaid order from my pick-up orders. The checks read the
 * server's jianlou_orders array directly, so a test that adds an order removes it again in
 * finally.
 */
package com.a3733.gamebox.ui.pickup;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialogTexts;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.host;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.row;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.started;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapOn;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import app.util.ActionNavigator;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.dialog.TradeBuyToKnowDialog;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 38: a cheap pick (a recycled account sold on), from the pick-up action (1022): the list, one
 * pick's detail, an order left unpaid at the pay page, and the order unpaid in my pick-up orders,
 * then cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpJobTest extends JobTestBase {



    @Test
    public void aPickLeftUnpaidStandsUnpaidInMyPickUpOrders() throws Exception {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = host();
        // Action 1022 with no extra data opens the pick-up home as the next activity.
        ActionNavigator.dispatchAction(host, 1022, null);
        Activity home = next(host, PickUpHomeActivity.class);
        // trade.json: picks 701 (三国群英) and 702 (魔法学院) are on sale
        shows(home, "三国群英");
        assertTrue(screen(home).contains("魔法学院"));

        tapRow(home, "三国群英");
        Activity detail = next(home, PickUpDetailActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.btnBuySell).isShown(), 8000));
        assertTrue(screen(detail), screen(detail).contains("￥30"));
        idle(1000);
        detail.findViewById(R.id.btnBuySell).performClick();
        // Buying asks first with TradeBuyToKnowDialog, whose box must be ticked before its confirm
        // goes on.
        Dialog know = dialog();
        assertTrue(String.valueOf(know), know instanceof TradeBuyToKnowDialog);
        ((CheckBox) know.findViewById(R.id.cbCheck)).setChecked(true);
        know.findViewById(R.id.tvSure).performClick();
        // started waits up to 8 s for the next activity, which here is the pay page.
        assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.started(detail, 8000));
        Activity pay = next(detail, WebViewActivity.class);

        // the pay page sends the browser to the cashier, which the Alipay SDK takes; it answers unpaid
        String cashier = ((WebViewActivity) pay).url;
        WebView web = pay.findViewById(R.id.webView);
        // Handing the cashier URL to the page's WebViewClient must report it as taken over, rather
        // than loaded in the WebView.
        assertTrue(cashier, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cashier));
        // Exactly one order now exists: status 0 (unpaid) for pick 701.
        assertEquals(1, server.data().getAsJsonArray("jianlou_orders").size());
        JsonObject order = server.data().getAsJsonArray("jianlou_orders").get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("701", order.get("recycle_id").getAsString());

        back(pay);
        // The detail page may already have closed itself once the pay page opened, so it is backed
        // out of only while it is still open.
        if (!detail.isFinishing()) back(detail);
        idle(1000);
        home.findViewById(R.id.tvMyOrder).performClick();
        Activity orders = next(home, PickUpTradeActivity.class);
        shows(orders, "三国群英");
        assertTrue(screen(orders), screen(orders).contains("待支付"));

        // 取消 on the unpaid order asks first; its 取消订单 cancels it (继续支付 would go on to pay)
        idle(1000);
        // The row is found by the sub-account id shown in it, and its cancel text comes from the
        // app's string resources.
        tapOn(row(orders.getWindow().getDecorView(), "小号ID：3201"), orders.getString(R.string.cancel));
        assertTrue(dialogTexts(), dialogTexts().contains(orders.getString(R.string.confirm_to_cancel_the_order)));
        assertTrue(tapText(dialog().getWindow().getDecorView(), orders.getString(R.string.cancel_order)));
        // order is the live server entry, so the wait sees the cancel request set its status to 2.
        assertTrue(waitFor(() -> order.get("status").getAsInt() == 2, 8000));
    }

    @Test
    public void anUnpaidPickUpOrderIsPaidFromMyPickUpOrdersAtItsCashier() throws Exception {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        // an order of player01's on pick 702 (魔法学院), left unpaid (taken out again after)
        com.google.gson.JsonArray all = server.data().getAsJsonArray("jianlou_orders");
        JsonObject order = new JsonObject();
        // The order id follows the array's size: with one order already stored, this one is
        // JL30002.
        order.addProperty("order_id", "JL" + (30001 + all.size()));
        order.add("user_id", user(server, "player01").get("user_id"));
        order.addProperty("recycle_id", "702");
        order.addProperty("rmb", "12");
        order.addProperty("status", 0);
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        all.add(order);
        // Removing the order in finally leaves the shared data as the other tests expect it, even
        // when an assertion fails.
        try {
            Activity host = host();
            ActionNavigator.dispatchAction(host, 1022, null);
            Activity home = next(host, PickUpHomeActivity.class);
            idle(1000);
            home.findViewById(R.id.tvMyOrder).performClick();
            Activity orders = next(home, PickUpTradeActivity.class);
            shows(orders, "魔法学院");

            // On an unpaid order the row's action button goes on to pay; TradeScreens.why supplies
            // the message if no screen starts.
            row(orders.getWindow().getDecorView(), "魔法学院").findViewById(R.id.tvAction).performClick();
            assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.why(orders, server), started(orders, 8000));
            String cashier = ((WebViewActivity) next(orders, WebViewActivity.class)).url;
            // The cashier URL ends with this order's id as out_trade_no, so the payment is for the
            // existing order and not a new one.
            assertTrue(cashier, cashier.endsWith("out_trade_no=" + order.get("order_id").getAsString()));
        } finally {
            all.remove(order);
        }
    }

    private static void shows(Activity a, String text) {
        // Waits up to 8 s; on failure the message adds TradeScreens.why's report for this screen.
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
