/*
 * Runs the migration of previously cached apps on a new background thread each time the broadcast
 * arrives. It reports progress and completion only to the log under the "va" tag.
 */
package com.a3733.cwbgamebox.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.install.ApkInstaller

/**
 * "sqss_sandbox_migrate": moves the apps cached by the old sandbox (app_foza_apks) into the
 * sandbox engine, off the main thread (ApkInstaller installs on the calling thread).
 */
class MigrateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The application context is taken so that the worker thread does not hold on to the
        // receiver's short-lived context after onReceive returns.
        val appContext = context.applicationContext
        Thread {
            SandboxMagic.migrateOldPackages(appContext, object : ApkInstaller.ProgressListener {
                override fun onProgress(completed: Int, total: Int) {
                    Log.e("va", "va:migrate:$completed/$total")
                }

                override fun onComplete() {
                    Log.e("va", "va:migrate:complete")
                }
            })
        }.start()
    }
}
