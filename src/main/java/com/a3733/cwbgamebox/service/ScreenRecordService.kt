/*
 * Runs as a started service, never a bound one, whose only job is to stay in the foreground with
 * an ongoing low-importance notification. onStartCommand creates the channel, builds the
 * notification and promotes the service to the foreground, and onDestroy removes the notification
 * again.
 */
package com.a3733.cwbgamebox.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * The foreground service that must run while the screen is recorded through MediaProjection: it
 * shows the ongoing "recording" notification until the floating recorder stops it.
 */
class ScreenRecordService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android 8.0; creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle(CHANNEL_NAME)
            .setOngoing(true)
            .build()
        // From Android 10 the three-argument form declares the media projection type, which the
        // system requires of a foreground service that captures the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "screen_record"
        const val CHANNEL_NAME = "屏幕录制中"
        const val NOTIFICATION_ID = 0x5c4
    }
}
