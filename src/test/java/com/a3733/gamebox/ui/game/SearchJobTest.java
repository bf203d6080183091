/*
 * Opens the search screen from the home page's search bar and runs searches on it. Each search
 * types into the box, taps search and waits for a fresh search request. The results are checked
 * against the server's whole game list: every game whose title lacks the keyword must be absent
 * from the screen's texts. This covers a match, no match, and an empty box that takes the hinted
 * hot keyword.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.a3733.gamebox.R;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 9: the search screen from the home search bar: the server's hot words, then a search that
 * lists only the games whose title holds the keyword, the empty view when none does, and an empty
 * box that searches the hot keyword it shows as its hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SearchJobTest extends JobTestBase {

    @Test
    public void aKeywordListsOnlyTheGamesWhoseTitleHoldsIt() throws Exception {
        Activity search = openSearch();
        // cwb/index/search: the hot words and hot games before a search
        assertTrue(waitFor(() -> screen(search).contains("魔法") && screen(search).contains("极速狂飙"), 5000));

        String results = search(search, "魔法", "魔法学院");
        assertTrue(results, results.contains("魔法学院"));
        assertOnlyGamesHolding("魔法", results);
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyView() throws Exception {
        Activity search = openSearch();
        String results = search(search, "不存在的游戏", "暂无数据");
        assertTrue(results, results.contains("暂无数据"));
        assertOnlyGamesHolding("不存在的游戏", results);
    }

    @Test
    public void anEmptyBoxSearchesTheHotKeywordShownAsItsHint() throws Exception {
        Activity search = openSearch();
        // start.json: the config's hot keyword is 三国
        assertEquals("三国", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());
        // The empty box falls back to its hint, and afterwards the box itself holds 三国.
        String results = search(search, "", "三国群英");
        assertEquals("三国", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
        assertTrue(results, results.contains("三国群英"));
        assertOnlyGamesHolding("三国", results);
    }

    /** The search screen as the home search bar opens it. */
    private static Activity openSearch() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.llSearch).performClick();
        Activity search = next(main, SearchActivity.class);
        // Gives the screen a second to load before any test types into it.
        idle(1000);
        return search;
    }

    /** Types the keyword, taps search and answers the screen once the server's answer shows (shown is in it). */
    private static String search(Activity search, String keyword, String shown) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        // Waits a second after typing before tapping search.
        idle(1000);
        // Only requests sent after this index count, so an earlier search request cannot satisfy
        // the wait.
        int before = server.requests.size();
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> server.requests.subList(before, server.requests.size()).contains("api/search/index"), 5000));
        idle(1000);
        // Not asserted: the screen is returned whether or not shown appeared, and the caller's
        // assertions report the texts.
        waitFor(() -> screen(search).contains(shown), 5000);
        return screen(search);
    }

    /** No game of the server's whose title lacks the keyword is on screen. */
    private static void assertOnlyGamesHolding(String keyword, String results) {
        for (JsonElement g : server.data().getAsJsonArray("games")) {
            String title = g.getAsJsonObject().get("title").getAsString();
            // Games whose title holds the keyword are not checked. For the rest, the failure
            // message names the listed title and gives the whole screen.
            if (!title.contains(keyword)) assertFalse(title + " listed: " + results, results.contains(title));
        }
    }
}
