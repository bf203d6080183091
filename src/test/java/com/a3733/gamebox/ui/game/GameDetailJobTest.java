/*
 * Opens a game's detail page by id from a bare host activity and checks what it binds from the
 * test server: the header texts, the tag and type views, the picture list, the gift and comment
 * tabs, the favourite toggle across sign-in, an unknown id, and a game without its type list.
 * Every test calls connect() first. The assertions read the screen's texts and the server's
 * request log and data, and the data is the live object the server answers from, so an edit made
 * here shows in later answers.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12: a game's page, opened by its id as the app's game links do (GameDetailActivity.start),
 * shows the game the stand-in reads with its tags, types, pictures, description and servers; its
 * tabs list that game's gifts and comments; favourite asks for sign-in, then keeps the game among
 * the user's favourites in the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailJobTest extends JobTestBase {

    /** The page of game id, opened from a screen as a game link does. */
    static GameDetailActivity openGame(String id) {
        // A plain activity taken through its whole lifecycle serves as the launcher, since start
        // needs a context that can start activities.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.start(host, id, null);
        return next(host, GameDetailActivity.class);
    }

    /** The texts of a tab's page, laid out on its own at the screen's size. */
    static String page(androidx.fragment.app.Fragment f) {
        return AppLauncher.texts(AppLauncher.layOut(f.getView()));
    }

    @Test
    public void thePageShowsTheGamesTagsTypesPicturesAndServers() {
        connect();
        GameDetailActivity detail = openGame("102");
        // Waits for "国风" because it comes from the type list; the rest of the texts are read once
        // it shows.
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("国风"), 10000));

        String texts = screen(detail);
        // games.json: 102 剑影江湖, tags 武侠 / 多人在线, types 角色扮演 / 国风, description 武侠角色扮演
        assertTrue(texts, texts.contains("剑影江湖"));
        assertTrue(texts, texts.contains("武侠 | 多人在线"));
        // layoutTag holds one child view per tag, so two tags give two children.
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.layoutTag)).getChildCount());
        assertTrue(texts, texts.contains("角色扮演"));
        assertTrue(texts, texts.contains("武侠角色扮演"));
        assertTrue(texts, texts.contains("上线送VIP3，每日登录领元宝"));
        // its three pictures, its servers (browse.json) and not another game's
        assertEquals(3, detail.cwbDetailFragment.rvImages.getAdapter().getItemCount());
        assertTrue(texts, texts.contains("双线1服"));
        // A server entry from another game must not appear in 102's server list.
        assertFalse(texts, texts.contains("银河1服"));
        assertTrue(server.requests.toString(), server.requests.contains("api/game/read"));
    }

    @Test
    public void theTabsListTheGamesGiftsAndComments() {
        connect();
        GameDetailActivity detail = openGame("102");
        // The detail fragment is set once the game is bound, and the tabs are read only after
        // that.
        assertTrue(screen(detail), waitFor(() -> detail.cwbDetailFragment != null, 10000));

        detail.viewPager.setCurrentItem(1);
        // Takes the tab's fragment from the pager adapter after selecting it, then polls that
        // fragment's own layout, since a tab's list loads in the background.
        androidx.fragment.app.Fragment gifts = detail.pagerAdapter.getItem(1);
        assertTrue(waitFor(() -> page(gifts).contains("剑影江湖新手礼包"), 5000));
        assertFalse(page(gifts), page(gifts).contains("星海远征新手礼包"));

        detail.viewPager.setCurrentItem(2);
        androidx.fragment.app.Fragment comments = detail.pagerAdapter.getItem(2);
        assertTrue(waitFor(() -> page(comments).contains("打击感很棒，剧情也耐看"), 5000));
        assertFalse(page(comments), page(comments).contains("星海的画面很漂亮"));
        // The test also checks that the trade list request was made.
        assertTrue(server.requests.toString(), server.requests.contains("api/xiaohao/tradeList"));
    }

    @Test
    public void favouriteAsksForSignInThenKeepsTheGame() {
        connect();
        // users.json: player01 has not favourited game 106 (魔法学院)
        GameDetailActivity detail = openGame("106");
        assertTrue(waitFor(() -> screen(detail).contains("魔法学院"), 10000));
        View favourite = detail.findViewById(R.id.ivCollection);

        // a guest's favourite: the stand-in refuses it (-2) and the app opens its sign-in
        favourite.performClick();
        // The favourite request goes out even for a guest. The refusal's answer then starts the
        // sign-in activity, which is waited for before passwordLogin looks for it.
        waitFor(() -> server.requests.contains("api/user/favoriteGame"), 5000);
        // the sign-in opens when the refusal's answer is in
        waitFor(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivityForResult() != null, 5000);
        Activity login = passwordLogin(detail);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        back(login);

        // Pauses 1100 ms after signing in before the second tap.
        idle(1100);
        favourite.performClick();
        JsonObject user = null;
        // user is a reference into the server's users array, so later polls see the favourite the
        // server writes into it. If player01 is absent, user stays null and the lambda throws.
        for (com.google.gson.JsonElement u : server.data().getAsJsonArray("users")) {
            if ("player01".equals(u.getAsJsonObject().get("username").getAsString())) user = u.getAsJsonObject();
        }
        // Copied to an effectively final local so the lambda may capture it.
        JsonObject player01 = user;
        assertTrue(waitFor(() -> player01.has("favorite_games")
                && player01.getAsJsonArray("favorite_games").toString().contains("106"), 5000));
        // The icon's selected state is how the page shows the favourite.
        assertTrue(waitFor(favourite::isSelected, 2000));
    }

    @Test
    public void aGameTheStandInDoesNotHoldShowsItsError() {
        connect();
        GameDetailActivity detail = openGame("999");
        // An id the server holds no game for shows the error text and never another game's title.
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("游戏不存在"), 10000));
        assertFalse(screen(detail), screen(detail).contains("剑影江湖"));
    }

    @Test
    public void aGameWhoseTypeListIsMissingShowsItsPage() {
        connect();
        // games.json: 104 极速狂飙 (竞速), here answered without its type list
        JsonObject game = null;
        for (com.google.gson.JsonElement g : server.data().getAsJsonArray("games")) {
            if ("104".equals(g.getAsJsonObject().get("id").getAsString())) game = g.getAsJsonObject();
        }
        // Removes the type field from the server's own object, so the next read of 104 answers
        // without it. remove returns the old value, which the restore below puts back.
        com.google.gson.JsonElement types = game.remove("type");
        try {
            GameDetailActivity detail = openGame("104");
            // "竞速" must still appear with the type list removed, and the page must not have
            // finished itself.
            assertTrue(screen(detail), waitFor(() -> screen(detail).contains("竞速"), 10000));
            assertFalse(detail.isFinishing());
        } finally {
            // Restores the field even when an assertion fails, so the data is unchanged for
            // whatever reads it afterwards.
            game.add("type", types);
        }
    }
}
