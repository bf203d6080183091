/*
 * Starts the app, switches to the rank tab and checks that both rank pages list their games in the
 * order the server's data gives. listed() waits until every expected title shows on one page. It
 * then sorts those titles by where they first appear in that page's text, so the comparison checks
 * order as well as presence.
 */
package com.a3733.gamebox.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.a3733.cwbgamebox.ui.rank.MainUpHomeRankFragment;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8: the main rank tab lists each rank's games in the server's order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class RankJobTest extends JobTestBase {

    @Test
    public void theRankTabListsEachRanksGamesInTheServersOrder() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rbTab8).performClick();
        idle(300);
        MainUpHomeRankFragment tab = (MainUpHomeRankFragment) visibleFragment(main);
        // The tab's adapter must hold exactly two rank pages before any page's text is read.
        assertTrue(waitFor(() -> tab.pagerAdapter.getCount() == 2, 5000));
        assertEquals("热门榜", tab.tabLayout.getTabAt(0).getText().toString());

        // browse.json: 热门榜 is 101, 102, 104, 107, 103
        List<String> hot = Arrays.asList("星海远征", "剑影江湖", "极速狂飙", "消除大师", "萌宠小镇");
        assertEquals(hot, listed(main, tab, 0, hot));

        tab.tabLayout.getTabAt(1).view.performClick();   // 新游榜: 106, 105, 108
        List<String> fresh = Arrays.asList("魔法学院", "三国群英", "末日求生");
        assertEquals(fresh, listed(main, tab, 1, fresh));
        String page = texts(main, tab, 1);
        // The second page must not show a title from the first, so the two pages are not showing
        // one shared list.
        assertFalse(page, page.contains("星海远征"));
    }

    /** The given titles in the order the rank page shows them, once they all show. */
    private static List<String> listed(Activity main, MainUpHomeRankFragment tab, int position, List<String> titles) {
        // The waitFor result is ignored. On a timeout, the titles still missing are dropped below,
        // and the test's assertEquals shows which ones are absent.
        waitFor(() -> titles.stream().allMatch(texts(main, tab, position)::contains), 5000);
        String page = texts(main, tab, position);
        List<String> order = new ArrayList<>(titles);
        order.removeIf(t -> !page.contains(t));
        // Sorts by each title's first index in the page text. For a page reading "…剑影江湖…星海远征…" the
        // order becomes [剑影江湖, 星海远征].
        order.sort((a, b) -> Integer.compare(page.indexOf(a), page.indexOf(b)));
        return order;
    }

    private static String texts(Activity main, MainUpHomeRankFragment tab, int position) {
        AppLauncher.layOut(main.getWindow().getDecorView());
        // getView is null until the page's fragment has built its view. That case is returned as
        // an empty string, so the waits simply keep polling.
        View v = tab.pagerAdapter.getItem(position).getView();
        return v == null ? "" : AppLauncher.texts(v);
    }
}
