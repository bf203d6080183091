package com.a3733.gamebox.ui.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.util.ActionNavigator;
import com.a3733.cwbgamebox.ui.home.upRes.UpResourcesActivity;
import com.a3733.cwbgamebox.ui.home.upRes.UpUserPageActivity;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 45: UP resources: the resources screen (action 1044) lists the server's uploads of its first
 * tab, a resource's page shows its owner (whose other resources open as UP pages too), whose page
 * (from the avatar) follows the owner, listed then under 关注UP主; and an app on the
 * device uploaded from "I want to UP" (mine code 22) is listed in my resources under review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class UpResourceJobTest extends JobTestBase {

    @Test
    public void theResourcesAreListedAndTheirOwnerIsFollowed() throws Exception {
        Activity host = signedInHost();
        ActionNavigator.dispatchAction(host, 1044, null);
        UpResourcesActivity res = next(host, UpResourcesActivity.class);
        boolean shown = waitFor(() -> res.pagerAdapter != null && res.pagerAdapter.getCount() == 2
                && res.pagerAdapter.getItem(0).getView() != null
                && AppLauncher.texts(AppLauncher.layOut(res.getWindow().getDecorView())).contains("消除大师"), 8000);
        assertTrue(screen(res) + server.requests, shown);
        String latest = AppLauncher.texts(res.pagerAdapter.getItem(0).getView());
        assertTrue(latest, latest.contains("消除大师"));
        assertFalse(latest, latest.contains("萌宠小镇"));

        // the resource's page: its version, update time, owner card and the owner's resources tab
        idle(600);
        assertTrue(tapText(res.pagerAdapter.getItem(0).getView(), "消除大师"));
        UpGameDetailActivity game = next(res, UpGameDetailActivity.class);
        assertTrue(screen(game), waitFor(() -> screen(game).contains("资源达人") && screen(game).contains("0 粉丝"), 5000));
        assertTrue(screen(game), screen(game).contains("版本：1.2.0") && screen(game).contains("更新时间：2024-06-01"));
        android.view.View tab = viewWithText(game.getWindow().getDecorView(), "资源");
        while (!(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) tab = (android.view.View) tab.getParent();
        tab.performClick();
        assertTrue(screen(game), waitFor(() -> screen(game).contains("版本：2.1.0"), 5000));
        // the owner's other resource (萌宠小镇) opens its UP page too
        idle(600);
        assertTrue(tapText(game.getWindow().getDecorView(), "萌宠小镇"));
        UpGameDetailActivity other = next(game, UpGameDetailActivity.class);
        assertTrue(screen(other), waitFor(() -> screen(other).contains("更新时间：2024-05-18"), 5000));
        back(other);

        // the owner's page (user 20002) from the owner card's avatar
        game.findViewById(R.id.ivAvatar).performClick();
        Activity owner = next(game, UpUserPageActivity.class);
        assertTrue(waitFor(() -> screen(owner).contains("资源达人"), 5000));
        // the owner's pages under their tabs: 动态 (their comments) and 资源 (their resources)
        assertTrue(screen(owner), waitFor(() -> screen(owner).contains("同感，轻功设计很有意思"), 5000));
        android.view.View resTab = viewWithText(owner.getWindow().getDecorView(), "资源");
        while (!(resTab instanceof com.google.android.material.tabs.TabLayout.TabView)) resTab = (android.view.View) resTab.getParent();
        resTab.performClick();
        assertTrue(screen(owner), waitFor(() -> screen(owner).contains("萌宠小镇"), 5000));
        TextView focus = owner.findViewById(R.id.tvFocus);
        focus.performClick();
        assertTrue(waitFor(() -> "已关注".contentEquals(focus.getText()), 5000));
        assertTrue(player01().getAsJsonArray("focus_up").contains(new JsonPrimitive("20002")));

        // Mine's 关注UP主 (mine code 23) lists the owner followed
        owner.startActivity(new android.content.Intent(owner, FocusUpActivity.class));
        Activity followed = next(owner, FocusUpActivity.class);
        assertTrue(waitFor(() -> screen(followed).contains("资源达人") && screen(followed).contains("粉丝 1"), 5000));
    }

    @Test
    public void theOwnersPageNamesTheGameOfEachCommentTheirGamesPlayedAndTheirCollections() throws Exception {
        Activity host = signedInHost();
        UpUserPageActivity.Companion.start(host, "20002");
        Activity owner = next(host, UpUserPageActivity.class);
        // 动态: the comment's row names the game it is about, whose page its card opens
        assertTrue(screen(owner), waitFor(() -> screen(owner).contains("同感，轻功设计很有意思"), 5000));
        android.view.View card = owner.findViewById(R.id.clCollectLayout);
        assertEquals("剑影江湖", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
        idle(600);
        card.performClick();
        Activity game = next(owner, com.a3733.gamebox.ui.game.BtGameDetailActivity.class);
        assertTrue(screen(game), waitFor(() -> screen(game).contains("剑影江湖"), 5000));
        back(game);
        // 游戏 → 玩过: the two games they played; → 合集: their collection, under their nickname
        tab(owner, "游戏").performClick();
        assertTrue(screen(owner), waitFor(() -> screen(owner).contains("魔法学院") && screen(owner).contains("845MB"), 5000));
        tab(owner, "合集").performClick();
        assertTrue(screen(owner), waitFor(() -> screen(owner).contains("轻松一刻") && screen(owner).contains("昵称 资源达人"), 5000));
        assertFalse(screen(owner), screen(owner).contains("江湖风云录"));
    }

    @Test
    public void anAppUploadedIsListedInMyResources() throws Exception {
        installApp("com.example.mygame", "我的小游戏");
        // from the start (which gives the install the ids an upload sends), signed in
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        idle(1000);
        // the Mine tab's 我要UP (up.json: mine code 22)
        main.findViewById(R.id.rbTab5).performClick();
        assertTrue(waitFor(() -> screen(main).contains("我要UP"), 5000));
        idle(1000);
        assertTrue(tapText(main.getWindow().getDecorView(), "我要UP"));
        Activity up = next(main, GoToUpActivity.class);

        idle(1000);
        up.findViewById(R.id.rlUpload).performClick();
        Activity choose = next(up, UpChooseAppActivity.class);
        // reading the installed apps is asked for once
        Dialog ask = ShadowDialog.getLatestDialog();
        idle(1000);
        assertTrue(ask != null && ask.isShowing() && tapText(ask.getWindow().getDecorView(), "确定"));
        boolean listed = waitFor(() -> screen(choose).contains("我的小游戏"), 5000);
        assertTrue(screen(choose), listed);
        assertTrue(tapText(choose.getWindow().getDecorView(), "我的小游戏"));
        back(choose);
        assertTrue(waitFor(() -> server.requests.contains("h5/apk/upAPk"), 5000));
        assertTrue(screen(up).contains("我的小游戏"));

        ((EditText) up.findViewById(R.id.etContent)).setText("一款轻松的休闲小游戏");
        ((EditText) up.findViewById(R.id.etTag)).setText("休闲");
        idle(1000);
        up.findViewById(R.id.tvCate).performClick();
        Dialog cates = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> AppLauncher.texts(cates.getWindow().getDecorView()).contains("角色扮演"), 5000));
        assertTrue(tapText(cates.getWindow().getDecorView(), "休闲"));
        cates.findViewById(R.id.btnConfirm).performClick();
        idle(1000);
        up.findViewById(R.id.btnSubmitBack).performClick();
        // my resources ask for the list as they open, while the post is on its way: open them once it is kept
        assertTrue(waitFor(() -> String.valueOf(server.data().get("up_resources")).contains("我的小游戏"), 5000));
        Activity mine = next(up, MyResActivity.class);
        assertTrue(waitFor(() -> screen(mine).contains("我的小游戏"), 5000));
        assertTrue(screen(mine).contains("审核中"));
        JsonObject kept = null;
        for (JsonElement e : server.data().getAsJsonArray("up_resources")) kept = e.getAsJsonObject();
        assertNotNull(kept);
        assertEquals("1", kept.get("cate").getAsString());
        assertTrue(kept.get("file_url").getAsString().endsWith("/10001/base.apk"));
    }

    @Test
    public void aSortedTabListsEachGameOnce() throws Exception {
        // a tab of sorted lists (tab id 2; its orders: up.json's up_orders) on the resources screen
        JsonObject selected = new JsonObject();
        selected.addProperty("tab_id", "2");
        selected.addProperty("title", "精选");
        selected.addProperty("extra", "");
        selected.addProperty("is_select", 0);
        server.data().getAsJsonArray("up_tabs").add(selected);
        try {
            Activity host = signedInHost();
            int before = server.requests.size();
            ActionNavigator.dispatchAction(host, 1044, null);
            UpResourcesActivity res = next(host, UpResourcesActivity.class);
            assertTrue(screen(res), waitFor(() -> screen(res).contains("精选"), 8000));
            tab(res, "精选").performClick();
            assertTrue(screen(res), waitFor(() -> res.pagerAdapter.getItem(2).getView() != null
                    && AppLauncher.texts(AppLauncher.layOut(res.pagerAdapter.getItem(2).getView())).contains("星海远征"), 8000));
            idle(1000);
            // each game of the first page once
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (com.a3733.gamebox.bean.BeanGame g : ((com.a3733.cwbgamebox.ui.home.upRes.UpResSelectFragment) res.pagerAdapter.getItem(2)).mAdapter.getItems()) {
                ids.add(g.getId());
            }
            assertEquals(requestsSince(before) + " " + ids, new java.util.HashSet<>(ids).size(), ids.size());
        } finally {
            server.data().getAsJsonArray("up_tabs").remove(selected);
        }
    }

    @Test
    public void aGuestWhoSignsInOnAnOwnersPageKeepsItsThreeTabs() throws Exception {
        idle(1000);
        connect();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpUserPageActivity.Companion.start(host, "20002");
        UpUserPageActivity owner = next(host, UpUserPageActivity.class);
        assertTrue(screen(owner), waitFor(() -> owner.pagerAdapter.getCount() == 3, 5000));
        // 关注 asks a guest to sign in; the page loads the owner again for the user signed in
        idle(600);
        owner.findViewById(R.id.tvFocus).performClick();
        Activity login = passwordLogin(owner);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        back(login);
        idle(1000);
        assertEquals(3, owner.pagerAdapter.getCount());
        assertEquals(3, owner.tabLayout.getTabCount());
    }

    /** The tab (of a TabLayout) that shows text. */
    private static android.view.View tab(Activity a, String text) {
        android.view.View tab = viewWithText(a.getWindow().getDecorView(), text);
        while (!(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) tab = (android.view.View) tab.getParent();
        return tab;
    }

    private static Activity signedInHost() {
        idle(1000);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An app installed on the device, its APK kept in storage. */
    private static void installApp(String packageName, String label) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app/" + packageName);
        dir.mkdirs();
        File apk = new File(dir, "base.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[] {'P', 'K', 3, 4, 0, 0, 0, 0});
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static JsonObject player01() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("player01".equals(user.get("username").getAsString())) return user;
        }
        throw new AssertionError("no player01");
    }
}
