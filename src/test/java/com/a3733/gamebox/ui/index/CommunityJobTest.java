/*
 * Opens the community screen by its action code as a signed-in player. It checks the posts the
 * server lists, writing a post, a post's own page, and following an author. Each test signs in
 * through signedInHost and reaches the screen with open. rowOf and find locate a list row by any
 * visible text in it, and following reads the player's followed ids back from the server data to
 * confirm that a follow was stored.
 */
package com.a3733.gamebox.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.util.ActionNavigator;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.user.FansListActivity;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 44: the community (action 1010): the square lists everyone's public posts, a post written is
 * listed, a post opens on its own page, following its author puts the user in the author's fans
 * and in the user's followed users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class CommunityJobTest extends JobTestBase {

    @Test
    public void aPostWrittenIsListedOnTheSquare() throws Exception {
        Activity host = signedInHost();
        Activity community = open(host);
        assertTrue(waitFor(() -> screen(community).contains("今晚一起刷副本，有人吗？"), 5000));
        assertTrue(screen(community).contains("新上传了一个小游戏资源，欢迎试玩"));
        // another's post seen by its author only is not on the square
        assertFalse(screen(community).contains("草稿：下周的更新计划"));

        idle(1000);
        // The release form opens from the toolbar menu item, which is tapped through Robolectric's
        // activity shadow.
        shadowOf(community).clickMenuItem(R.id.action_release);
        Activity release = next(community, DynamicReleaseActivity.class);
        // nothing written: not sent
        idle(600);   // past the app's click guard (500 ms) since the menu's tap, so that the tap reaches the form's check
        release.findViewById(R.id.btnSubmit).performClick();
        idle(200);
        // An empty post sends no submit request to the server.
        assertFalse(server.requests.contains("api/dynamic/submit"));
        idle(1000);
        ((EditText) release.findViewById(R.id.etContent)).setText("周末开黑缺一人，来吗");
        release.findViewById(R.id.btnSubmit).performClick();
        // A post that is sent closes the form, so waiting for the form to finish marks the point
        // at which the server took it.
        assertTrue(waitFor(release::isFinishing, 5000));
        back(release);

        idle(1000);
        // The square is opened afresh, so it loads its list again, this time with the new post.
        Activity again = open(host);
        assertTrue(waitFor(() -> screen(again).contains("周末开黑缺一人，来吗"), 5000));

        // the post on its own page
        idle(1000);
        rowOf(again, "周末开黑缺一人，来吗").performClick();
        Activity detail = next(again, Dynamic2SquareDetailActivity.class);
        assertTrue(waitFor(() -> server.requests.contains("api/dynamic/detail"), 5000));
        assertTrue(screen(detail).contains("周末开黑缺一人，来吗"));
        // The detail page shows only this post, not others from the square.
        assertFalse(screen(detail).contains("今晚一起刷副本，有人吗？"));
    }

    @Test
    public void followingAnAuthorListsTheUserInTheirFansAndTheAuthorInTheFollowed() throws Exception {
        Activity host = signedInHost();
        Activity community = open(host);
        assertTrue(waitFor(() -> screen(community).contains("今晚一起刷副本，有人吗？"), 5000));
        View row = rowOf(community, "今晚一起刷副本，有人吗？");
        // The follow button sits in the post's own row, so the follow goes to that post's author.
        row.findViewById(R.id.rlUserAttention).performClick();
        // rowOf is called again inside the wait, so each check reads the row as it is at that
        // moment.
        assertTrue(waitFor(() -> "已关注".contentEquals(((TextView) rowOf(community, "今晚一起刷副本，有人吗？")
                .findViewById(R.id.tvUserAttention)).getText()), 5000));
        // Author 20001 is now among player01's followed ids in the server data.
        assertTrue(following().contains(new com.google.gson.JsonPrimitive("20001")));

        // the author's page: one fan, the user
        idle(1000);
        rowOf(community, "今晚一起刷副本，有人吗？").findViewById(R.id.ivUserAvatar).performClick();
        Activity home = next(community, UserHomePageActivity.class);
        assertTrue(waitFor(() -> screen(home).contains("今晚一起刷副本，有人吗？"), 5000));
        assertEquals("1", ((TextView) home.findViewById(R.id.tvFansNum)).getText().toString());
        home.findViewById(R.id.btnFans).performClick();
        Activity fans = next(home, FansListActivity.class);
        assertTrue(waitFor(() -> screen(fans).contains("玩家01"), 5000));
        back(fans);

        // the user's followed users: the author, not the others
        idle(1000);
        // The followed list is started directly for user 10001.
        FansListActivity.startFollowed(home, "10001", "1");
        Activity followed = next(home, FansListActivity.class);
        assertTrue(waitFor(() -> screen(followed).contains("剑客小李"), 5000));
        assertFalse(screen(followed).contains("资源达人"));
    }

    /**
     * Signs in against the test server, then builds a bare Activity that serves only as the
     * context the action dispatch starts from.
     */
    private static Activity signedInHost() {
        idle(1000);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The community screen from its action code (1010), on its square. */
    private static Activity open(Activity host) {
        // Action 1010 is dispatched with no extra data, and the community screen must be the next
        // activity started.
        ActionNavigator.dispatchAction(host, 1010, null);
        return next(host, DynamicMainActivity.class);
    }

    private static View rowOf(Activity a, String text) {
        // Searches the laid-out window for the first visible text that contains the words. It then
        // climbs parents until the view sits directly in a RecyclerView, which makes it a list
        // row. If no such text is found, the test fails with the screen's texts.
        View v = find(AppLauncher.layOut(a.getWindow().getDecorView()), text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row with " + text + " in " + screen(a));
        return v;
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text in a gone or invisible view
        // is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches by substring, depth first in child order, so when several views contain the text
        // the first one found wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static com.google.gson.JsonArray following() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("player01".equals(user.get("username").getAsString())) {
                // A user with no following field counts as following no one.
                return user.has("following") ? user.getAsJsonArray("following") : new com.google.gson.JsonArray();
            }
        }
        throw new AssertionError("no player01");
    }
}
