// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's receiver for RECEIVE_MESSAGE intents (built in this process: nothing comes from a
 * server): passes each one to the app's own PushMessageReceiver (the receiver of this package
 * that extends it). A notification message (not pass-through) is first shown as a
 * notification, as the SDK does, and reaches the app as arrived; a tap on it brings the message
 * back here (EXTRA_CLICKED), and the app hears it as clicked.
 */
public class PushServiceReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_CLICKED = "mipush_notification_clicked";
    public static final String CHANNEL_ID = "mipush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable s = intent.getSerializableExtra(PushMessageReceiver.KEY_MESSAGE);
        if (intent.getIntExtra(PushMessageReceiver.MESSAGE_TYPE, 0) == PushMessageReceiver.TYPE_MESSAGE
                && s instanceof MiPushMessage && ((MiPushMessage) s).getPassThrough() != 1) {
            MiPushMessage message = (MiPushMessage) s;
            if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                message.setNotified(false);
            } else {
                notify(context, message);
                message.setNotified(true);
            }
        }
        handToApp(context, intent);
    }

    /** Shows the message; its tap sends a copy of it back to this receiver, marked clicked. */
    static void notify(Context context, MiPushMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent tap = new Intent(ACTION_RECEIVE_MESSAGE).setClass(context, PushServiceReceiver.class)
                .putExtra(PushMessageReceiver.MESSAGE_TYPE, PushMessageReceiver.TYPE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, copy(message))
                .putExtra(EXTRA_CLICKED, true);
        int id = message.getNotifyId() != 0 ? message.getNotifyId() : String.valueOf(message.getMessageId()).hashCode();
        PendingIntent pi = PendingIntent.getBroadcast(context, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL_ID);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(message.getTitle())
                .setContentText(message.getDescription()).setContentIntent(pi).setAutoCancel(true);
        nm.notify(id, b.build());
        PushLog.record("shown " + message.getMessageId());
    }

    static MiPushMessage copy(MiPushMessage message) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(buf)) {
                out.writeObject(message);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buf.toByteArray()))) {
                return (MiPushMessage) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the intent to each receiver of the app's that is a PushMessageReceiver. */
    static void handToApp(Context context, Intent intent) {
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ActivityInfo ai : receivers) {
            try {
                Class<?> type = Class.forName(ai.name, true, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    ((PushMessageReceiver) type.getDeclaredConstructor().newInstance()).onReceive(context, intent);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w("MiPush", "cannot hand the message to " + ai.name + ": " + e);
            }
        }
    }
}
