/*
 * Unpacks an .xapk archive into a sibling folder and sets up installation. createInstaller and
 * extractApkPath both extract only the .apk entries into that folder, then extract the Android/obb
 * entries into the shared obb directory. Any failure returns null. createInstaller picks
 * MultiApkInstaller when more than one APK came out and SingleApkInstaller otherwise, while
 * extractApkPath returns the first APK path. Every entry name passes through keepInsideDir, which
 * drops names that resolve outside the target folder.
 */
package app.build

import android.os.Environment
import app.util2.FileUtils
import android.util.Log
import java.io.File
import java.io.IOException
import app.zip.UnzipException
import app.zip.ZipUtils

/**
 * Log tag shared by the installer classes in this package.
 */
const val LOG_TAG: String = "install_open_apk_tag"

fun createInstaller(xapkFilePath: String?): ApkInstaller? {
    if (xapkFilePath.isNullOrEmpty()) {
        return null
    }

    val xapkFile = File(xapkFilePath)
    // For example, /sdcard/Download/game.xapk gives the folder /sdcard/Download/game, created if
    // missing.
    val unzipOutputDirPath: String? = getUnzipDirPath(xapkFile)
    if (unzipOutputDirPath.isNullOrEmpty()) {
        return null
    }

    val unzipOutputDir = File(unzipOutputDirPath)
    try {
        // Only the .apk entries are extracted
        ZipUtils.unzip(xapkFile, unzipOutputDir) { name: String? ->
            keepInsideDir(unzipOutputDir, checkApkName(name))
        }
    } catch (e: UnzipException) {
        e.printStackTrace()
        return null
    }

    val apkFiles: Array<File> = unzipOutputDir.listFiles()
    var apkCount = 0
    for (apkFile in apkFiles) {
        val fileName = apkFile.name
        if (!apkFile.isFile) {
            continue
        }

        if (fileName.endsWith(".apk")) {
            apkCount++
        }
    }

    // If OBB extraction fails, the whole call returns null, even though the APKs are already on
    // disk.
    if (!unzipObb(xapkFile, File(getObbDirPath()))) {
        return null
    }

    // Zero or one APK gives SingleApkInstaller. A base.apk plus config.arm64.apk counts 2 and
    // gives MultiApkInstaller.
    return if (apkCount > 1) {
        MultiApkInstaller(xapkFilePath, unzipOutputDir)
    } else {
        SingleApkInstaller(xapkFilePath, unzipOutputDir)
    }
}

fun extractApkPath(xapkFilePath: String?): String? {
    if (xapkFilePath.isNullOrEmpty()) {
        return null
    }

    val xapkFile = File(xapkFilePath)
    val unzipOutputDirPath: String? = getUnzipDirPath(xapkFile)
    if (unzipOutputDirPath.isNullOrEmpty()) {
        return null
    }

    val unzipOutputDir = File(unzipOutputDirPath)
    try {
        // Only the .apk entries are extracted
        ZipUtils.unzip(xapkFile, unzipOutputDir) { name: String? ->
            keepInsideDir(unzipOutputDir, checkApkFileName(name))
        }
    } catch (e: UnzipException) {
        e.printStackTrace()
        return null
    }

    val apkFiles: Array<File> = unzipOutputDir.listFiles()
    val apkFilesList = apkFiles.filter { it.isFile && it.name.endsWith(".apk")}

    // As in createInstaller, an OBB failure returns null after the APKs were already extracted.
    if (!unzipObb(xapkFile, File(getObbDirPath()))) {
        return null
    }

    val apkFileList = apkFilesList
        .filter { it.isFile && it.name.endsWith(".apk") }
        .map { it.absolutePath }

    if (apkFileList.isNotEmpty()) {
        return apkFileList.get(0)
    } else {
        return null
    }
}


fun unzipObb(xapkFile: File, unzipOutputDir: File): Boolean {
    try {
        // Only entries under Android/obb are extracted, with that prefix removed
        ZipUtils.unzip(xapkFile, unzipOutputDir) { name: String? ->
            keepInsideDir(unzipOutputDir, stripPrefix("Android/obb", name!!))
        }
    } catch (e: UnzipException) {
        e.printStackTrace()

        return false
    }

    Log.d(LOG_TAG, "unzip obb to Android/obb succeed")
    return true
}


/**
 * Returns null only when the folder can neither be found nor created.
 */
fun getUnzipDirPath(xapkFile: File): String? {
    val unzipDirPath = (xapkFile.parent + File.separator
            + FileUtils.getFileNameNoExtension(xapkFile))
    if (!FileUtils.createOrExistsDir(unzipDirPath)) {
        return null
    }

    return unzipDirPath
}

fun getObbDirPath(): String {
    val obbDirPath: String
    // Without mounted external storage, the path is built under the parent of the data directory
    // instead.
    if (isExternalStorageMounted()) {
        obbDirPath = (Environment.getExternalStorageDirectory().getPath()
                + File.separator + "Android" + File.separator + "obb")
    } else {
        obbDirPath = (Environment.getDataDirectory().parentFile.toString()
                + File.separator + "Android" + File.separator + "obb")
    }

    FileUtils.createOrExistsDir(obbDirPath)

    return obbDirPath
}

/**
 * For example, stripPrefix on "Android/obb/pkg/main.obb" returns "/pkg/main.obb". Names without
 * the prefix return null, which the unzip filters treat as entries to skip.
 */
fun stripPrefix(prefix: String, name: String): String? {
    if (name.startsWith(prefix)) {
        return name.substring(prefix.length)
    }
    return null
}

/**
 * A null name throws NullPointerException; names not ending in .apk map to null and are skipped.
 */
private fun checkApkName(name: String?): String? {
    if (name!!.endsWith(".apk")) {
        return name
    }
    return null
}

fun checkApkFileName(name: String?): String? {
    if (name!!.endsWith(".apk")) {
        return name
    }
    return null
}

/**
 * Both paths are canonicalised, so ".." segments and symlinks are resolved first. For "../x.apk"
 * the target is the base's parent, which fails the check and gives null. Appending the separator
 * stops a sibling such as "game2" from matching the base "game". An IOException also gives null.
 */
private fun keepInsideDir(dir: File, name: String?): String? {
    if (name == null) {
        return null
    }
    return try {
        val base = dir.canonicalFile
        val target = File(base, name).canonicalFile
        if (target == base || target.path.startsWith(base.path + File.separator)) name else null
    } catch (e: IOException) {
        null
    }
}

private fun isExternalStorageMounted(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
