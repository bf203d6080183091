package com.a3733.gamebox.ui.xiaohao;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialogTexts;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.host;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.row;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.since;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import app.util.ActionNavigator;
import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.xiaohao.trade.AccountTransactionActivity;
import com.a3733.gamebox.widget.dialog.TradeSellToKnowDialog;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 35 and 36: the account market, from the account-trade action (1017). Buying: the list of
 * accounts on sale, one account's detail, an order paid through the pay page (the pay service
 * answers unpaid), the order unpaid in my orders, then cancelled there; an offer under the
 * price. Selling: the game, its sub-account, the price and screenshots, the trade in my trades,
 * taken down and repriced; a price under the rule the form checks.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaohaoTradeJobTest extends JobTestBase {



    private static final String PHONE = "13800000001";

    private Activity market() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = host();
        ActionNavigator.dispatchAction(host, 1017, null);
        Activity market = next(host, AccountTransactionActivity.class);
        // trade.json: 501 and 502 are on sale, 503 was taken down
        shows(market, "剑影江湖 侠客号");
        return market;
    }

    private Activity detailOf(Activity market, String title) {
        tapRow(market, title);
        Activity detail = next(market, AccountSaleDetailActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.btnBuySell).isShown(), 8000));
        return detail;
    }

    @Test
    public void anOrderLeftUnpaidAtThePayPageStandsUnpaidInMyOrders() throws Exception {
        Activity market = market();
        assertTrue(screen(market).contains("星海远征 满级战舰号"));
        assertFalse(screen(market).contains("极速狂飙 下架车库号"));

        Activity detail = detailOf(market, "剑影江湖 侠客号");
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("门派掌门"), 8000));
        idle(1000);
        detail.findViewById(R.id.btnBuySell).performClick();
        Dialog know = dialog();
        assertTrue(dialogTexts(), dialogTexts().contains("角色所在平台：安卓，购买后不可退换"));   // the sub-account's platform
        // the buyer ticks the box by what it says is agreed to
        TradeScreens.findText(know.getWindow().getDecorView(), "我已阅读并同意买家须知").performClick();
        know.findViewById(R.id.tvSure).performClick();
        assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.started(detail, 8000));
        Activity pay = next(detail, WebViewActivity.class);

        // the pay page sends the browser to the cashier, which the Alipay SDK takes; it answers unpaid
        String cashier = ((WebViewActivity) pay).url;
        assertTrue(cashier, cashier.contains("mclient.alipay.com/cashier"));
        WebView web = pay.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cashier));
        JsonObject order = onlyOrder();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("502", order.get("ss_id").getAsString());

        back(pay);
        back(detail);
        idle(1000);
        market.findViewById(R.id.tvMyTrading).performClick();
        Activity mine = next(market, MyTradeActivity.class);
        shows(mine, "待支付");
        assertTrue(screen(mine), screen(mine).contains("88"));

        // 取消 on the unpaid order asks first; its 取消订单 cancels it (继续支付 would go on to pay)
        idle(1000);
        tapOn(row(mine.getWindow().getDecorView(), "小号ID：3102"), mine.getString(R.string.cancel));
        assertTrue(dialogTexts(), dialogTexts().contains(mine.getString(R.string.confirm_to_cancel_the_order)));
        assertTrue(tapText(dialog().getWindow().getDecorView(), mine.getString(R.string.cancel_order)));
        assertTrue(waitFor(() -> onlyOrder().get("status").getAsInt() == 2, 8000));
        assertTrue(waitFor(() -> rowShows(mine, "小号ID：3102", "已取消"), 8000));
    }

    @Test
    public void anOfferUnderThePriceIsMadeAndOneOverItIsRefused() throws Exception {
        Activity market = market();
        Activity detail = detailOf(market, "星海远征 满级战舰号");
        idle(1000);
        detail.findViewById(R.id.ivBargain).performClick();
        assertTrue(waitFor(() -> dialog() instanceof com.a3733.gamebox.widget.dialog.BargainBottomDialog, 8000));
        Dialog offer = dialog();
        EditText amount = findEdit(offer.getWindow().getDecorView());

        // trade 501 sells at 168: an offer at the price is refused
        amount.setText("168");
        int before = server.requests.size();
        tapOn(offer.getWindow().getDecorView(), detail.getString(R.string.confirm));
        assertTrue(waitFor(() -> since(server, before).contains("api/xiaohao/submitBargain") && !ProgressShown.now(), 8000));
        assertTrue(offer.isShowing());
        assertTrue(bargains().isEmpty());

        amount.setText("150");
        idle(1000);
        tapOn(offer.getWindow().getDecorView(), detail.getString(R.string.confirm));
        assertTrue(waitFor(() -> !offer.isShowing(), 8000));
        assertEquals("议价已提交，等待卖家回应", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bargains().size());
        assertEquals("150", bargains().get(0).getAsJsonObject().get("amount").getAsString());
        // the offer is listed on the detail; only the seller may appoint it
        assertTrue(waitFor(() -> screen(detail).contains("出价 150元"), 8000));
        assertFalse(screen(detail).contains(detail.getString(R.string.appoint_him_to_sell)));
    }

    @Test
    public void theOffersListIsNotAskedForAgainAndAgain() throws Exception {
        Activity market = market();
        // an offer on trade 502, as the offer sheet sends it
        boolean[] sent = {false};
        app.api.GameApi.getInstance().submitBargain(market, "502", "60", new app.api.ApiCallback<com.a3733.gamebox.bean.JBeanBase>() {
            @Override
            public void onSuccess(com.a3733.gamebox.bean.JBeanBase bean) {
                sent[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(waitFor(() -> sent[0], 8000));
        Activity detail = detailOf(market, "剑影江湖 侠客号");
        assertTrue(waitFor(() -> screen(detail).contains("出价 60元"), 8000));
        idle(1000);
        detail.findViewById(R.id.tvBargainMore).performClick();
        Activity offers = next(detail, BargainListActivity.class);
        shows(offers, "出价 60元");
        // the one answer holds every offer: the list stands, and is not asked for again
        idle(1000);
        int before = server.requests.size();
        idle(2000);
        java.util.List<String> asked = since(server, before);
        // the offer goes, as the other tests find the offers empty
        bargains().remove(bargains().size() - 1);
        assertFalse(asked.toString(), asked.contains("api/xiaohao/bargainList"));
    }

    /** The games of the sale form (the user's sub-accounts' games), from the market's sell tab. */
    private Activity saleGames() {
        Activity market = market();
        // the device ids the app makes at its start (the image upload sends them)
        app.util.AppTagUtils.initAppData(market);
        tapOn(market.getWindow().getDecorView(), market.getString(R.string.tab_sell_account));
        shows(market, market.getString(R.string.no_information_on_sale));
        idle(1000);
        tapOn(market.getWindow().getDecorView(), market.getString(R.string.no_information_on_sale));
        Activity form = next(market, AccountSaleIndexActivity.class);
        screen(form);
        idle(1000);
        form.findViewById(R.id.llChooseGame).performClick();
        Activity games = next(form, AccountSaleChooseGameActivity.class);
        shows(games, "三国群英");
        return games;
    }

    /** The sale form of 三国群英's sub-account 三国小号甲 (paid 200 yuan), from the market's sell tab. */
    private Activity saleForm() {
        Activity games = saleGames();
        tapRow(games, "三国群英");
        Activity form = back(games);
        idle(1000);
        form.findViewById(R.id.llChooseXiaohao).performClick();
        Activity xiaohaos = next(form, AccountSaleChooseXiaohaoActivity.class);
        shows(xiaohaos, "三国小号甲");
        assertFalse(screen(xiaohaos).contains("剑影小号一"));
        tapRow(xiaohaos, "三国小号甲");
        assertTrue(waitFor(xiaohaos::isFinishing, 8000));
        back(xiaohaos);
        assertTrue(waitFor(() -> screen(form).contains("200"), 3000));
        ((EditText) form.findViewById(R.id.etGameArea)).setText("群雄一区");
        ((EditText) form.findViewById(R.id.etRoleName)).setText("曹孟德");
        return form;
    }

    @Test
    public void theSaleGamesOfTheKeywordTypedLastAreListed() throws Exception {
        Activity games = saleGames();
        EditText search = games.findViewById(R.id.etSearch);
        // the second change within 200 ms of the first
        search.setText("剑");
        search.setText("三");
        assertTrue(waitFor(() -> !screen(games).contains("剑影江湖"), 5000));
        assertTrue(screen(games).contains("三国群英"));
    }

    @Test
    public void aPriceUnderTheRuleIsRefusedByTheForm() throws Exception {
        Activity form = saleForm();
        // xiaohao.json / trade rule: at least 10% of the 200 yuan paid
        ((EditText) form.findViewById(R.id.etPrice)).setText("12");
        idle(1000);
        form.findViewById(R.id.btnNext).performClick();
        idle(200);
        assertEquals("售价不得低于充值金额的10%", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(form).peekNextStartedActivityForResult() == null);
    }

    @Test
    public void aPriceStartedWithItsPointIsAskedForAgain() throws Exception {
        Activity form = saleForm();
        ((EditText) form.findViewById(R.id.etPrice)).setText(".");
        idle(1000);
        form.findViewById(R.id.btnNext).performClick();
        idle(200);
        assertEquals(form.getString(R.string.please_enter_the_selling_price), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(form).peekNextStartedActivityForResult() == null);
    }

    @Test
    public void aSaleStandsInMyTradesAndIsTakenDownAndRepriced() throws Exception {
        Activity form = saleForm();
        ((EditText) form.findViewById(R.id.etPrice)).setText("30");
        idle(1000);
        form.findViewById(R.id.btnNext).performClick();
        AccountSaleSecActivity sec = next(form, AccountSaleSecActivity.class);
        screen(sec);
        // the screenshots' add tile: the notice, then the phone's gallery (the storage check reads the shared storage)
        AppLauncher.tap(sec.findViewById(R.id.ivAddImage));
        idle(600);
        dialog().findViewById(R.id.btnCommit).performClick();
        assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.started(sec, 3000));
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(sec).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ((EditText) sec.findViewById(R.id.etGameTitle)).setText("三国群英 满V小号");
        ((EditText) sec.findViewById(R.id.etGameDetail)).setText("五星武将齐全");
        // three screenshots, as the gallery hands them back
        for (int i = 0; i < 3; i++) {
            File shot = File.createTempFile("shot", ".jpg");
            java.nio.file.Files.write(shot.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) i});
            sec.selectedImages.add(new GalleryMagic.BeanImage(shot.getPath(), shot.getPath()));
        }
        idle(1000);
        sec.findViewById(R.id.btnSale).performClick();
        TradeSellToKnowDialog notice = (TradeSellToKnowDialog) dialog();
        assertNotNull(notice);
        idle(300);
        notice.btnGetCode.performClick();
        assertTrue(waitFor(() -> server.smsCode(PHONE) != null, 8000));
        notice.etSecurityCode.setText(server.smsCode(PHONE));
        notice.cbCheck.setChecked(true);
        notice.tvSure.performClick();
        assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.started(sec, 10000));
        Activity mine = next(sec, MyTradeActivity.class);
        assertTrue(waitFor(() -> screen(mine).contains("三国群英 满V小号") || screen(mine).contains("小号ID：3002"), 8000));
        JsonObject trade = lastTrade();
        assertEquals(3, trade.get("status").getAsInt());
        assertEquals(3, trade.getAsJsonArray("images").size());
        assertEquals("3002", trade.get("xh_id").getAsString());

        // the tip on polishing that my trades shows first
        if (dialog() instanceof com.a3733.gamebox.widget.dialog.Common3Dialog) {
            tapOn(dialog().getWindow().getDecorView(), mine.getString(R.string.i_got_it));
        }

        // taken down
        // the row of xiaohao 3002 (the tab strip shows 出售中 and 已下架 too)
        View tradeRow = row(mine.getWindow().getDecorView(), "小号ID：3002");
        assertTrue(rowShows(mine, "小号ID：3002", "出售中"));
        tapOn(tradeRow, mine.getString(R.string.off_the_shelf));
        Dialog soldOut = dialog();
        assertTrue(String.valueOf(soldOut), soldOut instanceof com.a3733.gamebox.widget.dialog.TradeSoldOutDialog);
        idle(1000);
        soldOut.findViewById(R.id.btnCommit).performClick();
        assertTrue(waitFor(() -> rowShows(mine, "小号ID：3002", "已下架"), 8000));
        assertEquals(4, lastTrade().get("status").getAsInt());

        // repriced, confirmed by the code sent to the phone
        idle(1000);
        tapOn(row(mine.getWindow().getDecorView(), "小号ID：3002"), mine.getString(R.string.edit));
        dialog().findViewById(R.id.tvOnlyChangePrice).performClick();
        assertTrue(waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvSureChange) != null, 3000));
        Dialog price = dialog();
        int before = server.requests.size();
        idle(300);
        price.findViewById(R.id.btnGetCode).performClick();
        // the stand-in logs the request before it makes the code (the sale used up the one before)
        assertTrue(waitFor(() -> since(server, before).contains("api/mail/send") && server.smsCode(PHONE) != null, 8000));
        ((EditText) price.findViewById(R.id.etPrice)).setText("40");
        ((EditText) price.findViewById(R.id.etSecurityCode)).setText(server.smsCode(PHONE));
        price.findViewById(R.id.tvSureChange).performClick();
        assertTrue(waitFor(() -> !price.isShowing(), 8000));
        assertEquals(0, lastTrade().get("price").getAsBigDecimal().compareTo(new java.math.BigDecimal(40)));
        shows(mine, "40");
    }

    private static EditText findEdit(android.view.View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static JsonObject onlyOrder() {
        assertEquals(1, server.data().getAsJsonArray("xh_orders").size());
        return server.data().getAsJsonArray("xh_orders").get(0).getAsJsonObject();
    }

    private static com.google.gson.JsonArray bargains() {
        return server.data().getAsJsonArray("xh_bargains");
    }

    private static JsonObject lastTrade() {
        com.google.gson.JsonArray all = server.data().getAsJsonArray("xh_trades");
        JsonElement last = all.get(all.size() - 1);
        return last.getAsJsonObject();
    }

    private static final class ProgressShown {
        static boolean now() {
            Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getClass().getName().contains("Progress");
        }
    }

    /** Whether the list row showing rowText also shows text (false while no such row shows). */
    private static boolean rowShows(Activity a, String rowText, String text) {
        try {
            return com.bayuol.qqss.AppLauncher.texts(row(a.getWindow().getDecorView(), rowText)).contains(text);
        } catch (AssertionError noRow) {
            return false;
        }
    }

    private static void shows(Activity a, String text) {
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
