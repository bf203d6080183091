/*
 * Drives a game page's download button end to end under Robolectric against the test server. The
 * helpers mount storage, clear the app's downloader, tap the button and accept the off-Wi-Fi
 * dialog, then poll the button text, the notification keyed by the game id and the intents the
 * page started. Each test must call connect() before readyToDownload() and openLoaded(), because
 * both the page's first read and the download go to that server. The downloader is a process-wide
 * singleton, so getDownloadInfoById can only show this test's download once every earlier record
 * is deleted.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 13: the download button of a game's page downloads the game's file from the stand-in through
 * the app's downloader, shows the progress on the button and in a notification, reports the
 * download, and asks Android to install the file; a file the stand-in doesn't have fails, shows
 * the button's retry, and downloads once the stand-in has it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest extends JobTestBase {

    /**
     * The device as a player's is: its storage mounted (Robolectric's is not); and no download is
     * kept from a test before (the app's downloader lives on between tests).
     */
    static void readyToDownload() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Deletes by task key every record the singleton still holds. Without this, a 102 finished
        // by an earlier test could already show install and skip the download being checked.
        for (DownloadInfo info : DownloadHelper.getInstance().getDownloadList()) {
            DownloadHelper.getInstance().deleteDownload(info.getTaskKey());
        }
        // Gives the downloader 100 ms to act on the deletions before a page reads its state.
        idle(100);
    }

    /** Taps the download button and agrees to download off Wi-Fi, as the app asks on this device. */
    static void tapDownload(GameDetailActivity detail) {
        detail.downloadButton.performClick();
        agreeOffWifi();
    }

    /** Agrees to download off Wi-Fi when the app asks (after its download check with the stand-in). */
    static void agreeOffWifi() {
        // Polls for up to 5 seconds, since the dialog shows only after the app's download check
        // answers. If no dialog shows in time, the cast below fails instead.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Assumes the latest dialog is an androidx AlertDialog; any other dialog type throws
        // ClassCastException here.
        android.widget.Button ok = ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定", ok.getText().toString());   // the phone speaks Chinese, as the app's users' do
        ok.performClick();
        idle(100);
    }

    /** The installer's intent the activity started (after the app has checked the file in the background). */
    static Intent installIntent(Activity a) {
        // A one-element array, so the lambda, which may only capture effectively final locals, can
        // still record the intent it finds.
        Intent[] found = new Intent[1];
        java.util.List<Intent> others = new java.util.ArrayList<>();
        waitFor(() -> {
            // Drains every activity start queued on the shadow. If several ACTION_VIEW intents are
            // queued the last one wins, and the others are kept only to explain a failure.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
                else others.add(i);
            }
            return found[0] != null;
        }, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        // On failure the message lists the other intents started, the texts of any showing dialog
        // and the latest toast, which shows where the install path stopped.
        assertNotNull("started " + others + "; dialog " + (d == null || !d.isShowing() ? null
                : AppLauncher.texts(d.getWindow().getDecorView())) + "; toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), found[0]);
        return found[0];
    }

    static String button(GameDetailActivity detail) {
        // The button's visible texts joined into one string, which the waits match against: its
        // size, its speed or its finished state.
        return AppLauncher.texts(detail.downloadButton);
    }

    /** The page of game id once the stand-in's game is bound (its size shows on the button). */
    static GameDetailActivity openLoaded(Activity from, String id) {
        GameDetailActivity.start(from, id, null);
        GameDetailActivity detail = next(from, GameDetailActivity.class);
        // Waits up to 10 seconds, and on failure reports the button text it last saw.
        assertTrue(button(detail), waitFor(() -> button(detail).contains("下载 （"), 10000));
        return detail;
    }

    @Test
    public void theDownloadShowsItsProgressThenAsksAndroidToInstallTheGame() {
        Application app = connect();
        readyToDownload();
        GameDetailActivity detail = openLoaded(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), "102");

        tapDownload(detail);
        // Notifications are looked up by id 102, the same number as the game id.
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // downloads.json: 102's file is the game's package the build made, on a line of 250 bytes a second
        assertTrue(button(detail), waitFor(() -> button(detail).contains("/s")
                && shadowOf(nm).getNotification(102) != null, 5000));
        assertTrue(shadowOf(shadowOf(nm).getNotification(102)).getContentTitle().toString().contains("剑影江湖"));

        assertTrue(button(detail), waitFor(() -> button(detail).contains("安装"), 10000));
        DownloadInfo info = DownloadHelper.getInstance().getDownloadInfoById("102");
        // Compares the byte lengths of the served package and the downloaded file, so a truncated
        // or padded download fails here.
        assertEquals(new File("target/games/102.apk").length(), new File(info.getFilePath()).length());
        // the finish takes the notification down; the button may read the finished state a moment before
        assertTrue(waitFor(() -> shadowOf(nm).getNotification(102) == null, 3000));
        Intent install = installIntent(detail);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data is a content URI whose authority is the app's file provider, not a file
        // path.
        assertEquals("com.bayuol.qqss.utilcode.provider", install.getData().getAuthority());

        // download_log is read as a JSON string from the server data. The added event is already
        // logged by this point, but the done event may come after the finish, which is why the
        // second check waits.
        String log = server.data().get("download_log").toString();
        assertTrue(log, log.contains("{\"game_id\":\"102\",\"event\":\"added\",\"type\":\"2\"}"));
        assertTrue(log, waitFor(() -> server.data().get("download_log").toString().contains("\"game_id\":\"102\",\"event\":\"done\""), 3000));
    }

    @Test
    public void aFileTheStandInDoesNotHaveFailsAndCanBeRetried() {
        connect();
        readyToDownload();
        GameDetailActivity detail = openLoaded(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), "104");

        // the stand-in has lost 104's file for a while: it answers 404
        JsonArray files = server.data().getAsJsonArray("files");
        JsonElement file = null;
        for (JsonElement f : files) if (f.getAsJsonObject().get("game_id").getAsString().equals("104")) file = f;
        files.remove(file);
        tapDownload(detail);
        assertTrue(button(detail), waitFor(() -> button(detail).contains("重试"), 5000));
        // Asserts that 104's download record holds state 6 after the failed request, read through
        // the same singleton the button uses.
        assertEquals(6, DownloadHelper.getInstance().getDownloadInfoById("104").getState());

        // downloads.json's file for 104 back: the retry downloads it and hands it to the installer
        files.add(file);
        // Pauses 1100 ms before the same button is tapped a second time.
        idle(1100);
        tapDownload(detail);
        assertTrue(button(detail), waitFor(() -> button(detail).contains("安装"), 5000));
        // The retry has to write the whole file, so its length must equal that of the served 104
        // package.
        assertEquals(new File("target/games/104.apk").length(),
                new File(DownloadHelper.getInstance().getDownloadInfoById("104").getFilePath()).length());
        assertEquals("application/vnd.android.package-archive", installIntent(detail).getType());
    }
}
