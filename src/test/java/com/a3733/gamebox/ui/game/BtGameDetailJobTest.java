/*
 * Opens the BT game detail page under Robolectric from a bare host activity:
 * GameDetailActivity.start or startDetailAndGift starts it, and open or next picks up the started
 * page and waits for its content from the test server. Tests then check the activities and servers
 * shown, the comments and their likes, the favourite star signed in and signed out, the share
 * intent and the gift page opened on arrival. started drains the intents an activity has launched
 * to find the one a test expects, and favorites reads player01's favourites from the server's data
 * to confirm what the star changed there.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail page of a BT game (GameDetailActivity.start sends a game of class "4" there): the
 * game with its activities and new servers, the favourite star, the share and the section the
 * page was opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class BtGameDetailJobTest extends JobTestBase {

    /** games.json 108 "末日求生" (class 4), opened by its id as the game links do; its title shown. */
    private static BtGameDetailActivity open(Activity host) {
        // open starts nothing itself: the caller must already have called GameDetailActivity.start
        // on the host, and next takes the page that start launched.
        BtGameDetailActivity detail = next(host, BtGameDetailActivity.class);
        assertTrue(screen(detail) + server.requests, waitFor(() -> screen(detail).contains("末日求生"), 8000));
        return detail;
    }

    private static Activity host() {
        // A plain Activity built and set up by Robolectric serves only as the context the detail
        // pages are started from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void thePageShowsTheGameWithItsActivitiesAndNewServers() {
        connect();
        Activity host = host();
        GameDetailActivity.start(host, "108", "4");
        BtGameDetailActivity detail = open(host);
        // browse.json: 108's server; btdetail.json: 108's activity, not its strategy guide
        assertTrue(screen(detail) + server.requests, waitFor(() -> screen(detail).contains("末日5服")
                && screen(detail).contains("末日求生 周末双倍物资"), 8000));
        String texts = screen(detail);
        // The negative checks make sure the page shows only 108's server and activity, not another
        // game's server or 108's guide.
        assertFalse(texts, texts.contains("双线1服"));
        assertFalse(texts, texts.contains("末日求生 新手生存攻略"));
    }

    /** 剑影江湖's page, then 更多评论: all its comments. */
    private Activity allCommentsOf102() {
        Activity host = host();
        // Class "2" also lands on BtGameDetailActivity, as next asserts.
        GameDetailActivity.start(host, "102", "2");
        BtGameDetailActivity detail = next(host, BtGameDetailActivity.class);
        // comments.json, messages.json: 剑影江湖's comments, the most liked first
        assertTrue(screen(detail) + server.requests, waitFor(() -> screen(detail).contains("打击感很棒，剧情也耐看"), 8000));
        detail.findViewById(com.a3733.gamebox.R.id.tvCommentsMore).performClick();
        Activity all = next(detail, GameHotCommentsActivity.class);
        // Waiting for a second, less liked comment shows the full list loaded, not just the top
        // comment carried over from the detail page.
        assertTrue(screen(all), waitFor(() -> screen(all).contains("打击感很棒，剧情也耐看") && screen(all).contains("打击感一般"), 8000));
        return all;
    }

    @Test
    public void theIntroductionListsTheGamesCommentsAndMoreCommentsOpensThemAll() {
        connect();
        Activity all = allCommentsOf102();
        // the most liked row ends with its counts beside their words: 点赞 3, 回复 1
        assertTrue(screen(all), screen(all).matches("(?s).*\"点赞\"\n[^\n]*\"3\"\n[^\n]*\"回复\"\n[^\n]*\"1\".*"));
    }

    @Test
    public void inAllCommentsPraiseLikesTheCommentOnceAndASecondTapIsRefused() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity all = allCommentsOf102();
        // messages.json: 7003 "打击感一般", liked by no one yet (501 stays as the other tests read it)
        TextView praise = rowWithText(all.getWindow().getDecorView(), "打击感一般").findViewById(com.a3733.gamebox.R.id.btnPraise);
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        // getText returns a CharSequence, so contentEquals compares it with the expected count
        // without a toString.
        assertTrue(server.requests.toString(), waitFor(() -> "1".contentEquals(praise.getText()), 5000));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        idle(600);   // past the button's 500 ms tap window
        praise.performClick();
        assertTrue(waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused second tap leaves the count at 1.
        assertEquals("1", praise.getText().toString());
    }

    @Test
    public void theStarFavouritesTheGameForTheSignedInUserAndASecondTapTakesItOut() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = host();
        GameDetailActivity.start(host, "108", "4");
        BtGameDetailActivity detail = open(host);
        // The star starts unselected, so selecting it afterwards shows the tap's effect.
        assertFalse(detail.ivCollection.isSelected());

        detail.ivCollection.performClick();
        assertTrue(waitFor(() -> detail.ivCollection.isSelected(), 5000));
        // The favourites are read from the server's data, so this checks what the server stored
        // and not only what the star shows.
        assertTrue(favorites().contains(new JsonPrimitive("108")));

        idle(1100);   // past the star's 1000 ms tap window
        detail.ivCollection.performClick();
        assertTrue(waitFor(() -> !detail.ivCollection.isSelected(), 5000));
        assertFalse(favorites().contains(new JsonPrimitive("108")));
    }

    @Test
    public void theStarSignedOutIsRefusedAndOpensTheLogin() {
        connect();
        Activity host = host();
        GameDetailActivity.start(host, "108", "4");
        BtGameDetailActivity detail = open(host);
        detail.ivCollection.performClick();
        // The result of waitFor is ignored: it only gives the login screen time to be started for
        // result before passwordLogin completes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000);
        passwordLogin(detail);
        assertTrue(server.requests.contains("api/user/favoriteGame"));
        // After logging in, the favorite request has been sent, but the star stays unselected.
        assertFalse(detail.ivCollection.isSelected());
    }

    @Test
    public void moreSharesTheTextTheServerMakesForTheGame() {
        connect();
        Activity host = host();
        GameDetailActivity.start(host, "108", "4");
        BtGameDetailActivity detail = open(host);
        detail.ivDetailMore.performClick();
        Intent chooser = started(detail, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        // The chooser carries the share intent in EXTRA_INTENT, and the text it shares is in that
        // inner intent's EXTRA_TEXT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("《末日求生》") && text.contains("http://u.gamebox.test/share/game/108"));
    }

    @Test
    public void openedForItsGiftsThePageOpensTheGiftsOnceTheGameIsIn() {
        connect();
        Activity host = host();
        GameDetailActivity.startDetailAndGift(host, "108", "4");
        BtGameDetailActivity detail = open(host);
        // Only an intent whose component names GameDetailGiftActivity is taken; other activities
        // the page starts are skipped.
        Intent gifts = started(detail, i -> i.getComponent() != null
                && GameDetailGiftActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("108", ((com.a3733.gamebox.bean.BeanGame) gifts.getSerializableExtra(app.util.AppNavigator.IntentExtras.extraGame)).getId());
    }

    /** The activity that a started, of those it starts within 5 s, that which matches. */
    private static Intent started(Activity a, java.util.function.Predicate<Intent> which) {
        // A one-element array lets the lambda record the match. Each poll drains every intent
        // started so far and keeps the last one that matches, so those intents are consumed and
        // later calls on the same activity will not see them.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                if (which.test(i)) found[0] = i;
            }
            return found[0] != null;
        }, 5000);
        // If nothing matched within 5 s, this assertion fails with "not started" rather than
        // returning null.
        assertNotNull("not started", found[0]);
        return found[0];
    }

    /** The favourites the stand-in keeps for player01. */
    private static com.google.gson.JsonArray favorites() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("player01".equals(user.get("username").getAsString())) {
                // A user without favorite_games gets a new empty array that is not stored in the
                // data; if no player01 exists, the loop ends in an AssertionError.
                return user.has("favorite_games") ? user.getAsJsonArray("favorite_games") : new com.google.gson.JsonArray();
            }
        }
        throw new AssertionError("no player01");
    }
}
