package com.a3733.gamebox.ui.fanli;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.since;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Html;
import android.widget.DatePicker;
import android.widget.EditText;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoAllPayerChooseAccountActivity;
import com.a3733.gamebox.widget.InputLayout;
import com.bayuol.qqss.JobTestBase;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 33: a rebate application, from the Mine tab's rebate item: the rebate game, the sub-account
 * and the day, the day's pay the server finds, the role details, and the application in the record.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateJobTest extends JobTestBase {



    /** The rebate check screen of 剑影江湖 with sub-account 剑影小号一 and the day chosen. */
    private Activity checkPayOn(LocalDate day) {
        connect();
        Activity fanli = fromMine(3, FanliMainActivity.class);
        // rebate.json: 剑影江湖 and 三国群英 take applications, 星海远征 does not
        shows(fanli, "剑影江湖");
        assertTrue(screen(fanli).contains("三国群英"));
        assertFalse(screen(fanli).contains("星海远征"));

        tapRow(fanli, "剑影江湖");
        Activity check = next(fanli, CheckRebateActivity.class);
        screen(check);
        idle(1000);
        check.findViewById(R.id.inputGameXiaoHao).performClick();
        Activity chooser = next(check, XiaoHaoAllPayerChooseAccountActivity.class);
        shows(chooser, "剑影小号一");
        assertFalse(screen(chooser).contains("三国小号甲"));
        tapRow(chooser, "剑影小号一");
        assertTrue(waitFor(chooser::isFinishing, 3000));
        back(chooser);

        idle(1000);
        check.findViewById(R.id.inputTime).performClick();
        Dialog picker = dialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.btnOk).performClick();
        return check;
    }

    @Test
    public void theDaysPayIsShownAndTheApplicationStandsInTheRecord() throws Exception {
        Activity check = checkPayOn(LocalDate.now().minusDays(1));
        // xiaohao.json: 128 yuan paid on 3001 the day before
        shows(check, "128元");
        assertTrue(screen(check), screen(check).contains("单日充值满100元返10%代金券"));

        ((InputLayout) check.findViewById(R.id.inputQQ)).setText("123456789");
        idle(1000);
        check.findViewById(R.id.btnSubmit).performClick();
        Activity submit = next(check, SubmitRebateActivity.class);
        assertTrue(screen(submit), screen(submit).contains("剑影小号一"));
        ((EditText) submit.findViewById(R.id.game_server_edit)).setText("华山");
        ((EditText) submit.findViewById(R.id.game_role_edit)).setText("风清扬");
        ((EditText) submit.findViewById(R.id.game_role_id_edit)).setText("880021");
        idle(1000);
        submit.findViewById(R.id.submit_btn).performClick();
        assertTrue(waitFor(submit::isFinishing, 8000));
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        back(submit);
        Activity fanli = back(check);

        // the rebate screen turns to its record, which reads the user's applications
        assertTrue(waitFor(() -> screen(fanli).contains("风清扬") || screen(fanli).contains("审核中"), 8000));
        String texts = screen(fanli);
        assertTrue(texts, texts.contains("剑影江湖"));
        assertTrue(texts, texts.contains("审核中"));
    }

    @Test
    public void anEmptyRoleNameIsStoppedBeforeAnyApplication() throws Exception {
        Activity check = checkPayOn(LocalDate.now().minusDays(1));
        shows(check, "128元");
        ((InputLayout) check.findViewById(R.id.inputQQ)).setText("123456789");
        idle(1000);
        check.findViewById(R.id.btnSubmit).performClick();
        Activity submit = next(check, SubmitRebateActivity.class);
        screen(submit);
        ((EditText) submit.findViewById(R.id.game_server_edit)).setText("华山");
        ((EditText) submit.findViewById(R.id.game_role_id_edit)).setText("880021");
        int before = server.requests.size();
        idle(1000);
        submit.findViewById(R.id.submit_btn).performClick();
        idle(300);
        assertEquals(submit.getString(R.string.please_enter_the_role_name), ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertFalse(since(server, before).contains("api/rebate/submit"));
    }

    @Test
    public void aDayWithoutPayShowsNoAmountAndAllowsNoSubmit() throws Exception {
        // xiaohao.json: nothing paid on 3001 today
        int before = server.requests.size();
        Activity check = checkPayOn(LocalDate.now());
        assertTrue(waitFor(() -> since(server, before).contains("api/rebate/myDayPay"), 8000));
        // the button is enabled until the day's answer comes
        assertTrue(waitFor(() -> !check.findViewById(R.id.btnSubmit).isEnabled(), 5000));
        assertFalse(screen(check), screen(check).contains("128元"));

        // the record tab, with no application (whichever test ran before): the empty view's own words, not the server's msg
        server.data().add("rebates", new com.google.gson.JsonArray());
        Activity fanli = back(check);
        ((android.view.View) viewWithText(fanli.getWindow().getDecorView(), "申请记录").getParent()).performClick();   // its tab
        assertTrue(screen(fanli), waitFor(() -> screen(fanli).contains("暂无数据"), 5000));
        assertFalse(screen(fanli), screen(fanli).contains("\"ok\""));
    }

    @Test
    public void anInstalledSdkGameWithAStyledLabelIsOffered() throws Exception {
        // an installed game that carries the box's SDK, its label styled text
        PackageInfo game = new PackageInfo();
        game.packageName = "com.demo.xianjian";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = Html.fromHtml("<b>仙剑问道</b>", Html.FROM_HTML_MODE_LEGACY);
        game.applicationInfo.metaData = new Bundle();
        game.applicationInfo.metaData.putInt("HS_APPID", 3009);
        game.applicationInfo.metaData.putInt("HS_CLIENTID", 7);
        game.applicationInfo.metaData.putString("HS_CLIENTKEY", "k7");
        ActivityInfo sdk = new ActivityInfo();
        sdk.packageName = game.packageName;
        sdk.name = "com.c3733.sdk.SDKActivity";
        sdk.applicationInfo = game.applicationInfo;
        game.activities = new ActivityInfo[]{sdk};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        connect();
        Activity fanli = fromMine(3, FanliMainActivity.class);
        shows(fanli, "剑影江湖");
        tapRow(fanli, "剑影江湖");
        Activity check = next(fanli, CheckRebateActivity.class);
        screen(check);
        idle(1000);
        check.findViewById(R.id.inputGame).performClick();
        Activity chooser = next(check, ChooseGameActivity.class);
        shows(chooser, "仙剑问道");
    }

    private static void shows(Activity a, String text) {
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
