package com.a3733.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.appcompat.widget.Toolbar;
import com.a3733.gamebox.R;
import com.a3733.gamebox.sjw.MainSjwActivity;
import com.a3733.gamebox.tab.MainTabActivity;
import com.a3733.gamebox.tab.activity.ChooseStrategyActivity;
import com.a3733.gamebox.tab.activity.StrategyDetailActivity;
import com.a3733.gamebox.zyb.MainZybActivity;
import com.a3733.gamebox.zyb.circle.CircleZybCommentsDetailActivity;
import com.a3733.gamebox.zyb.news.NewsZybDetailActivity;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The alternate shells (jobs table 4): the tab shell that the start-up config's flavor picks, the
 * web-app shell's choice, and the sjw and zyb shells that a link to the app opens; each tab with
 * its list from the backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest extends JobTestBase {

    private JsonObject saved;

    @Before
    public void keepData() {
        saved = server.data().deepCopy();
    }

    @After
    public void restoreData() {
        // the app's requests still on their way end here, not in the next test
        for (int n = -1, waited = 0; n != server.requests.size() && waited < 5000; waited += 500) {
            n = server.requests.size();
            idle(500);
        }
        for (String k : new ArrayList<>(server.data().keySet())) server.data().remove(k);
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) server.data().add(e.getKey(), e.getValue());
    }

    /** The app from its launcher (or a link to it); cls is what it shows in front. */
    private static <T extends Activity> T startTo(Class<T> cls, Uri link) throws Exception {
        Activity top = LauncherStart.start(link);
        assertTrue("the app shows " + top, cls.isInstance(top));
        return cls.cast(top);
    }

    private static JsonObject configs() {
        return server.data().getAsJsonObject("config").getAsJsonObject("configs");
    }

    /** Taps a bottom tab and waits for text on the screen. */
    private static boolean tapAndSee(Activity a, android.view.View tab, String text) {
        tab.performClick();
        return waitFor(() -> screen(a).contains(text), 5000);
    }

    @Test
    public void flavorTwoOpensTheTabShellWithTheConfiguredTabsEachWithItsList() throws Exception {
        // the tabs are the config's own style_data (start.json)
        configs().addProperty("flavor", 2);
        connect();
        MainTabActivity shell = startTo(MainTabActivity.class, null);

        ViewGroup tabs = shell.findViewById(R.id.rgTab);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) labels.append(((RadioButton) tabs.getChildAt(i)).getText()).append(' ');
        assertEquals("资讯 攻略 福利 视频 我的 ", labels.toString());

        // news: the notices and activities (class 22), not the reviews
        assertTrue(waitFor(() -> screen(shell).contains("剑影江湖 端午登录送好礼"), 5000));
        assertFalse(screen(shell).contains("剑影江湖 深度评测"));
        // guides, not the info package's news
        assertTrue(tapAndSee(shell, tabs.getChildAt(1), "剑影江湖 门派选择指南"));
        assertFalse(screen(shell).contains("周年庆"));
        // a guide opens its own article (shell.json)
        idle(600);
        assertTrue(tapText(shell.getWindow().getDecorView(), "剑影江湖 门派选择指南"));
        StrategyDetailActivity guide = next(shell, StrategyDetailActivity.class);
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(guide.webView).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(org.robolectric.Shadows.shadowOf(guide.webView).getLastLoadDataWithBaseURL().data.contains("少林或峨眉"));
        // under its bar: back and the guide's title
        assertTrue(screen(guide).contains("剑影江湖 门派选择指南"));
        assertNotNull(((Toolbar) guide.findViewById(R.id.toolbar)).getNavigationIcon());
        back(guide);
        assertTrue(tapAndSee(shell, tabs.getChildAt(2), "每日签到"));
        assertTrue(tapAndSee(shell, tabs.getChildAt(3), "星海远征 实机演示"));
        assertTrue(tapAndSee(shell, tabs.getChildAt(4), "注册登录"));
        // Mine's 转游中心: a guest signs in (the login screen ends itself), then the transfer centre's games
        idle(1000);
        assertTrue(tapText(shell.getWindow().getDecorView(), "转游中心"));
        Activity login = passwordLogin(shell);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        assertTrue(login.isFinishing());
        back(login);
        idle(1000);
        assertTrue(tapText(shell.getWindow().getDecorView(), "转游中心"));
        Activity transfer = next(shell, com.a3733.gamebox.ui.zhuanyou.ZhuanyouMainActivity.class);
        assertTrue(waitFor(() -> screen(transfer).contains("剑影江湖"), 5000));
    }

    @Test
    public void guidesChosenOnTheFirstPageStayChosenAfterTheNextPageLoads() throws Exception {
        // the guides tab in its picking style, and more games than one page (30) holds
        configs().addProperty("flavor", 2);
        configs().addProperty("style_data", "{\"color\":0,\"tab\":[{\"name\":\"news\"},{\"name\":\"gl\",\"style\":2},"
                + "{\"name\":\"welfare\"},{\"name\":\"video\"},{\"name\":\"mine\"}]}");
        for (int i = 1; i <= 25; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(900 + i));
            g.addProperty("title", "攻略游戏" + i);
            server.data().getAsJsonArray("games").add(g);
        }
        connect();
        MainTabActivity shell = startTo(MainTabActivity.class, null);
        ((ViewGroup) shell.findViewById(R.id.rgTab)).getChildAt(1).performClick();
        idle(600);
        ChooseStrategyActivity choose = next(shell, ChooseStrategyActivity.class);
        assertTrue(waitFor(() -> screen(choose).contains("萌宠小镇"), 5000));
        for (String title : new String[]{"星海远征", "剑影江湖", "萌宠小镇", "极速狂飙"}) {
            assertTrue(title, tapText(choose.getWindow().getDecorView(), title));
        }
        // the list's end: page 2, and one of its games chosen too
        androidx.recyclerview.widget.RecyclerView list = viewOf(choose.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 400);
            return screen(choose).contains("攻略游戏25");
        }, 5000));
        assertTrue(tapText(choose.getWindow().getDecorView(), "攻略游戏25"));
        android.widget.TextView follow = choose.findViewById(R.id.tvFollow);
        assertTrue(follow.getText().toString(), follow.isEnabled());
        idle(600);
        follow.performClick();
        assertEquals(5, app.user.AppPrefs.getInstance().getSelectedStrategyList().size());
    }

    @Test
    public void theTabShellMadeAnewAfterTheScreenTurnsShowsOnlyTheTabTapped() throws Exception {
        configs().addProperty("flavor", 2);
        connect();
        MainTabActivity shell = startTo(MainTabActivity.class, null);
        assertTrue(waitFor(() -> screen(shell).contains("剑影江湖 端午登录送好礼"), 5000));
        // the screen turns: Android makes the shell anew from its saved state
        org.robolectric.android.controller.ActivityController<?> c = com.bayuol.qqss.AppLauncher.controllers.remove(shell);
        MainTabActivity turned = (MainTabActivity) c.recreate().get();
        com.bayuol.qqss.AppLauncher.controllers.put(turned, c);
        idle(600);
        // the guides tab, and the news tab from before the turn is not left under it
        assertTrue(tapAndSee(turned, ((ViewGroup) turned.findViewById(R.id.rgTab)).getChildAt(1), "剑影江湖 门派选择指南"));
        assertFalse(screen(turned), screen(turned).contains("剑影江湖 端午登录送好礼"));
    }

    @Test
    public void aWebAppUrlInTheConfigKeepsThisPackageOnTheMainTabs() throws Exception {
        // the app's package is one of the packages (AppTagUtils.dytfPackages) that never take the web-app shell
        configs().addProperty("wa_url", "http://m.gamebox.test/webapp/index.html");
        connect();
        startTo(MainActivity.class, null);
        // the URL reached the app, and the package rule chose the main tabs over it
        assertEquals("http://m.gamebox.test/webapp/index.html", app.user.AppPrefs.getInstance().getWebAppUrl());
        assertFalse(app.user.AppPrefs.getInstance().isWebAppIs());
    }

    @Test
    public void aLinkToTheSjwShellOpensItsGameTabWithTheServersLists() throws Exception {
        connect();
        MainSjwActivity shell = startTo(MainSjwActivity.class,
                Uri.parse("qqss://open?activity=com.a3733.gamebox.sjw.MainSjwActivity"));
        // the recommended games, in the server's order, and the sales ranking
        // the ranking's tab titles are the app's own; the recommended list and the ranking come in their own answers
        assertTrue(waitFor(() -> {
            String t = screen(shell);
            return t.contains("畅销榜") && t.contains("消除大师") && t.contains("萌宠小镇") && t.indexOf("萌宠小镇") < t.indexOf("星海远征");
        }, 5000));
        String texts = screen(shell);
        assertTrue(texts, texts.indexOf("萌宠小镇") < texts.indexOf("星海远征") && texts.contains("萌宠小镇"));
        assertTrue(texts, texts.contains("消除大师"));
        assertTrue(tapAndSee(shell, shell.findViewById(R.id.rbTab5), "注册登录"));
    }

    @Test
    public void aLinkToTheZybShellOpensTheTagNewsAndTheCirclesHotPosts() throws Exception {
        MainZybActivity shell = zybShellWithItsNews();
        // the first tag's news, not another tag's
        assertFalse(screen(shell).contains("守望先锋 新地图前瞻"));
        // the circle: the most liked post first
        assertTrue(tapAndSee(shell, shell.findViewById(R.id.rbTab2), "求组队上分"));
        String texts = screen(shell);
        assertTrue(texts, texts.indexOf("求组队上分") < texts.indexOf("这个版本打野怎么玩？"));
    }

    @Test
    public void aZybNewsRowOpensItsArticleUnderItsTitleWithItsComments() throws Exception {
        MainZybActivity shell = zybShellWithItsNews();
        idle(600);
        assertTrue(tapText(shell.getWindow().getDecorView(), "英雄联盟 新英雄技能解析"));
        NewsZybDetailActivity article = next(shell, NewsZybDetailActivity.class);
        // the bar (back, the article's title) over its body and its comments, the most liked first
        assertTrue(waitFor(() -> screen(article).contains("英雄联盟 新英雄技能解析") && screen(article).contains("大招击飞太强了"), 5000));
        assertTrue(org.robolectric.Shadows.shadowOf(article.webView).getLastLoadDataWithBaseURL().data.contains("大招附带击飞"));
        assertNotNull(((Toolbar) article.findViewById(R.id.toolbar)).getNavigationIcon());
        String texts = screen(article);
        assertTrue(texts, texts.indexOf("护盾叠满能扛一波团") >= 0 && texts.indexOf("护盾叠满能扛一波团") < texts.indexOf("大招击飞太强了"));
    }

    @Test
    public void aZybCirclePostShowsItsCommentsAskedForOnce() throws Exception {
        MainZybActivity shell = zybShellWithItsNews();
        assertTrue(tapAndSee(shell, shell.findViewById(R.id.rbTab2), "这个版本打野怎么玩？"));
        idle(600);
        assertTrue(tapText(shell.getWindow().getDecorView(), "这个版本打野怎么玩？"));
        CircleZybCommentsDetailActivity post = next(shell, CircleZybCommentsDetailActivity.class);
        // the newest first
        assertTrue(waitFor(() -> screen(post).contains("多刷野区，少逛线"), 5000));
        String texts = screen(post);
        assertTrue(texts, texts.indexOf("试过了，节奏确实快") >= 0 && texts.indexOf("试过了，节奏确实快") < texts.indexOf("多刷野区，少逛线"));
        // one answer holds every comment: scrolled to the end, the list asks for them no more
        post.recyclerView.scrollBy(0, 2000);
        idle(2000);
        assertEquals(1, java.util.Collections.frequency(server.requests, "api/ios_data/getBoxQuanZiComment"));
    }

    @Test
    public void theZybShellMadeAnewAfterTheScreenTurnsShowsOnlyTheTabTapped() throws Exception {
        MainZybActivity shell = zybShellWithItsNews();
        // the screen turns: Android makes the shell anew from its saved state
        org.robolectric.android.controller.ActivityController<?> c = com.bayuol.qqss.AppLauncher.controllers.remove(shell);
        MainZybActivity turned = (MainZybActivity) c.recreate().get();
        com.bayuol.qqss.AppLauncher.controllers.put(turned, c);
        idle(600);
        // the circle tab, and the news tab from before the turn is not left under it
        assertTrue(tapAndSee(turned, turned.findViewById(R.id.rbTab2), "求组队上分"));
        assertFalse(screen(turned), screen(turned).contains("英雄联盟 新英雄技能解析"));
    }

    /** The zyb shell opened from a link, once its first tag's news has come. */
    private MainZybActivity zybShellWithItsNews() throws Exception {
        connect();
        MainZybActivity shell = startTo(MainZybActivity.class,
                Uri.parse("qqss://open?activity=com.a3733.gamebox.zyb.MainZybActivity"));
        assertTrue(waitFor(() -> screen(shell).contains("英雄联盟 新英雄技能解析"), 5000));
        return shell;
    }
}
