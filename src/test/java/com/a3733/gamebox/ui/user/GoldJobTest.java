/*
 * Drives the welfare features on the welfare and mine tabs through Robolectric against a scripted
 * HTTP server whose player record is a mutable JSON object. Each test opens a screen, taps its
 * controls, then polls with waitFor until the UI text and the server's player data (gold,
 * gold_record, clock_in_dates, game_sign_in, dial_won) both show the action. The helpers chain
 * navigation: welfareTabNotCheckedIn clears check-in state before welfareTab, openClockIn waits
 * out the screen's first load, and checkIn answers the SVIP dialog. server.requests only grows, so
 * tests note its size before an action and inspect only the later sublist to prove a request was
 * or was not sent.
 */
package com.a3733.gamebox.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.a3733.gamebox.R;
import com.bayuol.qqss.WelfareJobBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bayuol.qqss.AppLauncher;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-28: the daily check-in, a game's sign-in prizes, the lucky wheel and the gold shop, invites (gold.json). */
@RunWith(RobolectricTestRunner.class)
public class GoldJobTest extends WelfareJobBase {

    /**
     * The yyyy-M-d pattern writes month and day without leading zeros, the form the tests put into
     * and look for in clock_in_dates and game_sign_in; it is computed once, when the class loads.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-M-d"));

    /** The user, not checked in yet today, on the welfare tab. */
    private static Activity welfareTabNotCheckedIn() throws Exception {
        // Both check-in keys are dropped before the welfare tab is reached, so the screens load
        // with no check-in for today.
        player().remove("clock_in_dates");
        player().remove("clocked_in");
        return welfareTab();
    }

    /**
     * Taps the daily check-in row and waits up to 5 s for the activeSign request and for no
     * progress dialog, so a check-in tap after return does not overlap the screen's first load.
     */
    private static ClockInActivity openClockIn(Activity main) {
        inRowOf(main, "每日签到", R.id.tvBtn).performClick();
        ClockInActivity clockIn = next(main, ClockInActivity.class);
        assertTrue(waitFor(() -> server.requests.contains("api/user/activeSign") && !progressShown(), 5000));
        return clockIn;
    }

    /** The check-in button, then "普通签到" in the dialog that offers the SVIP check-in. */
    private static void checkIn(ClockInActivity clockIn) {
        clockIn.findViewById(R.id.btnClockIn).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        // Waits longer than the 500 ms click guard the other tests note before the next tap.
        idle(1000);
        // Per the doc comment the ordinary check-in sits on the cancel button, so this tap goes
        // ahead with the check-in rather than dropping it.
        tip.findViewById(R.id.btnCancel).performClick();
    }

    @Test
    public void checkingInMarksTodayAddsGoldWritesTheGoldRecordAndASecondTapIsRefused() throws Exception {
        Activity main = welfareTabNotCheckedIn();
        ClockInActivity clockIn = openClockIn(main);
        // Gold and the request count are taken after the screen has loaded, so the later checks
        // measure only this check-in.
        int before = gold();
        int requests = server.requests.size();

        checkIn(clockIn);
        assertTrue(waitFor(() -> gold() == before + 10, 5000));
        assertTrue(waitFor(() -> "已签到".contentEquals(((android.widget.TextView) clockIn.findViewById(R.id.btnClockIn)).getText()), 5000));
        assertTrue(player().getAsJsonArray("clock_in_dates").toString().contains(TODAY));
        // The last entry of gold_record is the newest, which must be the one this check-in wrote.
        JsonElement last = player().getAsJsonArray("gold_record").get(player().getAsJsonArray("gold_record").size() - 1);
        assertEquals("每日签到", last.getAsJsonObject().get("rule_name").getAsString());
        assertEquals(10, last.getAsJsonObject().get("num").getAsInt());
        // the month's count reloaded from the stand-in
        assertTrue(waitFor(() -> ((android.widget.TextView) clockIn.findViewById(R.id.tvClockSum)).getText().toString().endsWith("：1"), 5000));

        // a second tap the same day: the app knows it checked in and asks nothing
        idle(1000);
        // Marks the log before the second tap; only the entries after it are searched for a
        // clockIn request.
        int sent = server.requests.size();
        clockIn.findViewById(R.id.btnClockIn).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertFalse(server.requests.subList(sent, server.requests.size()).contains("api/user/clockIn"));
        // Counted from the size taken before the first tap: exactly one clockIn over the whole
        // test, so the first tap sent one and the second none.
        assertEquals(1, count(server.requests.subList(requests, server.requests.size()), "api/user/clockIn"));
    }

    @Test
    public void aCheckInTheStandInAlreadyHasForTodayIsRefusedAndAddsNoGold() throws Exception {
        Activity main = welfareTabNotCheckedIn();
        ClockInActivity clockIn = openClockIn(main);
        // checked in today elsewhere (another device) after this app signed in
        player().add("clock_in_dates", new com.google.gson.JsonArray());
        player().getAsJsonArray("clock_in_dates").add(TODAY);
        int before = gold();

        checkIn(clockIn);
        assertTrue(waitFor(() -> "今日已签到，明天再来吧".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Read right after the refusal toast: the refused request left gold as it was.
        assertEquals(before, gold());
    }

    /** 福利 → 游戏签到 → 剑影江湖's sign-in page, the game having reported today's sign-in to the
     *  stand-in (the game signs in, not the app). */
    private Activity gameSignInDetail() throws Exception {
        Activity main = welfareTab();
        // game_sign_in maps game id "1" to its signed dates; one entry for today makes one
        // accumulated day, which the detail page shows as 累计签到1天.
        JsonObject signIns = new JsonObject();
        signIns.add("1", new com.google.gson.JsonArray());
        signIns.getAsJsonArray("1").add(TODAY);
        player().add("game_sign_in", signIns);

        inRowOf(main, "游戏签到", R.id.tvBtn).performClick();
        Activity list = next(main, com.a3733.cwbgamebox.ui.welfareCenter.MoreGameSignInActivity.class);
        assertTrue(waitForText(list, "剑影江湖", 5000));
        assertTrue(all(list).contains("三国群英"));
        // The tv_sign button in the 剑影江湖 row opens that game's sign-in detail page.
        inRowOf(list, "剑影江湖", R.id.tv_sign).performClick();
        return next(list, com.a3733.cwbgamebox.ui.gamedetail.GameDetailSignDetailActivity.class);
    }

    @Test
    public void aGamesSignInPrizeIsTakenOnceItsDaysAreSignedAndOneNotReachedCannotBe() throws Exception {
        Activity detail = gameSignInDetail();
        assertShows(detail, "累计签到1天");
        assertFalse(inRowOf(detail, "累计签到1天", R.id.tvBtn2).isShown());   // no SVIP extra: its button hides with it

        int before = gold();
        int sent = server.requests.size();
        inRowOf(detail, "累计签到3天", R.id.tvBtn1).performClick();   // 1 of 3 days: not reached
        idle(600);
        // Only the requests after the mark are searched: tapping the 3-day prize sent no
        // getSignInPrize.
        assertFalse(server.requests.subList(sent, server.requests.size()).contains("api/game_sign_in/getSignInPrize"));

        inRowOf(detail, "累计签到1天", R.id.tvBtn1).performClick();
        assertTrue(waitFor(() -> "领取成功，获得20金币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 20, gold());
        // The row's own button text switches once the prize is taken, so a second take is not
        // offered.
        assertEquals("已领取", ((android.widget.TextView) inRowOf(detail, "累计签到1天", R.id.tvBtn1)).getText().toString());
    }

    @Test
    public void aMissedDayOfAGamesSignInIsPickedInItsCalendarAndMadeUpForGold() throws Exception {
        // the calendar offers the days of this week before today: none on a Monday or on the 1st
        org.junit.Assume.assumeTrue(LocalDate.now().getDayOfWeek() != java.time.DayOfWeek.MONDAY && LocalDate.now().getDayOfMonth() > 1);
        Activity detail = gameSignInDetail();
        assertShows(detail, "可补签6天");
        detail.findViewById(R.id.llSignCalendar).performClick();
        // the month's days show, a day that can be made up marked 补签; the person taps it
        assertTrue(all(detail), waitFor(() -> findText(tall(detail.getWindow().getDecorView()), "补签") != null, 5000));
        // The 补签 text sits inside a grid cell; the loop climbs to the GridView's direct child,
        // because performItemClick needs that item view and its position.
        android.view.View cell = findText(tall(detail.getWindow().getDecorView()), "补签");
        while (!(cell.getParent() instanceof android.widget.GridView)) cell = (android.view.View) cell.getParent();
        android.widget.GridView grid = (android.widget.GridView) cell.getParent();
        int before = gold();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        idle(600);
        assertTrue(tapText(confirm.getWindow().getDecorView(), "确定"));
        assertTrue(waitFor(() -> "补签成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A made-up day costs 20 gold, taken off the balance read before the tap.
        assertEquals(before - 20, gold());
        // The made-up day joins today in game "1"'s dates, so its list grows from one entry to
        // two.
        assertEquals(2, player().getAsJsonObject("game_sign_in").getAsJsonArray("1").size());
        assertShows(detail, "可补签5天");
    }

    @Test
    public void aWheelDrawSpendsGoldLandsOnTheStandInsPrizeShownInMyPrizesAndTooLittleGoldIsRefused() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "金币转盘", R.id.tvBtn).performClick();
        Activity wheel = next(main, com.a3733.gamebox.ui.etc.GoldTurnTableActivity.class);
        // The draw is tapped only after the dial list has been asked for and its answer shown, so
        // it does not reach the app before the panel is set up.
        assertTrue(waitFor(() -> server.requests.contains("api/gold_dial/goldDialList"), 5000));
        idle(500);
        // the dial's answer (the panel the draw turns), not only its request
        assertTrue(waitFor(() -> "祝福宝箱：50金币".contentEquals(((android.widget.TextView) wheel.findViewById(R.id.tvBlessTip)).getText()), 5000));

        // Gold is set directly: 100 less the 10 a draw costs plus the 20-gold prize gives the 110
        // polled below.
        player().addProperty("gold", 100);
        wheel.findViewById(R.id.flGoodLuckDraw).performClick();
        // gold.json: a draw costs 10 and lands on "20金币" (the only prize with a weight)
        assertTrue(waitFor(() -> gold() == 110, 5000));
        // the stand-in's thread writes the prize after the gold
        assertTrue(waitFor(() -> String.valueOf(player().get("dial_won")).contains("20金币"), 5000));
        // the panel turns for at least five seconds, then the prize is shown
        assertTrue(waitFor(() -> {
            // Polls whichever dialog is newest; the 12 s limit leaves room for the five-second
            // spin before the prize dialog appears.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppLauncher.texts(d.getWindow().getDecorView()).contains("20金币");
        }, 12000));
        // Dismissed so the next check of the latest dialog cannot be satisfied by this prize
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        idle(1000);
        wheel.findViewById(R.id.tvMyPrize).performClick();
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The class name tells the my-prizes dialog apart from the prize dialog, which also
            // showed 20金币.
            return d != null && d.isShowing() && d.getClass().getSimpleName().equals("GoldTrunMyPrizeDialog")
                    && AppLauncher.texts(tall(d.getWindow().getDecorView())).contains("20金币");
        }, 5000));
        ShadowDialog.getLatestDialog().dismiss();

        idle(1000);
        // 5 gold is below the 10 a draw costs, so the app refuses with a toast and the balance
        // must stay 5.
        player().addProperty("gold", 5);
        wheel.findViewById(R.id.flGoodLuckDraw).performClick();
        assertTrue(waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(5, gold());
    }

    @Test
    public void theGoldShopExchangesAnItemForItsGoldOnce() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "金币商城", R.id.tvBtn).performClick();
        Activity shop = next(main, com.a3733.gamebox.ui.etc.GoldShopActivity.class);
        assertTrue(waitForText(shop, "5元代金券", 5000));
        // Gold is set after the list loads; the 5元代金券 costs 50, so 120 drops to the 70 polled
        // below.
        player().addProperty("gold", 120);
        // left of the stock (gold.json: 10 of 20)
        assertEquals("剩余(10/20)", ((android.widget.TextView) inRowOf(shop, "5元代金券", R.id.tvRemain)).getText().toString());

        inRowOf(shop, "5元代金券", R.id.tvWelfareTips).performClick();
        assertTrue(waitFor(() -> gold() == 70, 5000));
        // the list reloads: the user's one exchange of it is used, one less is left
        assertTrue(waitFor(() -> "已兑换".contentEquals(((android.widget.TextView) inRowOf(shop, "5元代金券", R.id.tvWelfareTips)).getText()), 5000));
        // After the reload the stock left falls by one, from 10 of 20 to 9.
        assertEquals("剩余(9/20)", ((android.widget.TextView) inRowOf(shop, "5元代金券", R.id.tvRemain)).getText().toString());

        // the coupon bought is the user's: counted on Mine, listed with its value in my coupons
        back(shop);
        // rbTab5 is the mine tab, where the coupon count shows.
        main.findViewById(R.id.rbTab5).performClick();
        idle(600);
        // The coupon count becomes 1, the coupon just bought.
        assertTrue(waitFor(() -> "1".contentEquals(((android.widget.TextView) main.findViewById(R.id.tvCouponSum)).getText()), 5000));
        main.findViewById(R.id.layoutCoupon).performClick();
        Activity mine = next(main, com.a3733.gamebox.ui.coupon.mine.MyCouponActivity.class);
        assertTrue(waitForText(mine, "金币兑换 满30减5", 5000));
        assertEquals("5", ((android.widget.TextView) inRowOf(mine, "金币兑换 满30减5", R.id.tvMoney)).getText().toString());
    }

    @Test
    public void theInvitePageShowsTheInviteLinkAndTheUsersThisUserInvited() throws Exception {
        // Signs in directly instead of going through the welfare tab, since the invite entry is on
        // the mine tab.
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        assertTrue(waitForText(main, "邀请好友", 8000));
        idle(600);   // past the app's click guard (500 ms) since the last tap
        inRowOf(main, "邀请好友", R.id.itemView).performClick();
        Activity invite = next(main, InviteFriendsActivity.class);
        // gold.json: two invited users, one recharged 30 yuan at 10 gold a yuan
        assertTrue(waitFor(() -> "300".contentEquals(((android.widget.TextView) invite.findViewById(R.id.tvGoldNum)).getText()), 5000));
        assertEquals("2", ((android.widget.TextView) invite.findViewById(R.id.tvUserNum)).getText().toString());

        invite.findViewById(R.id.btnInviteFriends).performClick();
        // The invite button starts a chooser; the intent it wraps in EXTRA_INTENT is the send
        // intent whose text carries the invite link.
        android.content.Intent share = org.robolectric.Shadows.shadowOf(invite).getNextStartedActivity();
        android.content.Intent send = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The full share text is the failure message, so a wrong link shows what was sent; the
        // link must carry the signed-in user's id as the referrer.
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT),
                send.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("http://u.gamebox.test/invite/register.html?referrer_user_id=10001"));

        idle(1000);
        invite.findViewById(R.id.itemCount).performClick();
        Activity users = next(invite, InvitedUserActivity.class);
        assertTrue(waitForText(users, "小鱼儿", 5000));
        assertTrue(all(users).contains("阿星"));
        // A user invited by someone else must not be listed among this user's invitees.
        assertFalse(all(users).contains("别人的好友"));
    }

    /**
     * Counts exact matches in the request log; contains alone cannot tell one clockIn request from
     * two.
     */
    private static int count(java.util.List<String> list, String s) {
        int n = 0;
        for (String x : list) if (x.equals(s)) n++;
        return n;
    }
}
