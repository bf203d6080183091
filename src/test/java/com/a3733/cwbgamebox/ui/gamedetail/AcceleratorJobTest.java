/*
 * Follows the accelerator from a speed-up game to the VPN tunnel. A package at the server's
 * version is installed and the user signs in. The home feed's icon then opens the speed-up list,
 * whose row button opens the accelerate screen. Consent is simulated in two steps through
 * ShadowVpnService's prepare result: first a consent intent, then null with RESULT_OK delivered
 * back. The test checks the service start intent and its config, and the cancel dialog. Finally it
 * runs the tunnel service directly and reads the refusal it broadcasts.
 */
package com.a3733.cwbgamebox.ui.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.index.BtnSpeedupGameListActivity;
import com.bayuol.qqss.JobTestBase;
import com.zx.a2_quickfox.tunnelvpn.VpnTunnel.TunnelVpnService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** Job 18: the game accelerator, from the speed-up games to the VPN tunnel. */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorJobTest extends JobTestBase {

    @After
    public void noConsentKept() {
        // Clears the prepare result after every test, so a consent intent set here cannot make
        // VpnService.prepare ask again in a later test.
        ShadowVpnService.setPrepareResult(null);
    }

    @Test
    public void accelerationAsksForVpnConsentThenStartsTheTunnelWhichIsNotAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // speed.json's game 203 is on the phone, at the server's version
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.jifeng";
        // versionCode 10 equals the server's version, which is why the row below offers 加速启动
        // rather than a download.
        game.versionCode = 10;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);

        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        // the home feed's 游戏加速 icon (start.json: code 1009), in the icon row under the first games
        idle(1000);
        ((androidx.recyclerview.widget.RecyclerView) homePage(main, 0).findViewById(R.id.recyclerView)).scrollToPosition(3);
        assertTrue(waitFor(() -> tapText(homePage(main, 0), "游戏加速"), 5000));
        Activity list = next(main, BtnSpeedupGameListActivity.class);
        assertTrue(screen(list) + server.requests, waitFor(() -> screen(list).contains("疾风赛车"), 8000));
        // only the games that can be sped up
        assertFalse(screen(list).contains("星海远征"));

        DownloadButton button = inRowOf(list, "疾风赛车", DownloadButton.class);
        assertTrue(screen(list).contains("加速启动"));
        button.performClick();
        Activity accelerate = next(list, GameAccelerateActivity.class);
        assertTrue(screen(accelerate).contains("疾风赛车"));
        // the toolbar holds the title the screen sets
        assertTrue(screen(accelerate), screen(accelerate).contains("Nova加速器"));

        // no VPN consent yet: the system asks (Robolectric's VpnService.prepare answers a consent screen)
        Intent consent = new Intent("android.net.VpnService.CONSENT");
        ShadowVpnService.setPrepareResult(consent);
        ShadowActivity shadow = shadowOf(accelerate);
        // Empties the queue of for-result starts made by earlier screens, so the next one seen is
        // the one the green button causes.
        while (shadow.getNextStartedActivityForResult() != null) {
            // what the screens before started
        }
        accelerate.findViewById(R.id.btnGreen).performClick();
        // Allows 15 s because the line list is fetched before the consent screen is started.
        assertTrue(screen(accelerate) + server.requests,
                waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 15000));
        // the line list came from the backend's stand-in
        assertTrue(server.requests.toString(), server.requests.contains("api/vpn/lineList"));
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // Intent does not override equals, so this asserts that the very object given to
        // setPrepareResult was started.
        assertEquals(consent, asked.intent);

        // the user agrees
        ShadowVpnService.setPrepareResult(null);
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);

        // the app hands the tunnel its config: the VPN service started with the stand-in's line
        while (shadowOf(app).peekNextStartedService() != null
                && !TunnelVpnService.class.getName().equals(shadowOf(app).peekNextStartedService().getComponent().getClassName())) {
            shadowOf(app).getNextStartedService();
        }
        assertTrue(screen(accelerate) + server.requests,
                waitFor(() -> shadowOf(app).peekNextStartedService() != null, 15000));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), start.getComponent().getClassName());
        // The tunnel's whole configuration arrives as one JSON string extra, which must carry the
        // expected line address.
        String config = start.getStringExtra("QuickFox.Json.Config");
        assertTrue(config, config.contains("127.0.0.1:20031"));

        // sped up, the user cancels: 取消加速 asks first, and 确定 stops it
        assertTrue(screen(accelerate), waitFor(() -> screen(accelerate).contains("进入游戏"), 10000));
        accelerate.findViewById(R.id.btnCancel).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // tapText returns whether a view with that text was found and tapped.
        assertTrue(tapText(ask.getWindow().getDecorView(), "确定"));
        assertFalse(ask.isShowing());
        assertTrue(screen(accelerate), screen(accelerate).contains("开始加速"));
        // After 确定, the screen must return to its idle state: 开始加速 is shown and the cancel button
        // is hidden.
        assertFalse(accelerate.findViewById(R.id.btnCancel).isShown());

        // the service, run as Android would, reaches the tunnel's stand-in, which refuses
        Robolectric.buildService(TunnelVpnService.class, start).create().startCommand(0, 1);
        Intent info = null;
        // Keeps the last info broadcast, so a later report replaces an earlier one.
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if ("QuickFox.Json.Info".equals(b.getAction())) info = b;
        }
        assertNotNull(info);
        assertEquals(1001, info.getIntExtra("QuickFox.Intent.Code", 0));
        assertTrue(info.getStringExtra("QuickFox.Intent.Ext1").contains("quickfox tunnel not available"));
    }
}
