/*
 * Runs the restore of old cached packages on a fresh background thread each time the broadcast
 * arrives. It passes the application context so that the receiver's context does not escape
 * onReceive.
 */
package com.a3733.cwbgamebox.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * "sqss_sandbox_restore": puts the cached apps' split files back where the old sandbox kept them
 * (SandboxMagic.reportOldPackages logs them and restores the files).
 */
class RestoreReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val appContext = context.applicationContext
        Thread { SandboxMagic.reportOldPackages(appContext) }.start()
    }
}
