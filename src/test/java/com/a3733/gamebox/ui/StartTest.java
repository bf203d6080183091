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
        homeFeedIsLaidOut(front);
    }

    /**
     * The home as a person sees it at 480x800: no guide's mask over it, the top bar's search box
     * and icons side by side in one row, and under the bar at least three game rows of the feed
     * on screen, above the tab buttons.
     */
    private static void homeFeedIsLaidOut(Activity front) {
        View decor = AppLauncher.layOut(front.getWindow().getDecorView());
        assertEquals(null, AppLauncher.guideMask(decor));
        View home = visibleFragment(front).getView();
        android.graphics.Rect bar = null;
        int lastRight = -1;
        for (int id : new int[] {R.id.llSearch, R.id.ivQrCode, R.id.downloadBadgeView, R.id.ivMessageCenter}) {
            android.graphics.Rect r = rect(home.findViewById(id));
            assertTrue("bar view " + id + " " + r, r.width() > 0 && r.height() > 0 && r.left >= lastRight);
            if (bar != null) assertTrue("bar views in one row: " + bar + " " + r, r.top < bar.centerY() && r.bottom > bar.centerY());
            lastRight = r.right;
            if (bar == null) bar = r;
        }
        int tabsTop = rect(front.findViewById(R.id.rgTab)).top;
        int rows = 0;
        for (View v : views(home, R.id.tvName)) {
            android.graphics.Rect r = rect((View) v.getParent().getParent());
            if (r.width() > 0 && r.height() > 0 && r.top >= bar.bottom && r.bottom <= tabsTop && r.right <= 480) rows++;
        }
        assertTrue("game rows on screen: " + rows, rows >= 3);
    }

    private static android.graphics.Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static java.util.List<View> views(View v, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), id));
        }
        return out;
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
    public void aGamesLinkOverTheAppOpensItsPageOnTheBoxsOwnDomain() throws Exception {
        connect();
        String page = "http://u." + AppLauncher.SPARE_DOMAIN + "/h5/html/feedback";
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("qqss://open?ac=1005&wu=" + page));
        org.robolectric.android.controller.ActivityController<com.a3733.cwbgamebox.ui.sdk.ExternalLaunchActivity> c =
                Robolectric.buildActivity(com.a3733.cwbgamebox.ui.sdk.ExternalLaunchActivity.class, link);
        shadowOf(c.get()).setIsTaskRoot(false);   // the app runs under the game's link
        c.setup();
        android.content.Intent opened = shadowOf(c.get()).getNextStartedActivity();
        assertNotNull("no page opened", opened);
        assertEquals(com.a3733.gamebox.ui.etc.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra(com.a3733.gamebox.ui.etc.WebViewActivity.EXTRA_URL));
    }

    @Test
    public void theTabButtonsSwitchFragments() throws Exception {
        Activity front = AppLauncher.runApp(openSplash(), 15000);
        assertEquals(MainActivity.class, front.getClass());
        front.findViewById(R.id.rbTab8).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.a3733.cwbgamebox.ui.rank.MainUpHomeRankFragment", visibleFragment(front).getClass().getName());
        front.findViewById(R.id.rbTab7).performClick();   // 分类: the classify page, not the ranks
        ShadowLooper.idleMainLooper();
        assertEquals("com.a3733.gamebox.ui.gamehall.ClassifyFragment", visibleFragment(front).getClass().getName());
        front.findViewById(R.id.rbTab1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.a3733.cwbgamebox.ui.home.MainUpHomeFragment", visibleFragment(front).getClass().getName());
    }

}
