/*
 * Checks the mine tab for a guest and for a signed-in user: its header, its counters, the menu
 * entries and the screens they open, the log-out from settings, and the listing of a screen
 * recording. Each test starts the app and uses mine to select the tab and get its
 * MainMySelfFragment. It then reads that fragment's views directly. Waits cover the values the
 * server fills in after sign-in. Taps on the same screen are kept a second apart.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.user.UserManager;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.MainMySelfFragment;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.user.MyGameTabActivity;
import com.a3733.gamebox.ui.user.MyStarsActivity;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 23 and 19: the mine tab for a guest and for a signed-in user, its menu, and the log-out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest extends JobTestBase {

    /**
     * A guest sees the login tips instead of the account status, and the gold count reads 0.
     */
    @Test
    public void aGuestSeesTheLoginEntryAndNoAccount() throws Exception {
        Activity main = startApp();
        MainMySelfFragment mine = mine(main);
        assertEquals(View.VISIBLE, mine.tvLoginTips.getVisibility());
        assertEquals(View.GONE, mine.llLoginStatus.getVisibility());
        assertTrue(screen(main), screen(main).contains(main.getString(R.string.register_login)));
        assertEquals("0", mine.tvGoldNum.getText().toString());
    }

    @Test
    public void theSignedInUsersCountersAndMenuOpenTheirScreens() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        MainMySelfFragment mine = mine(main);
        // Waits for both the balance request and the nickname, so the counters have been filled in
        // before they are read.
        assertTrue(waitFor(() -> server.requests.contains("api/user/balance") && screen(main).contains("玩家01"), 5000));
        assertEquals(View.GONE, mine.tvLoginTips.getVisibility());
        assertEquals("120", text(mine.tvGoldNum));
        assertEquals("8", text(mine.tvPtbNumBind));   // users.json: ptb_fake
        assertEquals("15", text(mine.tvLjNum));       // lijin
        // Matches any whole number of days, so the count itself is not fixed.
        assertTrue(text(mine.tvSupportDay).matches("已陪伴你 \\d+ 天"));
        mine.layoutPtb.performClick();   // the platform coins: their top-up page
        // The platform-coins area opens a WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the menu as the stand-in gives it (account.json), each entry to its screen
        idle(1000);
        // The menu entry is found by its text and clicked through its clickable row.
        AccountSteps.tapRow(mine.mRecyclerViewLinear, "我的游戏");
        back(next(main, MyGameTabActivity.class));
        idle(1000);
        AccountSteps.tapRow(mine.mRecyclerViewLinear, "我的收藏");
        back(next(main, MyStarsActivity.class));
    }

    @Test
    public void logOutFromTheSettingsLeavesTheLoginEntry() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        MainMySelfFragment mine = mine(main);
        assertTrue(waitFor(() -> screen(main).contains("玩家01"), 5000));

        mine.ivSetting.performClick();
        Activity settings = next(main, SettingsActivity.class);
        screen(settings);
        settings.findViewById(R.id.btnLogout).performClick();
        idle(100);
        // Log-out asks for confirmation first. The positive button confirms it, and the settings
        // screen then closes.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(settings::isFinishing, 3000));
        assertFalse(UserManager.getInstance().isLoggedIn());

        back(settings);
        // After returning to the tab, the guest header comes back and the nickname is gone.
        assertTrue(waitFor(() -> mine.tvLoginTips.getVisibility() == View.VISIBLE, 3000));
        assertFalse(screen(main).contains("玩家01"));
    }

    @Test
    public void aScreenRecordingIsListedInMyVideos() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        // Grants the storage permissions before the recording is written and the list is opened.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a recording kept where the screen recorder writes, under the name it gives
        java.io.File dir = new java.io.File(app.recorder.ScreenRecorder.getInstance().getOutputDir());
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // createNewFile returns false if the file already exists, so a file left from an earlier
        // run fails the test.
        assertTrue(new java.io.File(dir, "record_1700000000000.mp4").createNewFile());

        idle(1000);
        // 我的视频, a function of the mine menu (action 27)
        app.util.ActionNavigator.dispatchMySelfFunction(main, new com.a3733.gamebox.bean.BeanMySelfFunction(27));
        Activity videos = next(main, com.a3733.cwbgamebox.ui.mine.MyVideoActivity.class);
        assertTrue(screen(videos), waitFor(() -> screen(videos).contains("record_1700000000000.mp4"), 3000));
    }

    /**
     * Selects the mine tab and returns the visible fragment. The cast fails if another fragment is
     * the one shown.
     */
    private static MainMySelfFragment mine(Activity main) {
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        screen(main);
        return (MainMySelfFragment) visibleFragment(main);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }
}
