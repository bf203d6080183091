/*
 * Taps the home feed's icons and checks that each one opens the screen its action code names,
 * filled with that list's games from the server and not with others. shown waits for one expected
 * text and then returns everything on the screen; the tests check that text for the rest and print
 * it when a check fails.
 */
package com.a3733.gamebox.ui.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.a3733.cwbgamebox.ui.home.MoreCollectListActivity;
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
import com.a3733.cwbgamebox.ui.home.UpGameListActivity;
import com.a3733.cwbgamebox.ui.home.UpIndexActivity;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: the home feed's icons carry the server's action codes (ActionNavigator.dispatchAction);
 * each opens its list with that list's games from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ThemedListJobTest extends JobTestBase {

    @Test
    public void theHomeIconsOpenTheirListsWithTheServersGames() throws Exception {
        Activity main = startApp();

        // code 3: a themed list (cwb/index/getItemSp, sp1)
        assertTrue(tapText(homePage(main, 0), "编辑精选"));
        // Code 3 opens UpGameListActivity; games outside the themed list must not show.
        Activity themed = next(main, UpGameListActivity.class);
        String games = shown(themed, "萌宠小镇");
        assertTrue(games, games.contains("消除大师") && games.contains("星海远征"));
        assertFalse(games, games.contains("剑影江湖"));
        back(themed);

        // code 1042: the BT games screen (cwb/bt_game/index)
        idle(1000);
        assertTrue(tapText(homePage(main, 0), "BT游戏"));
        Activity bt = next(main, UpIndexActivity.class);
        String btGames = shown(bt, "BT满V");
        assertTrue(btGames, btGames.contains("极速狂飙") && btGames.contains("末日求生"));
        assertFalse(btGames, btGames.contains("星海远征"));
        back(bt);

        // code 28: a list of collections (sp2)
        idle(1000);
        assertTrue(tapText(homePage(main, 0), "精选合集"));
        Activity collects = next(main, MoreCollectListActivity.class);
        String titles = shown(collects, "江湖风云录");
        assertTrue(titles, titles.contains("轻松一刻"));
    }

    @Test
    public void aCollectionAsksAGuestToSignInAndThenShowsItsGames() throws Exception {
        Activity main = startApp();

        // code 1045: a guest is sent to sign in first
        assertTrue(tapText(homePage(main, 0), "江湖风云录"));
        // The guest's tap lands on the password login instead of on the collection.
        Activity login = passwordLogin(main);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        // After signing in and closing the login, the same tap reaches the collection itself.
        back(login);

        idle(1000);
        assertTrue(tapText(homePage(main, 0), "江湖风云录"));
        Activity collection = next(main, UpCollectionDetailsActivity.class);
        String games = shown(collection, "剑影江湖");
        assertTrue(games, games.contains("刀光剑影的武侠世界") && games.contains("三国群英"));
        assertFalse(games, games.contains("萌宠小镇"));
    }

    /** The screen's texts once the given one shows (or after 5 s). */
    private static String shown(Activity a, String text) {
        // The wait's result is ignored, so a missing text still yields the screen's texts for the
        // assertion message.
        waitFor(() -> screen(a).contains(text), 5000);
        return screen(a);
    }
}
