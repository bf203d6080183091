/*
 * Builds and launches the system package-installer intent for an APK file. installApkByPath
 * resolves a path to a File. installApk checks that the file exists and starts the intent as a new
 * task. createInstallIntent uses a file URI below Android N and a FileProvider content URI from N
 * on.
 */
package app.build

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import app.util2.FileUtils

object ApkInstallUtils {
    fun createInstallIntent(file: File, isNewTask: Boolean, context: Context): Intent {
        val data: Uri
        var intent = Intent(Intent.ACTION_VIEW)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file)
        } else {
            // This authority must match a FileProvider declared in the manifest; otherwise
            // getUriForFile throws IllegalArgumentException.
            val authority: String = context.getPackageName() + ".utilcode.provider"
            data = FileProvider.getUriForFile(context, authority, file)
            // setFlags replaces any earlier flags, so the new-task flag is added afterwards with
            // addFlags to keep both.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.grantUriPermission(
            context.getPackageName(),
            data,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        intent.setDataAndType(data, "application/vnd.android.package-archive")
        if (isNewTask) {
            intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return intent
    }

    fun installApk(file: File?, context: Context) {
        file?.let {
            try {
                if (file.exists()) {
                    context.startActivity(createInstallIntent(file, true, context))
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }

    }

    fun installApkByPath(filePath: String, context: Context) {
        val file = FileUtils.getFileByPath(filePath)
        installApk(file, context)
    }
}
