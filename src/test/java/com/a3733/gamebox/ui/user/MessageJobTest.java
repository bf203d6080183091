/*
 * Opens the message centre signed in as player01 and checks its notice and reply tabs against the
 * server's message data. Tab titles carry counts in brackets, which the tests poll because the
 * lists fill after their requests return. Opening a notice must both send the read request and
 * record the notice id in the user's read_informs, and the notice count then falls by one.
 */
package com.a3733.gamebox.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.account.AccountSteps;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonPrimitive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 47: the message centre from the mine tab's message icon: notices, read marks, replies. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest extends JobTestBase {

    @Test
    public void theUsersNoticesShowAndOpeningOneMarksItRead() throws Exception {
        MessageCenterActivity center = messageCenter();
        // The notice page is made current before its list and its tab count are checked.
        center.viewPager.setCurrentItem(MessageCenterActivity.TAB_NOTICE);
        // messages.json: two unread notices for player01 (one to it, one to everyone); the welcome is type 0
        assertTrue(waitFor(() -> center.tabLayout.getTabAt(MessageCenterActivity.TAB_NOTICE).getText().toString().endsWith("(2)"), 5000));
        String texts = screen(center);
        assertTrue(texts, texts.contains("账号安全提醒") && texts.contains("版本更新公告") && texts.contains("欢迎加入"));
        assertFalse(texts, texts.contains("礼包到账"));   // another user's

        AccountSteps.tapRow(center.viewPager, "账号安全提醒");
        assertTrue(waitFor(() -> server.requests.contains("api/user/pushMsgRead"), 5000));
        // The id is wrapped as a JsonPrimitive because JsonArray.contains compares JSON elements,
        // not Java strings.
        assertTrue(waitFor(() -> AccountSteps.user("player01").getAsJsonArray("read_informs").contains(new JsonPrimitive("9001")), 5000));
        // Read right after the read mark is stored: the unread count drops from 2 to 1.
        assertTrue(center.tabLayout.getTabAt(MessageCenterActivity.TAB_NOTICE).getText().toString().endsWith("(1)"));
    }

    @Test
    public void theRepliesTabListsTheRepliesToTheUsersComments() throws Exception {
        MessageCenterActivity center = messageCenter();
        // The reply page's view is taken from the adapter directly, without switching tabs.
        View replies = center.pagerAdapter.getItem(MessageCenterActivity.TAB_REPLY).getView();
        assertTrue(waitFor(() -> AppLauncher.texts(replies).contains("同意，剧情也好"), 5000));
        // the user's own reply to another (listed in the comments tab)
        assertFalse(AppLauncher.texts(replies).contains("我觉得还行"));
        // The tab title is the app's reply string followed by the count of replies to this user,
        // one.
        assertEquals(center.getString(R.string.reply) + "(1)",
                center.tabLayout.getTabAt(MessageCenterActivity.TAB_REPLY).getText().toString());
    }

    /**
     * Signs in, opens the mine tab and taps its message icon to reach the message centre.
     */
    private static MessageCenterActivity messageCenter() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.ivMessageCenter).performClick();
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        screen(center);
        return center;
    }
}
