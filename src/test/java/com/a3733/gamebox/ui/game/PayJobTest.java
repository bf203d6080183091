package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.cwbgamebox.ui.mine.PayLoadingActivity;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 14: on a paid game the download button asks for sign-in, then offers the game's price and
 * pay ways (GamePayDialog); Alipay (whose stand-in answers unpaid) leaves the game unpaid, and
 * the stand-in answers its order unpaid; platform coin is refused while the user has too little,
 * and with enough it pays and the game is unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends JobTestBase {

    static View inDialog(GameDetailActivity detail, String tag, int id) {
        DialogFragment f = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? null : f.getDialog().findViewById(id);
    }

    static String dialogTexts(GameDetailActivity detail, String tag) {
        DialogFragment f = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? "" : AppLauncher.texts(f.getDialog().getWindow().getDecorView());
    }

    static String latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppLauncher.texts(d.getWindow().getDecorView());
    }

    /** A user of the stand-in's this test adds, with no coin and nothing bought. */
    static JsonObject newBuyer(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", "pass1234");
        user.addProperty("nickname", username);
        user.addProperty("user_id", "2" + Math.abs(username.hashCode() % 10000));
        user.addProperty("ptb", 0);
        server.data().getAsJsonArray("users").add(user);
        return user;
    }

    static JsonObject lastOrder() {
        com.google.gson.JsonArray orders = server.data().getAsJsonArray("game_orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    static GameDetailActivity openPaidGame() {
        GameDetailActivity detail = GameDetailJobTest.openGame("105");
        assertTrue(waitFor(() -> DownloadJobTest.button(detail).contains("购买￥6.00"), 10000));
        return detail;
    }

    /** The buy sheet, from the paid game's download button. */
    static void openPaySheet(GameDetailActivity detail) {
        detail.downloadButton.performClick();
        assertTrue(waitFor(() -> dialogTexts(detail, "GamePayDialog").contains("6.00"), 5000));
    }

    @Test
    public void theBuyButtonAsksForSignInThenOffersThePrice() {
        connect();
        GameDetailActivity detail = openPaidGame();

        detail.downloadButton.performClick();
        idle(200);
        Activity login = passwordLogin(detail);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        back(login);

        idle(1100);
        openPaySheet(detail);
        String sheet = dialogTexts(detail, "GamePayDialog");
        assertTrue(sheet, sheet.contains("三国群英"));
        assertTrue(sheet, sheet.contains("支付宝支付"));
        assertTrue(server.requests.contains("api/game/buyGameInfo"));
    }

    @Test
    public void alipayLeavesTheGameUnpaid() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        GameDetailActivity detail = openPaidGame();
        openPaySheet(detail);

        inDialog(detail, "GamePayDialog", R.id.tv_buy).performClick();
        assertTrue(waitFor(() -> server.requests.contains("pay/api/getPayUrl"), 5000));
        // the cashier opens when the pay URL's answer is in
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000);
        PayLoadingActivity cashier = next(detail, PayLoadingActivity.class);
        // the cashier page's form goes to Alipay: the Alipay stand-in takes it and answers unpaid
        WebView web = findWebView(cashier.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + lastOrder().get("order_id").getAsString()));
        idle(300);
        back(cashier);

        // back on the page the app asks whether the payment went through; the stand-in says no
        assertTrue(latestDialog(), waitFor(() -> latestDialog().contains("是否支付成功"), 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(waitFor(() -> server.requests.contains("web/game_pay/getOrderStatus"), 5000));
        idle(500);
        JsonObject order = lastOrder();
        assertEquals("zfb", order.get("payway").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertTrue(DownloadJobTest.button(detail), DownloadJobTest.button(detail).contains("购买￥6.00"));
    }

    @Test
    public void platformCoinIsRefusedWhenTooLowAndPaysWithEnough() {
        connect();
        JsonObject buyer = newBuyer("coinbuyer");
        assertTrue(signIn("coinbuyer", "pass1234"));
        GameDetailActivity detail = openPaidGame();
        openPaySheet(detail);

        // the other pay way: platform coin (pay.json: 10 coin a yuan, so 60 for this game)
        inDialog(detail, "GamePayDialog", R.id.tv_change_pay_type).performClick();
        assertTrue(waitFor(() -> dialogTexts(detail, "GamePaySelectDialog").contains("平台币支付"), 3000));
        RecyclerView ways = (RecyclerView) inDialog(detail, "GamePaySelectDialog", R.id.pay_type_rv);
        AppLauncher.layOut(ways.getRootView());
        ways.getLayoutManager().findViewByPosition(1).performClick();
        inDialog(detail, "GamePaySelectDialog", R.id.tv_buy).performClick();

        // the buyer has no coin
        assertTrue(latestDialog(), waitFor(() -> latestDialog().contains("您的平台币不足"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        buyer.addProperty("ptb", 100);
        idle(600);
        inDialog(detail, "GamePaySelectDialog", R.id.tv_buy).performClick();
        assertTrue(latestDialog(), waitFor(() -> latestDialog().contains("是否支付成功"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(latestDialog(), waitFor(() -> latestDialog().contains(lastOrder().get("order_id").getAsString()), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKnowIt).performClick();

        assertTrue(DownloadJobTest.button(detail), waitFor(() -> DownloadJobTest.button(detail).contains("下载"), 3000));
        assertEquals(40, buyer.get("ptb").getAsInt());
        assertTrue(buyer.get("bought_games").toString().contains("105"));
        assertEquals(1, lastOrder().get("status").getAsInt());
    }

    @Test
    public void aSinglePayWayIsShownOnTheSheet() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        // the stand-in offers Alipay alone
        com.google.gson.JsonArray ways = server.data().getAsJsonArray("pay_ways");
        com.google.gson.JsonElement coin = ways.remove(1);
        try {
            GameDetailActivity detail = openPaidGame();
            openPaySheet(detail);
            String sheet = dialogTexts(detail, "GamePayDialog");
            assertTrue(sheet, sheet.contains("支付宝支付") && sheet.contains("推荐"));
        } finally {
            ways.add(coin);
        }
    }

    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
