/*
 * Starts the app and checks the home feed's five tabs against the server's content. open taps a
 * tab, waits until its page shows any text, and gathers what the page shows with scrollThrough.
 * scrollThrough scrolls the page's list to its end and joins each screenful's texts, so order
 * checks use indexOf on that joined text.
 */
package com.a3733.gamebox.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.melsavio.libraries.base.HMBaseAdapter;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5: the home feed's tabs, as the server lists them (cwb/index/getShowList), each showing the
 * server's content for it; the recommend feed pages on as it is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class HomeFeedJobTest extends JobTestBase {

    @Test
    public void theRecommendFeedShowsItsSectionsAndScrollingToTheEndLoadsPageTwo() throws Exception {
        Activity main = startApp();
        RecyclerView list = homePage(main, 0).findViewById(R.id.recyclerView);
        HMBaseAdapter<?> feed = (HMBaseAdapter<?>) list.getAdapter();
        // start.json: page 1 is the search box's words, the icons, a game section and more icons; page 2 "新游推荐" and "猜你喜欢"
        assertEquals(4, feed.getItems().size());

        // Scrolling to the end is what triggers the request for page 2, so this first pass only
        // sees page 1.
        String all = scrollThrough(main, 0);
        // page 2 comes in its own answer, asked for at the end: read on once it is in
        assertTrue(waitFor(() -> feed.getItems().size() == 6, 5000));
        // A second pass reads the two sections that page 2 added.
        all += scrollThrough(main, 0);
        assertTrue(all, all.contains("热门游戏") && all.contains("星海远征") && all.contains("新游推荐") && all.contains("末日求生"));
        assertEquals(6, feed.getItems().size());
        // 猜你喜欢 first appears after 末日求生 in the joined text, so the sections keep the server's
        // order.
        assertTrue(all, all.indexOf("猜你喜欢") > all.indexOf("末日求生") && all.contains("龙城霸业") && all.contains("云海仙踪"));
    }

    @Test
    public void eachOtherTabShowsTheServersContentForIt() throws Exception {
        Activity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());

        // 新游: the new games, newest first; no game that is not new
        String newGames = open(main, tabs, 1);
        assertTrue(newGames, newGames.contains("云海仙踪") && newGames.contains("魔法学院"));
        assertTrue(newGames, newGames.indexOf("云海仙踪") < newGames.indexOf("龙城霸业")
                && newGames.indexOf("龙城霸业") < newGames.indexOf("魔法学院"));
        assertFalse(newGames, newGames.contains("星海远征"));

        // 分类: the categories and their tags
        String cates = open(main, tabs, 2);
        assertTrue(cates, cates.contains("角色扮演") && cates.contains("休闲") && cates.contains("奇幻") && cates.contains("消除"));

        // 周福利: the week's days and the welfare of the day checked for today (周末 on Saturdays and Sundays)
        String weekly = open(main, tabs, 3);
        // Today's day of the week decides which welfare text must show: on a Saturday or Sunday
        // 充值返利翻倍 is expected, and on any other day 登录领100金币.
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        boolean weekend = day == java.util.Calendar.SATURDAY || day == java.util.Calendar.SUNDAY;
        assertTrue(weekly, weekly.contains("登录有礼") && weekly.contains(weekend ? "充值返利翻倍" : "登录领100金币"));

        // the download activity: its rules and rewards
        String act = open(main, tabs, 4);
        assertTrue(act, act.contains("下载极速狂飙，试玩五分钟领取奖励"));
    }

    private static String open(Activity main, TabLayout tabs, int position) {
        tabs.getTabAt(position).view.performClick();
        // The wait's result is not asserted. A page still empty after 5 s is read anyway and then
        // fails on the caller's content checks.
        waitFor(() -> !AppLauncher.texts(homePage(main, position)).trim().isEmpty(), 5000);
        idle(300);
        return scrollThrough(main, position);
    }

    /**
     * The page's texts as a user reads them scrolling its list from the top to the end (the
     * whole page when it has no list).
     */
    private static String scrollThrough(Activity main, int position) {
        RecyclerView list = homePage(main, position).findViewById(R.id.recyclerView);
        // A page without a shown list is read once, as a whole.
        if (list == null || !list.isShown()) return AppLauncher.texts(homePage(main, position));
        StringBuilder seen = new StringBuilder(AppLauncher.texts(homePage(main, position)));
        // Stops at the end of the list or after 100 steps. A list not yet laid out (height 0)
        // keeps scrolling in 40-pixel steps. For an 800-pixel list each step is 400 pixels, half a
        // screen, so consecutive reads overlap and no row is skipped.
        for (int i = 0; i < 100 && (list.canScrollVertically(1) || list.getHeight() == 0); i++) {
            list.scrollBy(0, Math.max(40, list.getHeight() / 2));
            idle(100);
            // Texts are appended after every step, so rows seen twice appear twice; the checks
            // rely on contains and on the first indexOf.
            seen.append(AppLauncher.texts(homePage(main, position)));
        }
        return seen.toString();
    }
}
