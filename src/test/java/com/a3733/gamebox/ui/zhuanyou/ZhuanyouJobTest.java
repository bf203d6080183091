/*
 * Runs the game-transfer flow against the local API server: the transfer centre's game list, the
 * schemes of one installed game, the submit form, and the record and balance the server keeps.
 * schemesOfJianying signs in, registers the game's package as installed through Robolectric's
 * package manager, and opens the centre and then the schemes. apply picks a scheme and fills in
 * the role form. The checks read zhuanyou_records and zhuanyou_balances from the server's data,
 * and a repeat application must leave both unchanged.
 */
package com.a3733.gamebox.ui.zhuanyou;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialogTexts;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.host;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.since;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import androidx.appcompat.app.AlertDialog;
import app.util2.ActivityUtils;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.InputLayout;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 34: a game transfer from the transfer centre (the Mine tab's transfer entry): the game, its
 * scheme the user's points cover, the role details, and the application in the transfer record.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuanyouJobTest extends JobTestBase {



    /** The scheme screen of 剑影江湖, installed on the phone, from the transfer centre. */
    private Activity[] schemesOfJianying() {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.jianying";
        // The package is registered before any screen opens, so the centre sees it as installed
        // when it loads.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Activity host = host();
        ActivityUtils.startActivity(host, ZhuanyouMainActivity.class);
        Activity main = next(host, ZhuanyouMainActivity.class);
        // zhuanyou.json: 剑影江湖 and 魔法学院 take transfers
        shows(main, "剑影江湖");
        assertTrue(screen(main).contains("魔法学院"));
        // Only games that take transfers may be listed.
        assertFalse(screen(main).contains("星海远征"));
        tapRow(main, "剑影江湖");
        assertTrue(com.a3733.gamebox.ui.xiaohao.TradeScreens.started(main, 8000));
        Activity schemes = next(main, ZhuanyouChooseSchemeActivity.class);
        shows(schemes, "转入送648元代金券");
        // Both screens are returned, so the record in the centre can be checked after the schemes
        // screen finishes.
        return new Activity[] {main, schemes};
    }

    @Test
    public void aTransferTakesTheSchemesPointsAndStandsInTheRecord() throws Exception {
        Activity[] screens = schemesOfJianying();
        Activity main = screens[0];
        Activity schemes = screens[1];
        // the user's 300 points cover scheme 81 (100), not 82 (500)
        assertTrue(screen(schemes), screen(schemes).contains("300"));
        Activity submit = apply(schemes);
        // The success alert comes after the server answers. Its positive button finishes the
        // submit screen, and the schemes screen finishes too.
        assertTrue(waitFor(() -> dialog() instanceof AlertDialog && dialogTexts().contains("提交成功，请等待审核"), 8000));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(submit::isFinishing, 3000));
        back(submit);
        assertTrue(schemes.isFinishing());
        back(schemes);

        // the centre turns to the record, which reads the user's applications
        assertTrue(waitFor(() -> screen(main).contains("风清扬") || screen(main).contains("审核中"), 8000));
        assertEquals(1, server.data().getAsJsonArray("zhuanyou_records").size());
        assertEquals("风清扬", server.data().getAsJsonArray("zhuanyou_records").get(0).getAsJsonObject().get("game_role_name").getAsString());
        // 300 points less scheme 81's 100 leaves 200 for user 10001.
        assertEquals(200, server.data().getAsJsonObject("zhuanyou_balances").get("10001").getAsInt());

        // a second application for the same game is refused with its message and spends no points
        Activity again = apply(schemesOfJianying()[1]);
        assertTrue(waitFor(() -> "每个游戏只能申请一次转游，您已申请过该游戏".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(again.isFinishing());
        assertEquals(1, server.data().getAsJsonArray("zhuanyou_records").size());
        assertEquals(200, server.data().getAsJsonObject("zhuanyou_balances").get("10001").getAsInt());
    }

    /** Scheme 81 (its confirm: one transfer a game), the role details, and 提交; the submit screen. */
    private static Activity apply(Activity schemes) {
        tapRow(schemes, "转入送648元代金券");
        // The one-transfer-a-game confirm: its positive button leads to the submit form.
        AlertDialog once = (AlertDialog) dialog();
        once.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        Activity submit = next(schemes, ZhuanyouSubmitActivity.class);
        screen(submit);
        ((InputLayout) submit.findViewById(R.id.inputServer)).setText("华山");
        ((InputLayout) submit.findViewById(R.id.inputRoleName)).setText("风清扬");
        ((InputLayout) submit.findViewById(R.id.inputRoleId)).setText("880021");
        ((InputLayout) submit.findViewById(R.id.inputQQ)).setText("123456789");
        idle(1000);
        submit.findViewById(R.id.tvSubmit).performClick();
        return submit;
    }

    @Test
    public void aSchemeThePointsDoNotCoverIsNotApplied() throws Exception {
        Activity[] screens = schemesOfJianying();
        Activity schemes = screens[1];
        int before = server.requests.size();
        tapRow(schemes, "转入送VIP8");
        idle(300);
        // Scheme 82 costs 500 against 300 points. The app refuses without asking the server: a
        // toast, no started screen and no submit request.
        assertEquals(schemes.getString(R.string.insufficient_travel_points), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(schemes).peekNextStartedActivityForResult() == null);
        assertFalse(since(server, before).contains("api/zhuanyou/submit"));
    }

    @Test
    public void aPullWhileANextPageLoadsShowsTheGamesAgain() throws Exception {
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = host();
        ActivityUtils.startActivity(host, ZhuanyouMainActivity.class);
        Activity main = next(host, ZhuanyouMainActivity.class);
        shows(main, "剑影江湖");
        idle(1000);
        TabZhuanyouGameFragment games = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabZhuanyouGameFragment) games = (TabZhuanyouGameFragment) f;
        }
        // The games tab must be idle first, so that loadMore really asks for a page.
        assertFalse(games.loading);
        // the list's end reached (a next page asked for), then pulled down before that page comes
        games.recyclerView.loadMore();
        // refresh follows at once, before that page's answer returns. The tab must end with
        // loading false and both games listed.
        games.recyclerView.refresh();
        idle(1500);
        // A final copy of games, for the lambda below.
        TabZhuanyouGameFragment tab = games;
        assertTrue(waitFor(() -> !tab.loading, 5000));
        String texts = AppLauncher.texts(AppLauncher.layOut(tab.getView()));
        assertTrue(texts, texts.contains("剑影江湖") && texts.contains("魔法学院"));
    }

    private static void shows(Activity a, String text) {
        // The same 8 s poll as the other tests, with TradeScreens.why in the failure message.
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
