/*
 * Installs an XAPK that split into several APKs. It collects every extracted .apk path and passes
 * them, with the original XAPK path, to InstallActivity as intent extras. getApkPath returns the
 * extraction folder rather than a single file, since there is more than one APK.
 */
package app.build

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.wuliang.lib.InstallActivity
import java.io.File

class MultiApkInstaller(
    xapkPath: String,
    xapkUnzipOutputDir: File
) : ApkInstaller(xapkPath, xapkUnzipOutputDir) {
    override fun getApkPath(): String? {
        return xapkUnzipOutputDir.getAbsolutePath()
    }

    override fun install(xapkPath: String, context: Context) {
        val files: Array<File> = xapkUnzipOutputDir.listFiles()
        // Subfolders and non-APK files are dropped, and the order follows whatever listFiles
        // returns.
        val apkFiles = files
            .filter { it.isFile && it.name.endsWith(".apk") }
        val apkFilePaths = apkFiles.map { it.absolutePath }
        launchInstallActivity(xapkPath, ArrayList(apkFilePaths), context)
    }

    fun launchInstallActivity(
        xapkPath: String,
        apkFilePaths: ArrayList<String>,
        context: Context
    ) {
        Log.d(
            LOG_TAG,
            "multi apk xapk installer,enter InstallActivity,xapkPath:" + xapkPath + ",apkFilePaths:" + apkFilePaths
        )

        val intent = Intent(context, InstallActivity::class.java)
        intent.putExtra("xapk_path", xapkPath)
        intent.putStringArrayListExtra("apk_path", apkFilePaths)
        // Starting an activity from a non-Activity context, such as an application or service,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }
}
