/*
 * Checks what MainActivity does at start for signed-in users and for guests: the requests it
 * sends, the message badge and red point, and the home dialogs that follow (coupons, pop-up ad,
 * first coupons, come-back gift, real-name check, birthday greeting, game updates). Each test may
 * change users or data on the server, then calls connect(), signs in and starts through startTo().
 * It then uses shown() to wait for a dialog of one class that belongs to a screen this test
 * opened. keepData() and restoreData() save and restore the data, clear opened, dismiss dialogs
 * and zero the tap guards, so tests do not see each other's state.
 */
package com.a3733.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import app.user.UnreadCountCache;
import app.util.ViewStyler;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.RedPointRadioButton;
import com.a3733.gamebox.widget.dialog.ActionAdDialog;
import com.a3733.gamebox.widget.dialog.CertificationCheckDialog;
import com.a3733.gamebox.widget.dialog.CheckBirthdayDialog;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.GameCheckUpdateDialog;
import com.a3733.gamebox.widget.dialog.GetCouponDialog;
import com.a3733.gamebox.widget.dialog.IndexFirstReceiveCouponDialog;
import com.a3733.gamebox.widget.dialog.OldUserComeBackDialog;
import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's start: the signed-in user's checks (jobs table 2) and the home pop-ups and
 * promotions (jobs table 3), against the backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobTest extends JobTestBase {

    /**
     * The calls a signed-in start must make and a guest start must not.
     */
    private static final List<String> SIGNED_IN_CHECKS = Arrays.asList("api/user/infoEx", "api/user/isRegressionV1",
            "api/comment/commentReadStatus", "api/comment/getUnreadCount", "api/user/submitUserInfo");

    private JsonObject saved;

    @Before
    public void keepData() {
        saved = server.data().deepCopy();
        // Clearing the cached unread count makes the badge come from this test's answer.
        UnreadCountCache.getInstance().cached = null;   // the count cached by a test before
        resetTapGuards();
    }

    /** The tap guards keep the time of the last tap, and each test's clock starts over. */
    private static void resetTapGuards() {
        // Both guards keep a static time of the last tap. Zeroing them means an early tap in this
        // test is not measured against a tap from an earlier test.
        ClickGuard.lastClickTime = 0;
        ViewStyler.lastClickTime = 0;
    }

    @After
    public void restoreData() {
        // the app's requests still on their way end here, not in the next test
        for (int n = -1, waited = 0; n != server.requests.size() && waited < 5000; waited += 500) {
            n = server.requests.size();
            idle(500);
        }
        // Clearing opened makes shown() in the next test ignore dialogs that belong to these
        // screens.
        opened.clear();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        resetTapGuards();
        for (String k : new ArrayList<>(server.data().keySet())) server.data().remove(k);
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) server.data().add(e.getKey(), e.getValue());
    }

    /** The screens this test started (a test before may leave answers that still arrive for its own). */
    private static final List<Activity> opened = new ArrayList<>();

    /** The app from its launcher, as a person starts it; cls is what it shows in front. */
    private static <T extends Activity> T startTo(Class<T> cls) throws Exception {
        Activity top = LauncherStart.start(null);
        assertTrue("the app shows " + top, cls.isInstance(top));
        opened.add(top);
        return cls.cast(top);
    }

    private static List<String> askedSince(int before) {
        // Both the size and the subList are read while holding the list's lock. The subList is
        // only a view, so it is copied, which lets callers use the result after the lock is
        // released.
        synchronized (server.requests) {
            return new ArrayList<>(server.requests.subList(before, server.requests.size()));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> cls, long millis) {
        // A one-element array lets the lambda store its result, because it may only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // The app's update dialog is put off on every round, so it never holds back the dialog
            // being waited for.
            putOffUpdate();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // ActivityUtils.getActivity maps the dialog's context to its activity. If several
                // dialogs match, the last one in the list wins.
                if (cls.isInstance(d) && d.isShowing() && opened.contains(ActivityUtils.getActivity(d.getContext()))) found[0] = d;
            }
            return found[0] != null;
        }, millis);
        // The result is null when no match shows within millis; tests pass 0 to check only what is
        // showing now.
        return (T) found[0];
    }

    /** The app's update, offered first at a start, put off (下次更新) as a person does. */
    private static void putOffUpdate() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpgradeDialog && d.isShowing()) d.findViewById(R.id.btnCancel).performClick();
        }
    }

    private static String texts(Dialog d) {
        return AppLauncher.texts(AppLauncher.layOut(d.getWindow().getDecorView()));
    }

    private static JsonObject user(String username) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            // Returns null for an unknown username, and callers chain calls straight onto the
            // result.
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    // ---- start-up user checks

    @Test
    public void aSignedInUsersStartRunsTheUserChecksAndTheMessageIconShowsTheUnreadCount() throws Exception {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        int before = server.requests.size();
        MainActivity main = startTo(MainActivity.class);

        // The wait holds until api/user/info and every signed-in check have been asked since this
        // start.
        assertTrue(askedSince(before).toString(), waitFor(() -> askedSince(before).contains("api/user/info")
                && askedSince(before).containsAll(SIGNED_IN_CHECKS), 8000));
        // the badge shows the user's two unread messages (not another user's)
        TextView badge = main.findViewById(R.id.tvRedMessagePoint);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()), 5000));
        RedPointRadioButton mine = main.findViewById(R.id.rbTab5);
        assertEquals(2, mine.badgeCount);
        // unread replies and notices: the red point on the Mine tab (the read status comes in its own answer)
        assertTrue(waitFor(() -> mine.showRedPoint, 5000));
        // the device the user is on is kept with the user (the stand-in keeps it after it logs the request)
        assertTrue(waitFor(() -> user("player01").has("devices") && user("player01").getAsJsonArray("devices").size() > 0, 5000));
        assertEquals(1, user("player01").getAsJsonArray("devices").size());
    }

    @Test
    public void aGuestsStartMakesNoSignedInCall() throws Exception {
        connect();
        int before = server.requests.size();
        startTo(MainActivity.class);
        // adAndCoupon marks that the start's calls have gone out. One more second then passes
        // before checking that no signed-in call was made.
        assertTrue(waitFor(() -> askedSince(before).contains("api/index/adAndCoupon"), 8000));
        idle(1000);
        // api/user/info is asked even for a guest.
        assertTrue(askedSince(before).contains("api/user/info"));
        for (String path : SIGNED_IN_CHECKS) assertFalse(path, askedSince(before).contains(path));
    }

    // ---- home pop-ups and promotions

    @Test
    public void thePopUpAdOpensItsGameThePushedCouponsAreTakenAndNeitherShowsAgainToday() throws Exception {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        MainActivity main = startTo(MainActivity.class);

        // Up to 20 seconds, because the update dialog is put off and other start-up work comes
        // first.
        GetCouponDialog coupons = shown(GetCouponDialog.class, 20000);
        assertTrue(texts(coupons), texts(coupons).contains("星海远征 满30减5"));
        // The second coupon in the dialog's list.
        assertEquals("剑影江湖 满50减10", coupons.adapter.items.get(1).getTitle());
        ActionAdDialog ad = shown(ActionAdDialog.class, 3000);
        assertNotNull(ad);

        coupons.findViewById(R.id.btnGet).performClick();
        assertTrue(waitFor(() -> !coupons.isShowing(), 5000));
        assertEquals("成功领取2张优惠券", ShadowToast.getTextOfLatestToast());
        // Taking the coupons saves both of them to the user on the server.
        assertEquals(2, user("player01").getAsJsonArray("coupons").size());

        // the ad's picture opens the page of the game it advertises
        ad.findViewById(R.id.image).performClick();
        assertFalse(ad.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(GameDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("103", ((BeanGame) page.getSerializableExtra("item")).getId());

        // the same day's next start: no ad and no coupons again; the new user's first coupons instead
        ShadowDialog.reset();
        MainActivity again = startTo(MainActivity.class);
        IndexFirstReceiveCouponDialog first = shown(IndexFirstReceiveCouponDialog.class, 20000);
        assertNotNull(first);
        // A wait of 0 checks only what is showing now.
        assertNull(shown(ActionAdDialog.class, 0));
        assertNull(shown(GetCouponDialog.class, 0));
        // taking them goes on in the first-coupon page
        first.findViewById(R.id.ivGetFirstReceiveCoupon).performClick();
        idle(100);
        WebViewActivity couponPage = next(again, WebViewActivity.class);
        assertTrue(couponPage.getIntent().getStringExtra("url"), couponPage.getIntent().getStringExtra("url").endsWith("h5/firstcharge/index"));
    }

    @Test
    public void aReturningUserWithARealNameTakesTheComeBackGift() throws Exception {
        // The pop-up ad and pushed coupons are removed, and the first coupons marked as taken, so
        // those dialogs do not come first. auth_status is set to 2 for this user, while the next
        // test leaves it unset.
        server.data().remove("pop_ad");
        server.data().remove("push_coupons");
        user("player01").addProperty("first_coupon_taken", true);
        user("player01").addProperty("auth_status", 2);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        startTo(MainActivity.class);

        OldUserComeBackDialog comeBack = shown(OldUserComeBackDialog.class, 20000);
        assertTrue(texts(comeBack), texts(comeBack).contains("好久不见！回归礼包：50金币"));
        comeBack.findViewById(R.id.btnCommit).performClick();
        assertTrue(waitFor(() -> "领取成功，获得50金币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The toast reports 50 gold, and 170 is the user's gold on the server after the gift is
        // taken.
        assertEquals(170, user("player01").get("gold").getAsInt());
    }

    @Test
    public void aUserWithoutARealNameIsAskedForItAndGetsNoComeBackGiftYet() throws Exception {
        server.data().remove("pop_ad");
        server.data().remove("push_coupons");
        user("player01").addProperty("first_coupon_taken", true);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        startTo(MainActivity.class);

        assertNotNull(shown(CertificationCheckDialog.class, 20000));
        idle(1000);
        assertNull(shown(OldUserComeBackDialog.class, 0));
        // No request to take the gift must have been made.
        assertFalse(server.requests.contains("api/user/takeRegressionV1"));
    }

    @Test
    public void onTheUsersBirthdayTheGreetingShowsUntilTheUserClosesItForTheYear() throws Exception {
        LocalDate today = LocalDate.now();
        // Only the month and day have to match today; for example, on 6 March the birthday is
        // "1996-03-06".
        user("player01").addProperty("birthday", String.format("1996-%02d-%02d", today.getMonthValue(), today.getDayOfMonth()));
        connect();
        assertTrue(signIn("player01", "pass1234"));
        startTo(MainActivity.class);

        CheckBirthdayDialog birthday = shown(CheckBirthdayDialog.class, 20000);
        assertTrue(texts(birthday), texts(birthday).contains("亲爱的玩家01，祝你生日快乐！"));
        ((CheckBox) birthday.findViewById(R.id.cbCheck)).setChecked(true);
        birthday.findViewById(R.id.btnClose).performClick();
        assertTrue(waitFor(() -> user("player01").has("birthday_closed"), 5000));

        ShadowDialog.reset();
        startTo(MainActivity.class);
        // On the next start the greeting no longer shows.
        assertNull(shown(CheckBirthdayDialog.class, 4000));
    }

    @Test
    public void anInstalledGameWithANewerVersionIsOfferedForUpdate() throws Exception {
        // Three packages are installed with these version names. The update dialog below counts
        // one of them as having a newer version.
        for (String[] app : new String[][] {{"com.example.mengchong", "1.5.0"}, {"com.example.jianying", "1.3.0"}, {"com.example.other", "1.0"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.versionName = app[1];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        connect();
        assertTrue(signIn("player01", "pass1234"));
        MainActivity main = startTo(MainActivity.class);

        // five seconds after the start: the app asks to turn the update check on
        CommonDialog ask = null;
        long end = System.currentTimeMillis() + 10000;
        while (ask == null && System.currentTimeMillis() < end) {
            putOffUpdate();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Exact class match: a dialog whose class extends CommonDialog is not taken for
                // the prompt.
                if (d.getClass() == CommonDialog.class && d.isShowing() && opened.contains(ActivityUtils.getActivity(d.getContext()))) {
                    ask = (CommonDialog) d;
                }
            }
            idle(100);
        }
        assertNotNull("no prompt to turn the update check on", ask);
        ask.findViewById(R.id.btnCommit).performClick();
        // one game of the three installed has a newer version at the stand-in
        GameCheckUpdateDialog update = shown(GameCheckUpdateDialog.class, 5000);
        assertTrue(texts(update), texts(update).contains("有1款游戏可更新，是否立即更新？"));
        update.findViewById(R.id.tvSure).performClick();
        idle(600);
        // This local opened hides the static field of the same name for the rest of the method.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), opened.getComponent().getClassName());
    }
}
