/*
 * Each callback forwards its step name, package, process and user id to one logger and ignores the
 * context or application it receives.
 */
package com.a3733.cwbgamebox.utils

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * Told by the sandbox engine when a virtual app's process starts and its Application is created;
 * the steps are logged in debug mode (SandboxMagic.setDebugEnabled).
 */
class AppLifecycleCallback {

    fun beforeCreateApplication(packageName: String?, processName: String?, context: Context?, userId: Int) {
        log("beforeCreateApplication", packageName, processName, userId)
    }

    fun beforeApplicationOnCreate(packageName: String?, processName: String?, application: Application?, userId: Int) {
        log("beforeApplicationOnCreate", packageName, processName, userId)
    }

    fun afterApplicationOnCreate(packageName: String?, processName: String?, application: Application?, userId: Int) {
        log("afterApplicationOnCreate", packageName, processName, userId)
    }

    private fun log(step: String, packageName: String?, processName: String?, userId: Int) {
        // Nothing is logged unless debug is on. Example: "beforeCreateApplication:
        // com.example.game, com.example.game:p, user 0"; a null package or process prints as null.
        if (SandboxMagic.isDebugEnabled()) {
            Log.d("sandbox", "$step: $packageName, $processName, user $userId")
        }
    }
}
