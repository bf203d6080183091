/*
 * Checks the server-opening schedule, reached in two ways. The first is a link whose activity
 * parameter names MainServerActivity, which the splash opens over the main tabs. The second goes
 * from a game's detail page into GameServerListActivity. The first test reads the pager's
 * fragments by position through page(), tapping the second tab between reads. The second test uses
 * count() so that a server listed twice is caught.
 */
package com.a3733.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.GameServerListActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 11: the server-opening schedule (api/server/index) by day, as the app's link to it opens
 * it, and one game's servers from its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ServerScheduleJobTest extends JobTestBase {

    @Test
    public void theScheduleListsTodaysServersAndTheComingDaysUnderTheirTab() throws Exception {
        // the app's link that names a screen to open (SplashActivity's "activity" parameter)
        Application app = connect();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.setData(Uri.parse("gamebox://open?activity=" + MainServerActivity.class.getName()));
        // runApp drives the splash for up to 15 seconds. The screens it starts end up as keys of
        // AppLauncher.controllers, which the search below scans for the schedule.
        AppLauncher.runApp(AppLauncher.open(SplashActivity.class, launch), 15000);
        // the start opens the main tabs and, over them, the screen the link names
        Activity schedule = AppLauncher.controllers.keySet().stream()
                .filter(a -> a instanceof MainServerActivity).findFirst().orElse(null);
        assertNotNull(schedule);

        // browse.json: today 剑影江湖 双线1服 10:00 and 三国群英 群雄3服; 双线2服 tomorrow; 银河1服 yesterday
        assertTrue(waitFor(() -> page(schedule, 0).contains("群雄3服"), 5000));
        String today = page(schedule, 0);
        assertTrue(today, today.contains("双线1服") && today.contains("剑影江湖") && today.contains("10:00"));
        // Tomorrow's and yesterday's servers must stay off today's page.
        assertFalse(today, today.contains("双线2服") || today.contains("银河1服"));

        ((MainServerActivity) schedule).tabLayout.getTabAt(1).view.performClick();
        // The second page lists the coming days; the wait holds until 末日5服 shows there.
        assertTrue(waitFor(() -> page(schedule, 1).contains("末日5服"), 5000));
        String coming = page(schedule, 1);
        assertTrue(coming, coming.contains("双线2服"));
        // Today's and past servers must not repeat on the coming days' page.
        assertFalse(coming, coming.contains("群雄3服") || coming.contains("银河1服"));
    }

    @Test
    public void aGamesDetailPageListsThatGamesServersOnce() throws Exception {
        connect();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.start(host, "102", null);
        Activity detail = next(host, GameDetailActivity.class);
        // The idle gives the detail page time to load game 102 before its server date row is
        // tapped.
        idle(1500);
        detail.findViewById(R.id.tvServiceDate).performClick();
        Activity servers = next(detail, GameServerListActivity.class);

        assertTrue(waitFor(() -> screen(servers).contains("双线2服"), 5000));
        String list = screen(servers);
        // Each server must appear exactly once; a row shown twice would make its count 2.
        assertEquals(list, 1, count(list, "双线1服"));
        assertEquals(list, 1, count(list, "双线2服"));
        assertFalse(list, list.contains("群雄3服"));
    }

    /**
     * Reads the fragment at the given position from the adapter rather than the current one, so a
     * page can be read whichever tab is selected. It returns an empty string while that fragment's
     * view is not made.
     */
    private static String page(Activity schedule, int position) {
        AppLauncher.layOut(schedule.getWindow().getDecorView());
        View v = ((MainServerActivity) schedule).pagerAdapter.getItem(position).getView();
        return v == null ? "" : AppLauncher.texts(v);
    }

    private static int count(String text, String part) {
        int n = 0;
        // Each search restarts one character past the last hit, so overlapping hits are counted:
        // "aa" in "aaa" is found at 0 and at 1, giving 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }
}
