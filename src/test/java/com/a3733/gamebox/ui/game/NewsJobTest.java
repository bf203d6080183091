package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 46: a game's news on its page: its activities, one article read, and the game's strategy
 * guides in their own tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class NewsJobTest extends JobTestBase {

    @Test
    public void aGamesActivityIsReadAndItsStrategyGuidesAreListed() throws Exception {
        connect();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.start(host, "102", null);
        Activity detail = next(host, GameDetailActivity.class);
        View news = detail.findViewById(R.id.gameActivityLayout);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(news)).contains("剑影江湖 端午登录送好礼"), 10000));
        // the activities block lists activities only
        assertFalse(AppLauncher.texts(news).contains("剑影江湖 新手门派选择攻略"));

        assertTrue(tapText(news, "剑影江湖 端午登录送好礼"));
        Activity article = next(detail, NewsDetailActivity.class);
        assertTrue(waitFor(() -> screen(article).contains("剑影江湖 端午登录送好礼"), 5000));
        assertTrue(screen(article).contains("小编"));
        back(article);

        // the block's title: the game's activities and strategy guides
        idle(1000);
        assertTrue(tapText(news, "活动"));
        GameDetailStrategyActivity tabs = next(detail, GameDetailStrategyActivity.class);
        tabs.viewPager.setCurrentItem(1);
        assertTrue(waitFor(() -> tabs.pagerAdapter.getItem(1).getView() != null
                && AppLauncher.texts(AppLauncher.layOut(tabs.pagerAdapter.getItem(1).getView())).contains("剑影江湖 新手门派选择攻略"), 5000));
        String guides = AppLauncher.texts(tabs.pagerAdapter.getItem(1).getView());
        assertFalse(guides, guides.contains("剑影江湖 深度评测"));
        assertFalse(guides, guides.contains("星海远征 舰队搭配攻略"));
        assertFalse(guides, guides.contains("剑影江湖 端午登录送好礼"));
        // the class badge before the title, in the class's colour (news.json: 攻略 #3B9CFF)
        android.widget.TextView title = (android.widget.TextView) viewWithText(tabs.pagerAdapter.getItem(1).getView(), "攻略剑影江湖 新手门派选择攻略");
        com.a3733.gamebox.widget.floorview.BackgroundDrawableSpan badge = ((android.text.Spanned) title.getText())
                .getSpans(0, 1, com.a3733.gamebox.widget.floorview.BackgroundDrawableSpan.class)[0];
        org.junit.Assert.assertEquals(0xFF3B9CFF, ((android.graphics.drawable.ColorDrawable) badge.drawable).getColor());
    }

    @Test
    public void theMoreNewsPageMadeAnewAfterTheScreenTurnsKeepsItsNews() throws Exception {
        Activity more = openMoreActivities();
        assertTrue(waitFor(() -> screen(more).contains("剑影江湖 端午登录送好礼"), 5000));
        // the screen turns: Android makes the page anew
        org.robolectric.android.controller.ActivityController<?> c = AppLauncher.controllers.remove(more);
        Activity turned = c.recreate().get();
        AppLauncher.controllers.put(turned, c);
        assertTrue(screen(turned), waitFor(() -> screen(turned).contains("剑影江湖 端午登录送好礼"), 5000));
    }

    @Test
    public void theMoreNewsPageMadeAnewInANewProcessGoesBackToTheGame() throws Exception {
        Activity more = openMoreActivities();
        // the app was killed in the background: its new process holds no list when Android makes the page anew
        BtnMoreNewsActivity.newsList = null;
        org.robolectric.android.controller.ActivityController<?> c = AppLauncher.controllers.remove(more);
        Activity restored = c.recreate().get();
        AppLauncher.controllers.put(restored, c);
        assertTrue(restored.isFinishing());
    }

    /** A game's activities on their own page, as a row's "more" link on the game's activity tab opens it. */
    private Activity openMoreActivities() throws Exception {
        connect();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.start(host, "102", null);
        Activity detail = next(host, GameDetailActivity.class);
        View news = detail.findViewById(R.id.gameActivityLayout);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(news)).contains("剑影江湖 端午登录送好礼"), 10000));
        assertTrue(tapText(news, "活动"));
        GameDetailStrategyActivity tabs = next(detail, GameDetailStrategyActivity.class);
        GameDetailNewsFragment activities = (GameDetailNewsFragment) tabs.pagerAdapter.getItem(0);
        assertTrue(waitFor(() -> activities.adapter != null && !activities.adapter.getItems().isEmpty(), 5000));
        activities.showMoreNews();
        return next(tabs, BtnMoreNewsActivity.class);
    }
}
