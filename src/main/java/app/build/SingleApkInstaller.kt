/*
 * Handles an XAPK that produced at most one APK. getApkPath returns the first .apk file found in
 * the extraction folder, or null if there is none. install passes each .apk found there to
 * ApkInstallUtils.installApkByPath, which starts the system installer for that file.
 */
package app.build

import android.content.Context
import android.util.Log
import java.io.File

class SingleApkInstaller(
    xapkPath: String,
    xapkUnzipOutputDir: File
) : ApkInstaller(xapkPath, xapkUnzipOutputDir) {
    override fun getApkPath(): String? {
        val files: Array<File> = xapkUnzipOutputDir.listFiles()
        for (file in files) {
            val fileName = file.name
            if (file.isFile && fileName.endsWith(".apk")) {
                return file.absolutePath
            }
        }
        return null
    }


    override fun install(xapkPath: String, context: Context) {
        val files: Array<File>? = xapkUnzipOutputDir.listFiles()
        if (files != null) {
            for (file in files) {
                val fileName = file.name

                if (file.isFile && fileName.endsWith(".apk")) {
                    val apkPath = file.absolutePath
                    if (!apkPath.isNullOrEmpty()) {
                        Log.d(LOG_TAG, "single apk xapk installer,openDownloadApk")
                        ApkInstallUtils.installApkByPath(apkPath, context)
                    }
                }
            }
        }
    }
}
