package com.a3733.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.api.ServerConfig;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import localserver.LocalApiServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Opening the app: Splash, its privacy consent and start-up config, to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTestBase {

    private Activity openSplash() {
        AppLauncher.pointSpareDomainAtServer(RuntimeEnvironment.getApplication());
        // a first start: the main domain (these classes keep it statically from the test before)
        ServerConfig.instance = new ServerConfig();
        app.api.GameApi.getInstance().init(RuntimeEnvironment.getApplication(), ServerConfig.getInstance().getApiUrl());
        AppLauncher.plainRequests();
        return AppLauncher.open(SplashActivity.class, null);
    }

    private static Dialog waitForDialog(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) return d;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void openingTheAppReachesTheMainTabsWithTheHomeFeedFromTheServer() throws Exception {
        Activity front = AppLauncher.runApp(openSplash(), 15000);
        assertEquals(MainActivity.class, front.getClass());
        String texts = AppLauncher.texts(AppLauncher.layOut(front.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("星海远征"));
        assertTrue(server.requests.contains("cwb/index/index"));
    }

    @Test
    public void decliningThePrivacyTermsEndsTheApp() throws Exception {
        Activity splash = openSplash();
        Dialog privacy = waitForDialog(5000);
        assertNotNull(privacy);
        privacy.findViewById(R.id.tvDisAgree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailingStartUpConfigOffersRetryWhichMovesToTheSpareDomain() throws Exception {
        openSplash();
        Dialog privacy = waitForDialog(5000);
        View cb = privacy.findViewById(R.id.cbCheck);
        if (cb instanceof android.widget.CheckBox) ((android.widget.CheckBox) cb).setChecked(true);
        privacy.findViewById(R.id.tvAgree).performClick();
        // the first server (https, the main domain) can't be reached: the app offers retry and quit
        Dialog retry = null;
        long end = System.currentTimeMillis() + 15000;
        while (retry == null && System.currentTimeMillis() < end) {
            Dialog d = waitForDialog(500);
            if (d != null && d != privacy) retry = d;
        }
        assertNotNull("no retry dialog", retry);
        assertTrue(ServerConfig.getInstance().getApiUrl().startsWith("https://"));
        ((androidx.appcompat.app.AlertDialog) retry).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click on through its handler
        assertEquals("http://qqss." + AppLauncher.SPARE_DOMAIN + "/", ServerConfig.getInstance().getApiUrl());
    }

    @Test
    public void theTabButtonsSwitchFragments() throws Exception {
        Activity front = AppLauncher.runApp(openSplash(), 15000);
        assertEquals(MainActivity.class, front.getClass());
        front.findViewById(R.id.rbTab8).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.a3733.cwbgamebox.ui.rank.MainUpHomeRankFragment", visibleFragment(front).getClass().getName());
        front.findViewById(R.id.rbTab1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.a3733.cwbgamebox.ui.home.MainUpHomeFragment", visibleFragment(front).getClass().getName());
    }

}
