/*
 * Checks the home's category tab in a 480x800dp configuration. After the app starts, the third
 * home tab is opened and a tag is tapped on that page. The SecondClassifyActivity this opens must
 * list the tag's games and none of the catalogue's other titles.
 */
package com.a3733.gamebox.ui.classify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity;
import com.a3733.gamebox.R;
import com.bayuol.qqss.JobTestBase;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: the home's category tab; choosing a category lists only that category's games. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class CategoryJobTest extends JobTestBase {

    @Test
    public void choosingACategoryListsOnlyItsGames() throws Exception {
        Activity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).view.performClick();   // 分类
        idle(500);

        // browse.json: the tag 奇幻 of 角色扮演 lists 魔法学院 and 云海仙踪
        assertTrue(tapText(homePage(main, 2), "奇幻"));
        // The tag tap opens SecondClassifyActivity, whose list loads from the server, so the wait
        // is for the first game before the whole screen is read.
        Activity cate = next(main, SecondClassifyActivity.class);
        assertTrue(waitFor(() -> screen(cate).contains("魔法学院"), 5000));
        String games = screen(cate);
        assertTrue(games, games.contains("云海仙踪"));
        // These are the catalogue's other titles: any of them on screen means a game outside the
        // tag was listed.
        for (String other : new String[] {"星海远征", "剑影江湖", "萌宠小镇", "三国群英", "末日求生"}) {
            assertFalse(other + " listed: " + games, games.contains(other));
        }
    }
}
