/*
 * Reports whether a package is on the device and when it was first installed, treating a null or
 * empty name or any lookup error as absent.
 */
package app.cloud

import android.content.Context
import android.content.pm.PackageManager

/**
 * 包名安装检测与安装时间获取工具。
 */
object PackageInstallChecker {
    /** The object itself, for the Java callers that reach it as PackageInstallChecker.instance. */
    @JvmField
    val instance: PackageInstallChecker = this

    fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            val pm = context.packageManager
            // getPackageInfo throws when the package is unknown, and the catch turns that into
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getFirstInstallTime(context: Context, packageName: String?): Long {
        if (packageName.isNullOrEmpty()) return 0L
        val pm = context.packageManager
        return try {
            // firstInstallTime is in milliseconds since the epoch; 0 stands for missing.
            pm.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}
