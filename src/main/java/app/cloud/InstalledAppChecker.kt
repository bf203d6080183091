/*
 * Converts PackageInfo records into AppInfo rows, loading each icon and label through
 * PackageManager. If isAdd is false or the list is null, an empty mutable list is returned.
 */
package app.cloud

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.apps.model.AppInfo

object InstalledAppChecker {
    fun getInstalledApps(
        mPackageManager: PackageManager,
        packageInfos: List<PackageInfo>?,
        isAdd: Boolean = true
    ): MutableList<AppInfo> {

        val result = mutableListOf<AppInfo>()

        if (isAdd) {
            packageInfos?.forEach { packageInfo ->

                val newInfo = AppInfo()
                newInfo.icon = mPackageManager.getApplicationIcon(packageInfo.applicationInfo)
                newInfo.label =
                    mPackageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
                newInfo.packageName = packageInfo.packageName
                // AppInfo fields are reused here: category holds versionName, position holds
                // versionCode, detail holds the APK source path and description holds the data
                // directory.
                newInfo.category = packageInfo.versionName
                newInfo.position = packageInfo.versionCode
                newInfo.detail = packageInfo.applicationInfo.sourceDir
                newInfo.description = packageInfo.applicationInfo.dataDir
                newInfo.packageInfo = packageInfo

                result.add(newInfo)

            }

        }

        return result
    }
}
