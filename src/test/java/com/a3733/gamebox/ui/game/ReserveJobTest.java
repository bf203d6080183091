/*
 * Reserves upcoming game 109 from the list the home page's upcoming-games icon opens. It checks
 * that a guest is sent to sign in without any subscribe request, that the signed-in tap is
 * recorded in player01's server data, and that the user's games screen then lists the game. The
 * button for a game is found by walking the laid-out view tree for the DownloadButton whose bound
 * game has that id.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.a3733.cwbgamebox.ui.home.UpSubscribeGameListActivity;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.user.MyGameTabActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 10: the reserve button of an upcoming game asks a guest to sign in; signed in, it reserves
 * the game at the server (game/subscribe), shows it reserved, and the user's reserved games
 * (user/subscribeGames) hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ReserveJobTest extends JobTestBase {

    @Test
    public void reservingAnUpcomingGameRecordsItAndListsItInTheUsersReservedGames() throws Exception {
        Activity main = startApp();
        // the home icon with action code 9: the upcoming games
        assertTrue(tapText(homePage(main, 0), "新游预约"));
        Activity upcoming = next(main, UpSubscribeGameListActivity.class);
        assertTrue(waitFor(() -> screen(upcoming).contains("龙城霸业"), 5000));
        // The button stays the same view across sign-in, so the later taps reuse it.
        DownloadButton reserve = buttonOf(upcoming, "109");
        assertNotNull(reserve);

        // a guest is sent to sign in; nothing is reserved
        reserve.performClick();
        Activity login = passwordLogin(upcoming);
        // Checked right after sign-in opens: the guest's tap must not have reached the subscribe
        // endpoint.
        assertFalse(server.requests.contains("api/game/subscribe"));
        assertTrue(submitLogin(login, "player01", "pass1234"));
        back(login);

        // Pauses a second after returning from sign-in before tapping again.
        idle(1000);
        reserve.performClick();
        assertTrue(waitFor(() -> server.requests.contains("api/game/subscribe"), 5000));
        assertTrue(waitFor(() -> AppLauncher.texts(reserve).contains("取消预约"), 5000));
        // JsonArray.contains compares with equals, so this matches only an id stored as the string
        // "109", not as a number.
        assertTrue(reserved().contains(new com.google.gson.JsonPrimitive("109")));
        assertFalse(reserved().contains(new com.google.gson.JsonPrimitive("110")));

        // the user's reserved games
        MyGameTabActivity.start(upcoming, 3);
        Activity mine = next(upcoming, MyGameTabActivity.class);
        assertTrue(waitFor(() -> screen(mine).contains("龙城霸业"), 5000));
        assertFalse(screen(mine), screen(mine).contains("云海仙踪"));
    }

    /** player01's reservations as the server keeps them. */
    private static com.google.gson.JsonArray reserved() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("player01".equals(user.get("username").getAsString())) {
                // Returns an empty array when the user has no subscribed_games yet, so contains
                // simply answers false.
                return user.has("subscribed_games") ? user.getAsJsonArray("subscribed_games") : new com.google.gson.JsonArray();
            }
        }
        // Fails the test outright when the server data has no player01.
        throw new AssertionError("no player01");
    }

    /** The download button shown for the game with this id. */
    private static DownloadButton buttonOf(Activity a, String gameId) {
        // Lays out the whole window first so the list has created its rows before the search.
        return find(AppLauncher.layOut(a.getWindow().getDecorView()), gameId);
    }

    private static DownloadButton find(View v, String gameId) {
        // Buttons with no bound game are skipped. The first match in depth-first order is
        // returned, or null when there is none.
        if (v instanceof DownloadButton && ((DownloadButton) v).game != null && gameId.equals(((DownloadButton) v).game.getId())) {
            return (DownloadButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DownloadButton b = find(((ViewGroup) v).getChildAt(i), gameId);
                if (b != null) return b;
            }
        }
        return null;
    }
}
