/*
 * Tests the Mine tab's settings screens against the local server and the device prefs. They cover
 * the app switches and cache clearing, the about page and the app's own update, closing the
 * account with an SMS code, and the debug screen that switches server prefixes. mineTab starts the
 * app and signs in first. The helpers read the server's users and update log, inspect started
 * intents and dialogs, or drive a pull-down touch. Tests share process-wide state such as
 * ActivityStack, ServerConfig and the app database. For that reason the After hook clears the
 * exiting flag, and the update test empties the update-alert table before it starts.
 */
package com.a3733.gamebox.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import app.api.ServerConfig;
import app.core.ActivityStack;
import app.user.AppPrefs;
import app.user.UserManager;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.dialog.CloseAccountDialog;
import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 50: from the Mine tab's settings, the app's switches (kept on the device, the home-page one
 * at the server), clearing the cache, the about page, the app's own update, deleting the account;
 * and the debug screen of an official account that moves the app to the a or c servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SettingsJobTest extends JobTestBase {

    /**
     * Runs after every test, including those that never reach the close-account success screen.
     */
    @After
    public void noExitUnderWay() {
        // the success screen of a deleted account marks the app as exiting; a new start has no exit under way
        ActivityStack.getInstance().setExiting(false);
    }

    @Test
    public void theSwitchesReadBackAfterTheScreenOpensAgainTheHomePageOneIsKeptByTheServerAndTheCacheClears() throws Exception {
        Activity main = mineTab("player01", "pass1234");
        // A 200 KB file in the cache dir gives settings a non-zero cache size to clear.
        File cached = new File(main.getCacheDir(), "img/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[200 * 1024]);
        }
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.itemAppSettings).performClick();
        AppSettingsActivity app = next(settings, AppSettingsActivity.class);
        AppLauncher.layOut(app.getWindow().getDecorView());
        // The starting values are read rather than assumed, so the checks hold whatever state the
        // prefs start in; each tap must invert them.
        boolean wifiOnly = AppPrefs.getInstance().isOnlyWifiDownload();
        boolean autoInstall = AppPrefs.getInstance().isAutoInstall();
        AppLauncher.tap(app.itemWifi.getSwitchRight());
        // A short idle lets each switch's change reach AppPrefs.
        idle(100);
        AppLauncher.tap(app.itemAutoInstall.getSwitchRight());
        idle(100);
        assertEquals(!wifiOnly, AppPrefs.getInstance().isOnlyWifiDownload());
        assertEquals(!autoInstall, AppPrefs.getInstance().isAutoInstall());

        // the home-page switch shows its new state once the server has taken it
        boolean open = app.itemUpIndex.getSwitchRight().isChecked();
        AppLauncher.tap(app.itemUpIndex.getSwitchRight());
        assertTrue(waitFor(() -> app.itemUpIndex.getSwitchRight().isChecked() != open, 5000));
        // The switch is the inverse of the server's flag. A switch that was on before the tap is
        // off afterwards, and open_index is stored as 1.
        assertEquals(open ? 1 : 0, user("player01").get("open_index").getAsInt());

        back(app);
        // A one-second pause before settings opens its app settings screen again.
        idle(1000);
        settings.findViewById(R.id.itemAppSettings).performClick();
        AppSettingsActivity again = next(settings, AppSettingsActivity.class);
        // A fresh screen shows the switched values, so they were kept in AppPrefs and not only in
        // the first screen's views.
        assertEquals(!wifiOnly, again.itemWifi.getSwitchRight().isChecked());
        assertEquals(!autoInstall, again.itemAutoInstall.getSwitchRight().isChecked());
        back(again);

        SettingsActivity s = (SettingsActivity) settings;
        // Before clearing, the size text is not "0B", because of the file written above.
        assertFalse(s.itemClearCache.getTvRight().getText().toString().equals("0B"));
        idle(1000);
        s.itemClearCache.performClick();
        // The clear-cache tap asks for confirmation in an AlertDialog; its positive button
        // confirms.
        positiveButton(ShadowDialog.getLatestDialog()).performClick();
        idle(100);
        assertFalse(cached.exists());
        // After clearing, both the file and the shown size are gone.
        assertEquals("0B", s.itemClearCache.getTvRight().getText().toString());
    }

    @Test
    public void aboutShowsTheServersTextsAndTheUpdateOfferedAtTheStartDownloadsFromTheUpdateCheckToTheInstaller() throws Exception {
        // a phone the app never asked on (the app's database outlives a test)
        app.user.DbManager.getInstance().getSession().getLBeanUpdateAlertDao().deleteAll();
        Activity main = startApp();
        // the start offered the published 2.0.0 (the start put it off, as a person may)
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpgradeDialog));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.itemAboutUs).performClick();
        Activity about = next(settings, AboutUsActivity.class);
        assertTrue(waitFor(() -> screen(about).contains("海量精品手游"), 5000));
        assertTrue(screen(about).contains("service@gamebox.test"));
        back(about);

        // Allowing package installs lets the update go on to the installer instead of stopping at
        // the permission.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        idle(1000);
        settings.findViewById(R.id.itemCheckUpdate).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 5000));
        Dialog offer = ShadowDialog.getLatestDialog();
        String shown = AppLauncher.texts(offer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("新版v2.0.0") && shown.contains("新增游戏收藏"));
        offer.findViewById(R.id.btnUpdate).performClick();
        // Waits up to ten seconds for an ACTION_VIEW intent, which is the installer, passing over
        // any other intents started meanwhile.
        Intent install = startedWithAction(settings, Intent.ACTION_VIEW, 10000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is written to the downloads path under update/update.apk; 4096 bytes is the
        // whole file the server sends.
        File apk = new File(app.util2.FileUtils.getDownloadPath(settings, android.os.Environment.DIRECTORY_DOWNLOADS) + "update", "update.apk");
        assertEquals(4096, apk.length());
        // The server logs the reports for release id 12; the install report comes after the
        // download one.
        assertTrue(waitFor(() -> events("12").contains("install"), 5000));
        assertTrue(events("12").contains("download"));
    }

    @Test
    public void deletingTheAccountNeedsTheSmsCodeThenTheServerDropsTheUserAndSigningInAsThemIsRefused() throws Exception {
        Activity main = mineTab("player09", "pass0909");
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.itemCloseAccount).performClick();
        Activity close = next(settings, CloseAccountActivity.class);
        // what the server says the user gives up: player09's 30 gold
        assertTrue(waitFor(() -> screen(close).contains("player09后，账号内的30金币"), 5000));

        assertTrue(tapText(close.getWindow().getDecorView(), "申请注销"));
        // The cast fails the test if the latest dialog is not the close-account dialog.
        CloseAccountDialog dialog = (CloseAccountDialog) ShadowDialog.getLatestDialog();
        idle(300);
        dialog.findViewById(R.id.btnGetCode).performClick();
        // The server keeps the code it sent to the account's phone, and the test reads it from
        // there.
        assertTrue(waitFor(() -> server.smsCode("13800000009") != null, 5000));
        ((CheckBox) dialog.findViewById(R.id.cbCheck)).setChecked(true);
        String code = server.smsCode("13800000009");
        ((EditText) dialog.findViewById(R.id.etSecurityCode)).setText("000000".equals(code) ? "111111" : "000000");
        dialog.findViewById(R.id.tvSureClose).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The wrong code leaves the user in the server's data.
        assertNotNull(user("player09"));

        idle(600);
        ((EditText) dialog.findViewById(R.id.etSecurityCode)).setText(code);
        dialog.findViewById(R.id.tvSureClose).performClick();
        // startedLast only peeks at the queued intent, so next() below can still take it.
        assertTrue(waitFor(() -> startedLast(close, CloseAccountSuccessActivity.class), 5000));
        Activity done = next(close, CloseAccountSuccessActivity.class);
        assertNull(user("player09"));

        // back home; pulled down, the Mine tab asks for the user with the deleted account's token, which the server no longer knows
        assertTrue(screen(done).contains("账号已注销"));
        assertTrue(tapText(done.getWindow().getDecorView(), "返回首页"));
        // Three backs from the success screen return to main.
        back(back(back(done)));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        pullDown(main.findViewById(R.id.refreshLayout));
        assertTrue(waitFor(() -> !UserManager.getInstance().isLoggedIn(), 5000));
        assertFalse(signIn("player09", "pass0909"));
        // The sign-in is refused with the server's message for a wrong name or password.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDebugScreenOfAnOfficialAccountMovesTheAppToTheCAndTheAServersPrefixes() throws Exception {
        Activity main = mineTab("admin01", "admin0101");
        View debugEntry = main.findViewById(R.id.btnDebug);
        // The debug entry is visible when admin01 is signed in.
        assertEquals(View.VISIBLE, debugEntry.getVisibility());
        debugEntry.performClick();
        Activity debug = next(main, DebugActivity.class);
        debug.findViewById(R.id.rbServerTest).performClick();
        debug.findViewById(R.id.btnSave).performClick();
        ServerConfig c = ServerConfig.getInstance();
        // rbServerTest moves every base URL to its cc prefix, the click URL staying on https.
        assertEquals("http://ccapi.gamebox.test/", c.getApiUrl());
        assertEquals("http://ccu.gamebox.test/", c.getUserUrl());
        assertEquals("http://ccgame.gamehub.example/", c.getGameUrl());
        assertEquals("https://ccclick.appbox.example/", c.getClickUrl());
        // Moving to the c servers leaves the user signed in, unlike the move to the a servers
        // below.
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅关闭界面"));
        back(debug);

        // the a servers; moving to or from them signs the user out
        idle(1000);
        debugEntry.performClick();
        Activity debugA = next(main, DebugActivity.class);
        debugA.findViewById(R.id.rbServerClone).performClick();
        debugA.findViewById(R.id.btnSave).performClick();
        // rbServerClone moves every base URL to its aa prefix.
        assertEquals("http://aaapi.gamebox.test/", c.getApiUrl());
        assertEquals("http://aau.gamebox.test/", c.getUserUrl());
        assertEquals("http://aagame.gamehub.example/", c.getGameUrl());
        assertEquals("https://aaclick.appbox.example/", c.getClickUrl());
        // The sign-out happens asynchronously, so the wait allows up to five seconds.
        assertTrue(waitFor(() -> !UserManager.getInstance().isLoggedIn(), 5000));
    }

    /** The started app's Mine tab, with the user signed in through the login screen. */
    private static Activity mineTab(String username, String password) throws Exception {
        Activity main = startApp();
        assertTrue(signIn(username, password));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        return main;
    }

    private static JsonObject user(String username) {
        // Searches linearly by username and returns null when no user has it, which the delete
        // test relies on.
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    /** The download and install reports the server has of a release. */
    private static String events(String updateId) {
        // Joins the release's events in the log's order, each followed by a space, for example
        // "download install "; callers test them with contains.
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : server.data().getAsJsonArray("update_log")) {
            if (updateId.equals(e.getAsJsonObject().get("update_id").getAsString())) {
                sb.append(e.getAsJsonObject().get("event").getAsString()).append(' ');
            }
        }
        return sb.toString();
    }

    /** Whether the activity started last is of the class. */
    private static boolean startedLast(Activity from, Class<? extends Activity> cls) {
        // peekNextStartedActivityForResult leaves the intent in the queue and gives null when
        // nothing was started.
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = shadowOf(from).peekNextStartedActivityForResult();
        return ir != null && cls.getName().equals(ir.intent.getComponent().getClassName());
    }

    /** The next activity started with the action (others started meanwhile are passed over). */
    private static Intent startedWithAction(Activity from, String action, long millis) {
        StringBuilder others = new StringBuilder();
        // A one-element array carries the found intent out of the lambda.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each getNextStartedActivity call takes an intent off the queue, so intents passed
            // over are gone; they are kept in others for the failure message.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
                others.append(i).append(' ');
            }
            return false;
        }, millis);
        assertNotNull("started instead: " + others + server.requests, found[0]);
        return found[0];
    }

    /** A finger pulling the view down from its top. */
    private static void pullDown(View v) {
        AppLauncher.layOut(v.getRootView());
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The finger goes down 20 pixels from the top. It then moves 50 pixels in each of 10 steps
        // to 520, with 50 ms of idling per step so the refresh layout sees every move, and lifts
        // at 520.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30, android.view.MotionEvent.ACTION_MOVE, x, 20 + i * 50, 0));
            idle(50);
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, 520, 0));
        // Leaves time for the refresh to start its request.
        idle(500);
    }

    private static View positiveButton(Dialog d) {
        // The cast holds only for an androidx AlertDialog, and the clear-cache confirmation is
        // one.
        return ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
    }
}
