package com.a3733.gamebox.ui.xiaohao;

import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialog;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.dialogTexts;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.row;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapRow;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.tapOn;
import static com.a3733.gamebox.ui.xiaohao.TradeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.xiaohao.manage.XiaoHaoManageFragment;
import com.a3733.gamebox.ui.xiaohao.manage.XiaoHaoManageHomeActivity;
import com.a3733.gamebox.widget.dialog.TradeRecycleDialog;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 37: the user's sub-accounts, from the Mine tab: recycling one for the gold the server
 * computes, which lists it among the recycled, redeeming it back for that gold, and renaming one.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaoHaoRecycleJobTest extends JobTestBase {



    @Test
    public void aRecycledAccountGivesItsGoldIsListedAndIsRedeemedBack() throws Exception {
        connect();
        // gold under the redeem price at sign-in: the recycle adds what the redeem then takes
        user(server, "player01").addProperty("gold", 50);
        Activity recycle = fromMine(2, XiaoHaoRecycleActivity.class);
        shows(recycle, "三国小号甲");
        assertTrue(screen(recycle).contains("剑影江湖"));

        tapRow(recycle, "三国小号甲");
        assertTrue(waitFor(() -> dialog() instanceof TradeRecycleDialog, 8000));
        TradeRecycleDialog confirm = (TradeRecycleDialog) dialog();
        // xiaohao.json: 200 yuan paid; 5% of it, 10 gold a yuan
        assertTrue(dialogTexts(), dialogTexts().contains("100 金币"));
        confirm.etRoleName.setText("曹孟德");
        confirm.cbAgree.setChecked(true);
        idle(1000);
        tapOn(confirm.getWindow().getDecorView(), recycle.getString(R.string.w3_recycle_confirm));
        assertTrue(waitFor(() -> !confirm.isShowing(), 8000));
        assertEquals("回收成功，获得100金币", ShadowToast.getTextOfLatestToast());
        assertEquals(150, user(server, "player01").get("gold").getAsInt());
        assertTrue(waitFor(() -> !screen(recycle).contains("三国小号甲"), 8000));

        idle(1000);
        recycle.findViewById(R.id.tvHistory).performClick();
        Activity record = next(recycle, XiaoHaoRecycleRecordActivity.class);
        shows(record, "三国群英");
        View recycled = row(record.getWindow().getDecorView(), "三国群英");
        assertTrue(screen(record), screen(record).contains("100"));
        assertTrue(screen(record), screen(record).contains("三国小号甲"));
        recycled.findViewById(R.id.tvRedeem).performClick();
        Dialog redeem = dialog();
        idle(1000);
        redeem.findViewById(R.id.btnCommit).performClick();
        assertTrue(waitFor(() -> record.findViewById(R.id.tvHaveRedeem) != null
                && row(record.getWindow().getDecorView(), "三国群英").findViewById(R.id.tvHaveRedeem).isShown(), 8000));
        assertEquals(50, user(server, "player01").get("gold").getAsInt());
        record.onBackPressed();
        back(record);
        shows(recycle, "三国小号甲");
    }

    @Test
    public void aRenamedAccountShowsItsNewName() throws Exception {
        Activity manage = openManage();
        tapRow(manage, "剑影小号一");
        Dialog dialog = dialog();
        dialog.findViewById(R.id.tvChangeName).performClick();
        ((EditText) dialog.findViewById(R.id.edtNickname)).setText("剑影新名");
        dialog.findViewById(R.id.btnCommit).performClick();
        shows(manage, "剑影新名");
        assertFalse(screen(manage).contains("剑影小号一"));
    }

    @Test
    public void aSearchClearedWhileItLoadsListsAllAccountsAgain() throws Exception {
        Activity manage = openManage();
        EditText search = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            if (f instanceof XiaoHaoManageFragment && ((XiaoHaoManageFragment) f).type == 1) search = f.getView().findViewById(R.id.etSearch);
        }
        // a keyword typed and cleared before its answer comes
        search.setText("三国");
        search.setText("");
        shows(manage, "剑影小号一");
        assertTrue(screen(manage).contains("三国小号甲"));
    }

    /** The two game pickers that search titles as they are typed (that of the tab shell's trade too). */
    private static final java.util.List<Class<? extends Activity>> PICKERS = java.util.Arrays.asList(
            XiaoHaoChooseGameActivity.class, com.a3733.gamebox.tab.activity.TransactionXiaoHaoChooseGameActivity.class);

    private static Activity picker(Class<? extends Activity> cls) {
        Activity host = com.a3733.gamebox.ui.xiaohao.TradeScreens.host();
        app.util2.ActivityUtils.startActivity(host, cls);
        return next(host, cls);
    }

    @Test
    public void aGamePickerSearchesTheKeywordTypedLast() throws Exception {
        connect();
        for (Class<? extends Activity> cls : PICKERS) {
            Activity choose = picker(cls);
            EditText search = choose.findViewById(R.id.etSearch);
            // the second change within 200 ms of the first
            search.setText("剑");
            search.setText("三");
            assertTrue(cls.getSimpleName(), waitFor(() -> screen(choose).contains("三国群英"), 5000));
            assertFalse(screen(choose).contains("剑影江湖"));
            back(choose);
        }
    }

    @Test
    public void aGamePickerSearchedTwiceAtOnceListsEachGameOnce() throws Exception {
        connect();
        for (Class<? extends Activity> cls : PICKERS) {
            Activity choose = picker(cls);
            EditText search = choose.findViewById(R.id.etSearch);
            search.setText("三国");
            shows(choose, "三国群英");
            // the search key pressed twice before the first answer comes
            search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            idle(1500);
            assertEquals(cls.getSimpleName(), 1, screen(choose).split("三国群英", -1).length - 1);
            back(choose);
        }
    }

    @Test
    public void aGamePickerSearchedWithEnterListsTheSearchInItsHistoryOnceTheTextIsCleared() throws Exception {
        connect();
        String[] keywords = {"三国", "剑影"};
        for (int i = 0; i < PICKERS.size(); i++) {
            Class<? extends Activity> cls = PICKERS.get(i);
            String keyword = keywords[i];
            Activity choose = picker(cls);
            EditText search = choose.findViewById(R.id.etSearch);
            search.setText(keyword);
            idle(500);
            search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            idle(500);
            search.setText("");
            assertTrue(cls.getSimpleName(), waitFor(() -> choose.findViewById(R.id.llHistory).isShown()
                    && screen(choose).contains("\"" + keyword + "\""), 5000));
            back(choose);
        }
    }

    /** Signs player01 in and opens the sub-account manager from the Mine tab. */
    private static Activity openManage() throws Exception {
        connect();
        Activity manage = fromMine(10, XiaoHaoManageHomeActivity.class);
        shows(manage, "剑影小号一");
        return manage;
    }

    private static void shows(Activity a, String text) {
        boolean shown = waitFor(() -> screen(a).contains(text), 8000);
        assertTrue(text + " not shown; " + com.a3733.gamebox.ui.xiaohao.TradeScreens.why(a, server), shown);
    }
}
