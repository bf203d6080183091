/*
 * Base of the xapk installers: it holds the xapk path and its unzip folder, and install(context)
 * reuses the two-argument install with the stored path, so subclasses implement only getApkPath
 * and install(path, context).
 */
package app.build

import android.content.Context
import java.io.File

/**
 * Installs the apks of an unzipped xapk: one apk (SingleApkInstaller) or a split set
 * (MultiApkInstaller). createInstaller picks the kind after unzipping.
 */
abstract class ApkInstaller(
    val xapkPath: String,
    val xapkUnzipOutputDir: File
) {
    /** What gets installed: an apk file, or the folder of the split apks. */
    abstract fun getApkPath(): String?

    abstract fun install(xapkPath: String, context: Context)

    /** Installs this installer's own xapk. */
    fun install(context: Context) {
        install(xapkPath, context)
    }
}
