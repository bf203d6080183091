/*
 * Tests the welfare centre through WelfareJobBase's helpers. welfareTab opens the tab, gold and
 * player read the user's state on the server, and all and inRowOf search the screen and its rows.
 * Each test reads gold before an action and compares it after, so a reward is counted exactly
 * once. Trial progress is set directly in the server's player data, then the detail screen is
 * reopened so it reloads. The weekly test chooses its expected item from the device's current day.
 */
package com.a3733.cwbgamebox.ui.welfareCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.a3733.gamebox.R;
import com.bayuol.qqss.WelfareJobBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24, 31, 32: the welfare centre tab and its bounty tasks, the weekly welfare, trial tasks and closed betas (welfare.json, browse.json's week_welfare). */
@RunWith(RobolectricTestRunner.class)
public class WelfareCentreJobTest extends WelfareJobBase {

    @Test
    public void theWelfareTabShowsTheSectionsAndTheFinishedTasksRewardAddsItsGold() throws Exception {
        Activity main = welfareTab();
        String texts = all(main);
        // the entries of the welfare list and the bounty tasks with their games
        assertTrue(texts, texts.contains("金币转盘") && texts.contains("领券中心") && texts.contains("内测招募"));
        assertTrue(texts, texts.contains("萌宠小镇") && texts.contains("极速狂飙"));
        assertTrue(texts, texts.contains("玩家01"));

        // task 2 (极速狂飙) was taken and its game reported it done: submitting gives its 30 gold
        int before = gold();
        inRowOf(main, "极速狂飙", R.id.tvGet).performClick();
        assertTrue(waitFor(() -> server.requests.contains("api/bounty_task/getTaskReward"), 5000));
        // With 250 gold before the tap, the test waits for exactly 280.
        assertTrue(waitFor(() -> gold() == before + 30, 5000));
        // the row turns done on the app's answer, after the stand-in has added the gold
        assertTrue(waitFor(() -> !inRowOf(main, "极速狂飙", R.id.tvGet).isEnabled(), 5000));
    }

    @Test
    public void takingATaskStartsItAndItsRewardIsRefusedUntilTheGameReportsItDone() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "萌宠小镇", R.id.tvGet).performClick();
        assertTrue(waitFor(() -> "任务已领取，快去完成吧~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server's player record must now hold the taken task with id 1.
        assertTrue(waitFor(() -> player().toString().contains("\"task_id\":\"1\""), 3000));

        // Separates the second tap from the first before it is made.
        idle(1000);
        int before = gold();
        inRowOf(main, "萌宠小镇", R.id.tvGet).performClick();
        assertTrue(waitFor(() -> "任务还未完成，快去游戏里完成吧".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused claim must leave gold exactly as it was.
        assertEquals(before, gold());
    }

    @Test
    public void theWeeklyWelfareTabOpensOnTodaysDayAndItsItemIsTakenOnceAWeek() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        // Tabs are matched by their tag, not their position, so a reordered tab bar still reaches
        // the weekly tab.
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("4".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).view.performClick();
        }
        // browse.json: 周一 is checked on Mondays, 周末 on Saturdays and Sundays; else the first day shows
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        // Traced: on a Saturday, weekend is true, so 充值返利翻倍 must show and 登录领100金币 must not. On a
        // Wednesday the expectations are reversed.
        boolean weekend = day == java.util.Calendar.SATURDAY || day == java.util.Calendar.SUNDAY;
        assertShows(main, weekend ? "充值返利翻倍" : "登录领100金币");
        assertFalse(all(main).contains(weekend ? "登录领100金币" : "充值返利翻倍"));

        // Choosing 周一 explicitly makes the rest of the test behave the same on any day.
        rowOf(main, "周一").performClick();
        assertShows(main, "登录领100金币");
        int before = gold();
        inRowOf(main, "登录领100金币", R.id.btn).performClick();
        assertTrue(waitFor(() -> "领取成功，获得100金币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 100, gold());
        idle(1000);
        inRowOf(main, "登录领100金币", R.id.btn).performClick();
        // The second take of the week is refused, so gold stays at before + 100, not before + 200.
        assertTrue(waitFor(() -> "本周已领取过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 100, gold());
    }

    @Test
    public void aTrialTaskIsTakenAndItsRewardGivenOnceTheGameReportsItPlayedLongEnough() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "试玩赚金", R.id.tvBtn).performClick();
        Activity trials = next(main, com.a3733.gamebox.ui.trial_play.TrialPlayActivity.class);
        assertTrue(waitForText(trials, "魔法学院", 5000));
        assertTrue(all(trials).contains("人数已满"));   // 消除大师: every place taken

        rowOf(trials, "魔法学院").performClick();
        Activity detail = next(trials, com.a3733.gamebox.ui.trial_play.TrialPlayDetailActivity.class);
        assertTrue(waitForText(detail, "立即试玩>>", 5000));
        idle(600);   // past the app's click guard (500 ms) since the last tap (the login's)
        detail.findViewById(R.id.btn).performClick();
        assertTrue(waitForText(detail, "进行中", 5000));
        int before = gold();

        // the game reports ten minutes played (task_time of welfare.json)
        player().getAsJsonArray("trials").get(0).getAsJsonObject().addProperty("played_minutes", 10);
        // Leaving and reopening the detail makes it load again, so it reads the new played minutes
        // and offers the reward.
        back(detail);
        idle(1000);
        rowOf(trials, "魔法学院").performClick();
        Activity again = next(trials, com.a3733.gamebox.ui.trial_play.TrialPlayDetailActivity.class);
        assertTrue(waitForText(again, "领取奖励", 5000));
        again.findViewById(R.id.btn).performClick();
        assertTrue(waitForText(again, "已完成", 5000));
        // The claimed trial adds exactly 100 gold.
        assertEquals(before + 100, gold());
    }

    @Test
    public void theClosedBetaPageListsTheRecruitingGamesAndMembers() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "内测招募", R.id.tvBtn).performClick();
        Activity beta = next(main, com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity.class);
        assertTrue(waitForText(beta, "末日求生", 5000));
        assertTrue(all(beta).contains("星海远征"));
        // Only games that are recruiting are listed; 剑影江湖 must be absent.
        assertFalse(all(beta).contains("剑影江湖"));
        assertTrue(waitForText(beta, "测试达人", 5000));
    }
}
