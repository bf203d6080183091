package com.a3733.cwbgamebox.utils

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * Told by the sandbox engine when a virtual app's process starts: the package joins the list of
 * running sandbox packages (SandboxMagic.isInSandboxList). Logs only in debug mode.
 */
class AppLifecycleCallback {

    fun beforeCreateApplication(packageName: String?, processName: String?, context: Context?, userId: Int) {
        if (SandboxMagic.isDebugEnabled()) {
            Log.d("sandbox", "beforeCreateApplication: $packageName, $processName, user $userId")
        }
    }

    fun beforeApplicationOnCreate(packageName: String?, processName: String?, application: Application?, userId: Int) {
    }

    fun afterApplicationOnCreate(packageName: String?, processName: String?, application: Application?, userId: Int) {
        if (!SandboxMagic.isInSandboxList(packageName)) {
            SandboxMagic.updateSandboxList(packageName, true)
        }
        if (SandboxMagic.isDebugEnabled()) {
            Log.d("sandbox", "afterApplicationOnCreate: $packageName, $processName, user $userId")
        }
    }
}
