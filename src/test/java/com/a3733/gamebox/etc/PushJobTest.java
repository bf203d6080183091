/*
 * Tests a push message from arrival to the screen it opens. message builds the receive intent with
 * a MiPushMessage attached, and the test broadcasts it inside the app. notification then finds the
 * notification it produced by its title. Started activities are drained so the next one seen is
 * the tap's. Sending the content intent must start MainActivity, which is opened with that intent
 * and must go on to the game's detail page, fetched from the server.
 */
package com.a3733.gamebox.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.PushServiceReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 47's push part: a message that the push SDK's stand-in hands to the app (its in-process
 * intent) is shown as a notification; tapped, it opens what its type names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class PushJobTest extends JobTestBase {

    @Test
    public void aPushedMessageIsShownAndItsTapOpensTheGamePageOfItsType() throws Exception {
        Activity main = startApp();
        Application app = main.getApplication();
        // type 1: a game's page, game 102 "剑影江湖"
        app.sendBroadcast(message("m-201", "新服开启", "《剑影江湖》新服今日10点开启", "{\"tui_type\":\"1\",\"tui_type_id\":\"102\"}"));
        idle(200);
        Notification shown = notification(app, "新服开启");
        assertNotNull(shown);
        assertEquals("《剑影江湖》新服今日10点开启", shadowOf(shown).getContentText());
        // Empties the started-activity queue so the next entry is the one sent by the
        // notification.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is behind us
        }

        // Fires the notification's PendingIntent as a tap would.
        shown.contentIntent.send();
        idle(200);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity is built from the started intent, so it receives the push data and forwards
        // it to the detail screen.
        Activity home = AppLauncher.open(MainActivity.class, started);
        Activity detail = next(home, GameDetailActivity.class);
        assertTrue(waitFor(() -> screen(detail).contains("剑影江湖"), 8000));
        assertTrue(server.requests.contains("api/game/read"));
    }

    /** A notification message as the push SDK's service hands it to the app. */
    private static Intent message(String id, String title, String description, String content) {
        MiPushMessage m = new MiPushMessage();
        m.setMessageId(id);
        m.setTitle(title);
        m.setDescription(description);
        m.setContent(content);
        // Restricting the intent to the app's own package keeps delivery inside it; the type and
        // message extras are what the receiver reads.
        return new Intent(PushServiceReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.MESSAGE_TYPE, PushMessageReceiver.TYPE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, m);
    }

    private static Notification notification(Context context, String title) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first notification whose title matches, or null if none does.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.contentEquals(shadowOf(n).getContentTitle())) return n;
        }
        return null;
    }
}
