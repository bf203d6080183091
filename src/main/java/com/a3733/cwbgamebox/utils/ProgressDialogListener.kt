/*
 * Bridges a downloader's callbacks to one shared progress dialog. Start opens the dialog at 0%
 * over the top activity, each progress update rewrites its text, and success or error closes it.
 * The File success is routed to the String overload, so that overload is the only one subclasses
 * need.
 */
package com.a3733.cwbgamebox.utils

import app.user.ApkDownloader
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import java.io.File

/**
 * A download listener that shows the progress in the shared progress dialog over the top activity
 * and closes it when the download ends. Subclasses take the finished file's path in
 * [onSuccess] (String); call super to close the dialog.
 */
open class ProgressDialogListener : ApkDownloader.DownloadListener2 {

    override fun onStart() {
        // The top activity is looked up when the download starts; if it is dead, no dialog opens.
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        if (!ActivityUtils.isActivityDead(activity)) {
            ProgressDialogUtils.showProgress(activity, "0%")
        }
    }

    override fun onProgress(progress: Int) {
        val dialog = ProgressDialogUtils.progressDialog
        // Updates are dropped while no dialog is showing, for example when start found no live
        // activity.
        if (dialog != null && dialog.isShowing) {
            dialog.setMessage("$progress%")
        }
    }

    override fun onSuccess(file: File) {
        onSuccess(file.absolutePath)
    }

    open fun onSuccess(filePath: String) {
        ProgressDialogUtils.dismissProgressDialog()
    }

    /**
     * An error only closes the dialog; the code and message are not shown.
     */
    override fun onError(code: Int, message: String?) {
        ProgressDialogUtils.dismissProgressDialog()
    }
}
