/*
 * Opens the my-games, favourites and footprint screens from the mine tab's menu as player01 and
 * checks their lists against the user's favorite_games and played_games on the server. fromMenu
 * does the shared steps: start, sign in, mine tab, wait for the menu row, tap it and take the
 * started activity. Deletes are checked both in the server's arrays and on screen, and a doubly
 * ticked box must send no delete request. Because the user record is shared by the cases, the test
 * that empties the favourites puts them back at its end.
 */
package com.a3733.gamebox.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.MainMySelfFragment;
import com.a3733.gamebox.ui.account.AccountSteps;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 48: my games from the mine tab's menu: the favourites, the footprints and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyGamesJobTest extends JobTestBase {

    @Test
    public void myGamesListTheFavouritesAndFootprintsAndADeletedFootprintIsGone() throws Exception {
        MyGameTabActivity games = (MyGameTabActivity) fromMenu("我的游戏", MyGameTabActivity.class);
        // users.json: player01 favourited 104 and 102 and played 105, 101, 103
        assertTrue(waitFor(() -> screen(games).contains("剑影江湖"), 5000));
        String favourites = screen(games);
        assertTrue(favourites, favourites.contains("极速狂飙"));
        assertFalse(favourites, favourites.contains("星海远征"));

        // The footprints are the last page of the pager.
        games.viewPager.setCurrentItem(games.pagerAdapter.getCount() - 1);   // footprints
        assertTrue(waitFor(() -> screen(games).contains("萌宠小镇") && screen(games).contains("星海远征"), 5000));
        // the 全部 / 删除 bar waits for the toolbar's 编辑
        MyGameFootPrintFragment prints = (MyGameFootPrintFragment) games.pagerAdapter.getItem(games.pagerAdapter.getCount() - 1);
        // Before 编辑 is tapped, neither the select-all box nor the delete button is shown.
        assertFalse(prints.cbAll.isShown() || prints.btnDelete.isShown());
        idle(600);   // past the app's click guard
        games.toolbar.tv_right_title.performClick();
        assertTrue(prints.cbAll.isShown() && prints.btnDelete.isShown());
        View row = AccountSteps.withText(games.getWindow().getDecorView(), "萌宠小镇");
        while (row.findViewById(R.id.tv_delete) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_delete).performClick();   // the row's slide-out delete
        assertTrue(waitFor(() -> !AccountSteps.user("player01").getAsJsonArray("played_games").toString().contains("103"), 5000));
        // Only 103 is removed; the remaining played games keep their order.
        assertEquals("[\"105\",\"101\"]", AccountSteps.user("player01").getAsJsonArray("played_games").toString());
        assertTrue(waitFor(() -> !screen(games).contains("萌宠小镇"), 5000));
    }

    @Test
    public void theFavouritesScreenListsTheFavouritedGames() throws Exception {
        Activity stars = fromMenu("我的收藏", MyStarsActivity.class);
        assertTrue(waitFor(() -> screen(stars).contains("极速狂飙") && screen(stars).contains("剑影江湖"), 5000));
        assertFalse(screen(stars).contains("萌宠小镇"));
    }

    @Test
    public void aFavouriteTickedAndUntickedAtOnceIsNotDeleted() throws Exception {
        MyStarsActivity stars = (MyStarsActivity) fromMenu("我的收藏", MyStarsActivity.class);
        assertTrue(waitFor(() -> screen(stars).contains("极速狂飙"), 5000));
        idle(600);   // past the app's click guard
        stars.toolbar.tv_right_title.performClick();   // 编辑
        // The tick box is found by type in the game's row; its id is then checked to be cbCheck.
        CheckBox box = inRowOf(stars, "极速狂飙", CheckBox.class);
        assertEquals(R.id.cbCheck, box.getId());
        box.performClick();
        box.performClick();   // a second tap at once takes the tick off again
        assertFalse(box.isChecked());
        int before = server.requests.size();
        // Delete is tapped with nothing ticked.
        stars.gameFragment.btnDelete.performClick();
        idle(1000);
        // Only requests after the mark are searched: no collect request went out for the unticked
        // game.
        assertFalse(requestsSince(before).contains("api/resource/collect"));
        assertEquals("[\"104\",\"102\"]", AccountSteps.user("player01").getAsJsonArray("favorite_games").toString());
    }

    @Test
    public void twoFavouritesSlideDeletedBeforeTheFirstReplyBothLeaveTheList() throws Exception {
        // A deep copy, so the saved list stays as it was while the server empties the user's
        // array.
        com.google.gson.JsonArray favourites = AccountSteps.user("player01").getAsJsonArray("favorite_games").deepCopy();
        try {
            Activity stars = fromMenu("我的收藏", MyStarsActivity.class);
            assertTrue(waitFor(() -> screen(stars).contains("极速狂飙") && screen(stars).contains("剑影江湖"), 5000));
            // both rows' slide-out delete, the second before the first reply is back
            for (String title : new String[] {"极速狂飙", "剑影江湖"}) {
                View row = AccountSteps.withText(stars.getWindow().getDecorView(), title);
                while (row.findViewById(R.id.tv_delete) == null) row = (View) row.getParent();
                row.findViewById(R.id.tv_delete).performClick();
            }
            // Both deletes reach the server even though the second was tapped before the first
            // reply, leaving no favourites.
            assertTrue(waitFor(() -> AccountSteps.user("player01").getAsJsonArray("favorite_games").size() == 0, 5000));
            assertTrue(waitFor(() -> !screen(stars).contains("极速狂飙") && !screen(stars).contains("剑影江湖"), 5000));
            idle(1000);   // the emptied list's reload answers
        } finally {
            // Putting the saved array back under the same key replaces the emptied one.
            AccountSteps.user("player01").add("favorite_games", favourites);   // for the other cases
        }
    }

    private static Activity fromMenu(String title, Class<? extends Activity> cls) throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        MainMySelfFragment mine = (MainMySelfFragment) visibleFragment(main);
        // The menu fills after loading, so the row is awaited before it is tapped.
        assertTrue(waitFor(() -> AccountSteps.withText(mine.mRecyclerViewLinear, title) != null, 5000));
        AccountSteps.tapRow(mine.mRecyclerViewLinear, title);
        Activity a = next(main, cls);
        screen(a);
        return a;
    }
}
