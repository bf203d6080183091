/*
 * Exercises the game library tab with a signed-in user. libraryAs starts the app, signs in and
 * opens the tab until its feed shows a known title. An H5 game's button must open
 * H5GamePipActivity with the game's URL loaded in its WebView. A mini-game tap must first be
 * recorded by the server in mini_game_plays, then hand the account to the mini-game SDK, whose
 * engine is unavailable, so no game starts. A minor's tap is refused with the server's message,
 * shown as both a toast and a dialog, and the play count stays the same.
 */
package com.a3733.gamebox.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.tencent.qqminisdk.manager.QQMiniGameManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: playing an H5 game and a QQ mini-game from the game library tab. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesJobTest extends JobTestBase {

    /** The app started, the user signed in, the game library tab open with its feed. */
    private static Activity libraryAs(String username) throws Exception {
        Activity main = startApp();
        // Fails the test at once if the server refuses the sign-in.
        assertTrue(signIn(username, "pass1234"));
        main.findViewById(R.id.rlMainGold).performClick();
        // The library feed loads from the server, so the wait allows up to ten seconds for a known
        // mini-game title.
        assertTrue(waitFor(() -> screen(main).contains("方块消消乐"), 10000));
        return main;
    }

    private static int plays() {
        // Counts the plays the server has recorded; tests read it before a tap and compare
        // afterwards.
        return server.data().getAsJsonArray("mini_game_plays").size();
    }

    @Test
    public void theH5GamesPlayButtonOpensItsPageInTheGameWindow() throws Exception {
        Activity main = libraryAs("player01");
        DownloadButton play = inRowOf(main, "云端剑仙", DownloadButton.class);
        assertNotNull(play);
        play.performClick();

        Activity game = next(main, H5GamePipActivity.class);
        // layOut returns the laid-out root of the game window, which is then searched for the
        // WebView.
        WebView web = viewOf(AppLauncher.layOut(game.getWindow().getDecorView()), WebView.class);
        assertNotNull(web);
        // library.json: game 201's h5_url
        assertEquals("http://h5.gamebox.test/play/201/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aMiniGameIsCheckedByTheServerThenHandedToTheMiniGameEngineWhichIsNotAvailable() throws Exception {
        Activity main = libraryAs("player01");
        int before = plays();
        // Drains the activities that the start queued on main, so the null check below sees only
        // what the mini-game tap would start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before
        }
        // Keeps the SDK's account object from before the tap; a different object afterwards shows
        // the app handed over a new one.
        Object handed = com.tencent.qqmini.sdk.manager.LoginManager.getInstance().getAccountInfo();
        rowWithText(AppLauncher.layOut(main.getWindow().getDecorView()), "方块消消乐").performClick();

        assertTrue(waitFor(() -> plays() == before + 1, 8000));
        // The array held before entries until the tap, so index before is the play just added.
        JsonElement play = server.data().getAsJsonArray("mini_game_plays").get(before);
        // 10001 is the member id of player01, the signed-in user, and 1112233 is the mini-game's
        // app id in the server data.
        assertEquals("10001", play.getAsJsonObject().get("mem_id").getAsString());
        assertEquals("1112233", play.getAsJsonObject().get("app_id").getAsString());
        // the app hands the account to the SDK on the check's answer, after the stand-in recorded the play
        assertTrue(waitFor(() -> com.tencent.qqmini.sdk.manager.LoginManager.getInstance().getAccountInfo() != handed, 5000));
        // Lets the SDK's answer reach the app before checking that nothing started.
        idle(300);
        // the engine's stand-in answers that it is not available: no game started, the app stays
        // on the library (a mini-game page), the account was handed to the SDK
        assertFalse(QQMiniGameManager.get().isStartedGame());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("10001", com.tencent.qqmini.sdk.manager.LoginManager.getInstance().getAccountInfo().account);
    }

    @Test
    public void aMinorIsRefusedWithTheServersAntiAddictionMessage() throws Exception {
        // kid01 is the account the server treats as a minor.
        Activity main = libraryAs("kid01");
        int before = plays();
        rowWithText(AppLauncher.layOut(main.getWindow().getDecorView()), "方块消消乐").performClick();

        String msg = "根据防沉迷规定，未成年用户当前时段不能进入方块消消乐";
        assertTrue(waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()), 8000));
        Dialog d = ShadowDialog.getLatestDialog();
        // The refusal shows its message as a toast and inside a dialog at the same time.
        assertTrue(d != null && d.isShowing());
        assertTrue(AppLauncher.texts(d.getWindow().getDecorView()).contains(msg));
        // The server refuses before recording a play, so the count is unchanged.
        assertEquals(before, plays());
        assertFalse(QQMiniGameManager.get().isStartedGame());
    }
}
