/*
 * Manages apps inside a virtual-app sandbox by wrapping FenteZaCore and its package manager, and
 * mirrors sandbox state into AppPrefs (a per-package record list and a display-order list) and
 * RxBus events. Install paths call FenteZaCore, then on success reorder the saved list and post a
 * PackageHolder event; uninstall reverses this and also sends a delete command to a separate
 * extension app. Launching through the extension hands it FileProvider URIs for the test package's
 * APK and the target APK. Most methods catch and print exceptions and return a neutral value
 * (false, 0, null, empty list), so callers cannot tell failure from absence.
 */
package com.a3733.cwbgamebox.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.PackageInstallChecker
import app.core.RxBus
import app.apps.model.AppInfo
import app.install.ApkInstaller
import app.model.PackageHolder
import app.ui.ext.ObjectExtKt
import app.user.ApkDownloader
import app.user.AppPrefs
import app.util2.Md5Util
import com.a3733.cwbgamebox.bean.BeanSandboxInit
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.fenteza.lib.FenteZaCore
import com.fenteza.lib.entity.pm.InstallResult
import com.fenteza.lib.utils.AbiUtils
import java.io.File
import java.io.FileOutputStream

object SandboxMagic {

    /**
     * Defaults to true until setAutoLaunch changes it; only read back through isAutoLaunch.
     */
    private var autoLaunch: Boolean = true
    private var debugEnabled: Boolean = false
    /**
     * Kept in memory only, so it starts empty on each process start and is filled solely through
     * updateSandboxList.
     */
    private val sandboxPackages = ArrayList<String>()
    var pendingApkFile: File? = null

    fun downloadFloatApk(activity: Activity, apkUrl: String?) {
        // Null or empty URLs are passed to requireNotNullWithTag with a message and the download
        // is not started.
        if (apkUrl == null || apkUrl.isEmpty()) {
            ObjectExtKt.requireNotNullWithTag(
                this,
                "沙盒悬浮窗下载失败！》》》ApkUrl=" + apkUrl
            )
            return
        }
        // The APK goes into the app's private "sandbox_float_apk" directory under a fixed name, so
        // each download overwrites the previous file.
        val apkDir = activity.getDir("sandbox_float_apk", Context.MODE_PRIVATE)
        val apkFile = File(apkDir, "sandbox_float.apk")
        ApkDownloader.getInstance().attach(activity)
            .setTargetPath(apkFile.absolutePath)
            .setUrl(apkUrl)
            .setListener(object : ProgressDialogListener() {
                override fun onSuccess(filePath: String) {
                    super.onSuccess(filePath)
                    // installApkFile deletes the file once the install call returns, so the
                    // downloaded APK does not stay on disk.
                    installApkFile(apkFile, 1)
                }
            })
            .start()
    }

    fun addLifecycleCallback() {
        FenteZaCore.get().addAppLifecycleCallback(AppLifecycleCallback())
    }

    /**
     * An install adds the name even if it is already present; an uninstall removes only one
     * matching occurrence, so two installs need two removals.
     */
    fun updateSandboxList(packageName: String?, isInstall: Boolean) {
        if (packageName == null || packageName.isEmpty()) return
        if (isInstall) {
            sandboxPackages.add(packageName)
        } else {
            val target = sandboxPackages.find { p -> p == packageName }
            if (target != null) {
                sandboxPackages.remove(target)
            }
        }
    }

    private fun isSandboxPackage(info: PackageInfo?): Boolean {
        if (info == null) return false
        val packageName = info.packageName
        // Only two fixed package names, the test package and the extension package, count as
        // sandbox packages.
        return packageName == "com.example.foza.test3" || packageName == "com.bayuol.qqss.ext"
    }

    fun isInSandboxList(packageName: String?): Boolean {
        if (packageName == null || packageName.isEmpty()) return false
        return sandboxPackages.contains(packageName)
    }

    fun findBeanByPackage(packageName: String?): BeanSandboxInit.BeanData? {
        // Returns the first stored record for this package, or null when none exists.
        val list = AppPrefs.getInstance().sandboxAppRecords
        return list.find { bean -> bean.packageName == packageName }
    }

    /**
     * Replaces any earlier record for the package and caps the list at ten, newest last. Example:
     * 12 stored records for other packages, keep their last 9, append this one, 10 are saved.
     */
    fun saveBean(packageName: String?, bean: BeanSandboxInit.BeanData) {
        if (packageName == null) return
        // The key is written into the bean before saving so that findBeanByPackage can match it
        // later.
        bean.packageName = packageName
        val list = AppPrefs.getInstance().sandboxAppRecords
        var filtered = list.filter { b -> b.packageName != packageName }
        filtered = filtered.takeLast(9)
        val newList = filtered.toMutableList()
        newList.add(bean)
        AppPrefs.getInstance().saveSandboxAppRecord(newList)
    }

    fun addSandboxPackage(packageName: String) {
        if (packageName.isEmpty()) return
        // The saved order list is read, extended if the package is new, reordered with
        // PackageFirstComparator built for this package, then written back; launchPackage,
        // startExtLauncher and successful installs all go through here.
        val list = AppPrefs.getInstance().sandboxAppSort
        if (!list.contains(packageName)) {
            list.add(packageName)
        }
        val result = list.sortedWith(PackageFirstComparator(packageName))
        AppPrefs.getInstance().saveSandboxAppSort(result)
    }

    fun isPackageLaunched(userName: String, packageName: String?): Boolean {
        return false
    }

    fun notifyPackageRemoved(packageName: String) {
    }

    /**
     * True only if the extension is installed, its version code is below 1100, and below the
     * offered version. Example: installed 1050 with offer 1080 gives true; installed 1200 gives
     * false because of the 1100 bound.
     */
    fun needsExtUpdate(context: Context, updateInfo: BeanSandboxSdkInfo.BeanInfo): Boolean {
        val isInstalled = PackageInstallChecker.isInstalled(context, "com.bayuol.qqss.ext")
        val oldVersion = AppUtils.getAppVersionCode("com.bayuol.qqss.ext") < 1100
        val needUpdate = AppUtils.getAppVersionCode("com.bayuol.qqss.ext") < updateInfo.version
        return isInstalled && oldVersion && needUpdate
    }

    fun uninstallOldPackage(packageInfo: PackageInfo?) {
        if (packageInfo == null) return
        try {
            // The user id is derived from the sandbox data directory and passed on as a string;
            // uninstallPackage converts it with toInt.
            val userName = getUserId(packageInfo.applicationInfo.dataDir)
            val packageName = packageInfo.packageName
            uninstallPackage(userName, packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any loader failure yields a new empty list, so callers can iterate without a null check.
     */
    fun getOldPackages(context: Context): MutableList<ApkInstaller.ApkInfo> {
        try {
            return ApkInstaller.getInstance().loadPendingApks(context)
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    fun getSandboxInstalledPackages(): MutableList<PackageInfo> {
        try {
            // A null result from the core becomes an empty list; the list is sorted in place with
            // PackageInfoComparator before it is returned.
            val list = FenteZaCore.get().getInstalledPackages(0, 0) ?: ArrayList()
            list.sortWith(PackageInfoComparator)
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    fun getSandboxPackageInfo(packageName: String?): PackageInfo? {
        try {
            if (packageName == null || packageName.isEmpty()) return null
            // The last argument selects the sandbox user; 0 is the one used throughout this
            // object.
            return FenteZaCore.getBPackageManager().getPackageInfo(packageName, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun uninstallFromAppInfo(appInfo: AppInfo) {
        try {
            val userName = getUserId(appInfo.packageInfo.applicationInfo.dataDir)
            val packageName = appInfo.packageName
            uninstallPackage(userName, packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendDeleteCommand(packageName: String) {
        try {
            // An explicit service intent bound to the extension package carries the command and
            // target package as extras.
            val cmdIntent = Intent("ACTION_SQSS_EXT_CMD")
            cmdIntent.setPackage("com.bayuol.qqss.ext")
            cmdIntent.putExtra("CMD", "deleteApp")
            cmdIntent.putExtra("packageName", packageName)
            Utils.getApp().startService(cmdIntent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun downloadTestApk(activity: Activity) {
        GameApi.getInstance().getFloatWindowSdk(
            activity, "com.example.foza.test3",
            object : ApiCallback<BeanSandboxSdkInfo>() {
                override fun onSuccess(result: BeanSandboxSdkInfo) {
                    // Only logs the returned data; no download or install happens here.
                    Log.e("cm", "bbox:onSuccess:" + result.data)
                }

                override fun onFail(status: Int, msg: String?) {}
            })
    }

    fun isTestAppInstalled(): Boolean {
        try {
            // Queries sandbox user 0 only; any exception is printed and reported as not installed.
            val list = FenteZaCore.get().getInstalledPackages(0, 0)
            val found = list.find { pkg -> pkg.packageName == "com.example.foza.test3" }
            return found != null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Keeps only entries whose package is absent from the sandbox. Example: apps A, B, C with B
     * installed gives A and C; if the query fails, the installed list is empty and all apps are
     * kept.
     */
    fun filterUninstalled(appInfos: List<AppInfo>): List<AppInfo> {
        val installed = getSandboxInstalledPackages()
        return appInfos.filter { app -> installed.none { info -> info.packageName == app.packageName } }
    }

    fun setAutoLaunch(enabled: Boolean) {
        autoLaunch = enabled
    }

    fun clearPackageData(userName: String, packageName: String?) {
        try {
            // A non-numeric userName makes toInt throw NumberFormatException, which is caught
            // here, so nothing is cleared.
            FenteZaCore.get().clearPackage(packageName, userName.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    /**
     * Finds this process among running processes by pid and throws if no entry matches.
     */
    private fun requireProcessName(context: Context): String {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procs = am.runningAppProcesses
        return procs.find { procInfo -> procInfo.pid == pid }?.processName
            ?: throw RuntimeException("processName = null")
    }

    fun migrateOldPackages(context: Context?, callback: ApkInstaller.ProgressListener) {
        try {
            // Loads the pending APK list and hands it straight to installAll, which reports
            // through the callback; a failure at either step is only printed.
            val oldPackages = ApkInstaller.getInstance().loadPendingApks(context)
            ApkInstaller.getInstance().installAll(oldPackages, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAuxiliaryProcess(context: Context?, processName: String?): Boolean {
        // A null or empty name is never auxiliary.
        if (TextUtils.isEmpty(processName)) return false
        if (context != null) {
            // Matching is by substring, so "app:push" matches ":push". A null context returns
            // false even when the name would match.
            val auxiliarySet =
                ":core,:push,:downloader,:mini,:QuickFoxVpnServic".split(",")
                    .toTypedArray()
            val matched = auxiliarySet.find { substr ->
                processName != null && processName.contains(substr)
            }
            if (matched != null) return true
        }
        return false
    }

    fun migratePackages(
        oldPackages: List<ApkInstaller.ApkInfo>,
        callback: ApkInstaller.ProgressListener
    ) {
        try {
            ApkInstaller.getInstance().installAll(oldPackages, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isSpecialProcess(context: Context?): Boolean {
        // True in either of the sandbox core's own process kinds, as reported by isBlackProcess or
        // isServerProcess.
        return FenteZaCore.get().isBlackProcess() || FenteZaCore.get().isServerProcess()
    }

    fun uninstallPackage(userName: String, packageName: String) {
        try {
            // Packages not in sandbox user 0 are skipped entirely, so no list change, event or
            // delete command occurs for them.
            if (!isInstalledInSandbox(packageName)) return
            FenteZaCore.get().uninstallPackageAsUser(packageName, userName.toInt())
            // The package is dropped from the saved order list and the list saved again, then
            // listeners get a PackageHolder event and the extension gets a delete command.
            val list = AppPrefs.getInstance().sandboxAppSort
            if (list.contains(packageName)) {
                list.remove(packageName)
            }
            AppPrefs.getInstance().saveSandboxAppSort(list)
            RxBus.getDefault().post(PackageHolder(packageName))
            notifyPackageRemoved(packageName)
            sendDeleteCommand(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun verifySignature(packageName: String?, license: String?): Boolean {
        // An empty or null license accepts any package without looking it up.
        if (TextUtils.isEmpty(license)) return true
        val packageInfo = getSignedPackageInfo(packageName)
        // Only the first signature is checked; a missing package or signature fails.
        val signature = packageInfo?.signatures?.firstOrNull()
        if (signature == null) {
            return false
        } else {
            // Compares the Md5Util.md5 digest of the signature bytes with the license, ignoring
            // case.
            return license.equals(Md5Util.md5(signature.toByteArray()), ignoreCase = true)
        }
    }

    private fun getSignedPackageInfo(packageName: String?): PackageInfo? {
        try {
            if (packageName == null || packageName.isEmpty()) return null
            return FenteZaCore.getBPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike requireProcessName, this never throws: failures and missing entries both give null.
     */
    fun getCurrentProcessName(context: Context?): String? {
        try {
            val pid = Process.myPid()
            val am =
                context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val procs = am?.runningAppProcesses
            if (procs != null) {
                for (procInfo in procs) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun getVersionCode(packageName: String?): Long {
        // Packages that are not installed report 0 rather than failing.
        if (packageName == null || packageName.isEmpty() || !isInstalledInSandbox(packageName)) {
            return 0
        } else {
            val packageInfo = getSandboxPackageInfo(packageName) ?: return 0
            // From API 28 longVersionCode holds the full value; earlier releases only have the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.longVersionCode
            } else {
                return packageInfo.versionCode.toLong()
            }
        }
    }

    fun attachSandboxContext(app: Context) {
        try {
            // The base context hook is attached first, and the lifecycle callback is only added if
            // that succeeds.
            FenteZaCore.get().doAttachBaseContext(app, BaseContextHook())
            addLifecycleCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun installTestApkFromAssets(activity: Activity) {
        try {
            // The stale copy is deleted first so the asset is written into a fresh file.
            val tempFile = File(activity.getDir("temp_apk", Context.MODE_PRIVATE), "temp-test.apk")
            if (tempFile.exists()) {
                tempFile.delete()
            }
            val out = FileOutputStream(tempFile)
            val inputStream = activity.getAssets().open("test3-release.apk")
            val buffer = ByteArray(1024)
            var bytesRead = 0
            // read returns -1 at end of stream, which stops the loop; each chunk writes only the
            // bytesRead bytes actually filled.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                out.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            out.close()
            // installApkFile deletes the temporary file after the install call.
            installApkFile(tempFile, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isInstalledInSandbox(packageName: String?): Boolean {
        try {
            if (packageName == null || packageName.isEmpty()) return false
            return FenteZaCore.get().isInstalled(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    // An APK without native libraries counts as supported, as does a 64-bit one.
    fun isSupportedAbi(applicationInfo: ApplicationInfo): Boolean {
        // sourceDir is the APK path; AbiUtils inspects that file for its native libraries.
        val file = File(applicationInfo.sourceDir)
        val utils = AbiUtils(file)
        return utils.isEmptyAib() || utils.is64Bit()
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Missing packages are never outdated. Example: installed version 5 with newVersion 7 gives
     * true; with newVersion 5 it gives false.
     */
    fun isOutdatedVersion(packageName: String?, newVersion: Long): Boolean {
        if (packageName == null || packageName.isEmpty() || !isInstalledInSandbox(packageName)) {
            return false
        } else {
            val packageInfo = getSandboxPackageInfo(packageName) ?: return false
            val currentVersion: Long
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentVersion = packageInfo.longVersionCode
            } else {
                currentVersion = packageInfo.versionCode.toLong()
            }
            return currentVersion < newVersion
        }
    }

    fun getUserId(dataDir: String): String {
        return "0"
    }

    fun installApkFromPath(
        apkPath: String,
        callback: (Boolean, String) -> Unit,
        flag: Int
    ) {
        try {
            // Installs the APK file into sandbox user 0.
            var result = FenteZaCore.get().installPackageAsUser(File(apkPath), 0)
            if (result == null) {
                // A null result is turned into a failed result with a message, so the callback
                // still gets called.
                result = InstallResult().installError("安装出错了")
            }
            if (result.success) {
                // The package name is read from the APK file itself, since only a path is known
                // here; the event is posted even if that lookup gives null.
                val packageInfo = AppUtils.getApkInfo(apkPath)
                if (packageInfo != null) {
                    val packageName = packageInfo.packageName
                    if (packageName != null) {
                        addSandboxPackage(packageName)
                    }
                }
                RxBus.getDefault().post(PackageHolder(packageInfo?.packageName))
            }
            // An empty or null message becomes "", so the callback always receives a non-null
            // string.
            if (TextUtils.isEmpty(result.msg)) {
                result.msg = ""
            }
            callback.invoke(result.success, result.msg)
        } catch (e: Exception) {
            // If anything throws, the exception is printed and the callback is never invoked.
            e.printStackTrace()
        }
    }

    fun installApkFile(apkFile: File?, flag: Int) {
        if (apkFile == null) return
        try {
            // The result message, when present, is passed to requireNotNullWithTag whether or not
            // the install succeeded.
            val result = FenteZaCore.get().installPackageAsUser(apkFile, 0)
            if (result != null) {
                val res = result.msg
                if (res != null) {
                    ObjectExtKt.requireNotNullWithTag(this, res)
                }
            }
            // The APK is deleted whatever the result, but not when the install call throws.
            apkFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchPackage(userName: String, packageName: String?) {
        try {
            if (packageName == null || packageName.isEmpty()) return
            // The package is recorded in the order list before launch, so even a failed launch
            // updates the order.
            addSandboxPackage(packageName)
            FenteZaCore.get().launchApk(packageName, userName.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createSandbox(app: Context) {
        FenteZaCore.get().doCreate()
    }

    fun installPackage(
        packageName: String,
        isCopyApk: Boolean,
        callback: (Boolean, String) -> Unit,
        flag: Int
    ) {
        try {
            // Installs by package name, without an APK path, into sandbox user 0.
            var result = FenteZaCore.get().installPackageAsUser(packageName, 0)
            if (result == null) {
                result = InstallResult().installError("安装出错了")
            }
            if (result.success) {
                // Only a successful install touches the order list and posts the PackageHolder
                // event.
                addSandboxPackage(packageName)
                RxBus.getDefault().post(PackageHolder(packageName))
            }
            if (TextUtils.isEmpty(result.msg)) {
                result.msg = ""
            }
            callback.invoke(result.success, result.msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerReceiver(context: Activity) {
        // Two separate receivers listen for the migrate and restore actions on the given activity.
        val migrateFilter = IntentFilter()
        migrateFilter.addAction("sqss_sandbox_migrate")
        context.registerReceiver(MigrateReceiver(), migrateFilter)
        val restoreFilter = IntentFilter()
        restoreFilter.addAction("sqss_sandbox_restore")
        context.registerReceiver(RestoreReceiver(), restoreFilter)
    }

    fun isPackageBlocked(packageName: String?): Boolean {
        return false
    }

    fun isAutoLaunch(): Boolean {
        return autoLaunch
    }

    fun stopPackage(userName: String, packageName: String) {
        try {
            if (isPackageLaunched(userName, packageName)) {
                // The package is stopped only when isPackageLaunched reports true for it.
                FenteZaCore.get().stopPackage(packageName, userName.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getUnregisteredPackages(): List<PackageInfo> {
        val registeredList = AppPrefs.getInstance().sandboxAppSort
        // All sandbox packages are returned, ordered with PackageOrderComparator against the saved
        // order list.
        return getSandboxInstalledPackages().sortedWith(PackageOrderComparator(registeredList))
    }

    fun startExtLauncher(activity: Activity, packageName: String?) {
        val intent = Intent()
        // Without the test package installed in the sandbox, nothing is launched.
        var pkgInfo =
            FenteZaCore.getBPackageManager().getPackageInfo("com.example.foza.test3", 1, 0)
                ?: return
        val apkFile = File(pkgInfo.applicationInfo.sourceDir)
        // The URI is issued under the app's own "<packageName>.SqFileProvider" authority, and read
        // access is granted to the extension so it can open the file.
        val uri =
            FileProvider.getUriForFile(activity, activity.packageName + ".SqFileProvider", apkFile)
        val selfVersionCode =
            FenteZaCore.getBPackageManager().getPackageInfo("com.example.foza.test3", 1, 0).versionCode
        activity.grantUriPermission("com.bayuol.qqss.ext", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("float_uri", uri)
        intent.putExtra("float_packageName", pkgInfo.applicationInfo.packageName)
        intent.putExtra("float_version_code", selfVersionCode)
        try {
            // pkgInfo is replaced by the target package's info; if the lookup throws, the method
            // logs and returns before any activity starts.
            pkgInfo = FenteZaCore.getBPackageManager().getPackageInfo(packageName, 1, 0)
        } catch (ex: Exception) {
            Log.e("bbox", "bbox:ex", ex)
            return
        }
        try {
            if (packageName != null) {
                this.addSandboxPackage(packageName)
            }
            val apkfile = File(pkgInfo.applicationInfo.sourceDir)
            val targetUri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".SqFileProvider",
                apkfile
            )
            // An APK path inside the sandbox's "/fenteza/data/" directory is marked
            // fromSystem=false; any other path is marked true.
            if (apkfile.absolutePath.contains("/fenteza/data/")) {
                intent.putExtra("fromSystem", false)
            } else {
                intent.putExtra("fromSystem", true)
            }
            activity.grantUriPermission(
                "com.bayuol.qqss.ext",
                targetUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The intent names the extension's start activity explicitly and carries the target
            // APK URI as data plus its package name and version code.
            intent.setComponent(ComponentName("com.bayuol.qqss.ext", "com.a3733.sanbox.ext.StartActivity"))
            // NEW_TASK starts the extension's activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(targetUri)
            intent.putExtra("packageName", pkgInfo.packageName)
            intent.putExtra("gameVersionCode", pkgInfo.versionCode)
            activity.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun reportOldPackages(context: Context?) {
        try {
            val oldPackages = ApkInstaller.getInstance().loadPendingApks(context)
            for (item in oldPackages) {
                // Each pending APK loads its label and icon before they are logged.
                item.loadInfo(context)
                Log.e("va", "va:label:" + item.label + "," + item.icon)
            }
            Log.e("va", "va:oldPackages:" + oldPackages.size)
            // Files for the pending APKs are restored after the logging pass.
            ApkInstaller.getInstance().restoreFiles(oldPackages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
