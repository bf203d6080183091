/*
 * Shows a bottom sheet that checks whether the extension package is installed and at least as new
 * as bean.version, and offers to download or install its APK. Construction inflates the layout,
 * wires throttled clicks, fixes the download folder and lets refreshView pick a state. The main
 * button acts on status: while idle it installs a ready local APK or starts a download, and once
 * downloaded it installs. ApkDownloader callbacks move status between idle, downloading and
 * downloaded. Every dismissal reports through clickCallback whether the extension can be used as
 * it is.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo
import com.a3733.gamebox.databinding.DialogSandboxExtBinding
import com.bayuol.qqss.R
import com.blankj.utilcode.util.AppUtils
import com.jakewharton.rxbinding2.view.RxView
import app.cloud.PackageInstallChecker
import app.user.ApkDownloader
import app.util2.ActivityUtils
import app.util2.FileUtils
import app.util.PackageUtils
import app.util2.ToastUtil
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 沙盒扩展服务更新弹窗
 */
class SandboxExtDialog(
    val activity: Activity,
    val bean: BeanSandboxSdkInfo.BeanInfo
) : Dialog(activity, R.style.DialogStyleBottom) {

    /**
     * Package queried for install state and installed version code by isExtInstalled and
     * hasUpdate.
     */
    private val extPackageName = "com.bayuol.qqss.ext"

    /**
     * Receives true from dismiss only when the extension is installed and no forced update is
     * pending.
     */
    var clickCallback: ((Boolean) -> Unit)? = null

    // 0: idle, 3: downloading, 5: downloaded
    private var status = 0

    /**
     * Download target, created by startDownload or resolved lazily by getOrCreateApkFile; both
     * point at the same fixed path.
     */
    var mFile: File? = null

    lateinit var binding: DialogSandboxExtBinding
    /**
     * Assigned in init before refreshView, which needs it through getApkPath.
     */
    private lateinit var downloadDirPath: String

    /**
     * Blocks a second download while one is running; cleared by both onSuccess and onError.
     */
    private var isDownloading = false

    private val apkFileName = "ext_update.apk"

    /**
     * Order matters: binding must exist before listeners and updateStatus, and the folder must be
     * set before refreshView checks the local APK.
     */
    init {
        initView()
        bindClickListeners()
        initDownloadDir()
        refreshView()
    }

    /**
     * Status 3 matches no branch, so taps during a download do nothing.
     */
    private fun onUpdateClick(ignored: Any) {
        when (status) {
            5 -> {
                PackageUtils.installApk(activity, getOrCreateApkFile())
            }

            0 -> {
                if (isLocalApkReady()) {
                    PackageUtils.installApk(activity, getOrCreateApkFile(), true)
                } else {
                    startDownload()
                }
            }
        }
    }

    private fun startDownload() {
        if (isDownloading) return
        isDownloading = true
        // Same path as getApkPath, so a finished download is later found by isLocalApkReady.
        mFile = FileUtils.createFileAt(downloadDirPath, apkFileName)

        val apkDownloader = ApkDownloader.getInstance().attach(activity)
        apkDownloader.setTargetPath(mFile?.absolutePath)
            .setUrl(bean.down_url)
            .setListener(object : ApkDownloader.DownloadListener2 {
                override fun onStart() {
                }

                // Each tick sets status 3, which hides the cancel button; progress 42 shows "42%".
                override fun onProgress(progress: Int) {
                    updateStatus(3)
                    binding.tvBtn.text = "${progress}%"
                    binding.progress.progress = progress
                }

                // The partial file is deleted and the state returns to idle, so the next tap
                // downloads again instead of installing it.
                override fun onError(errno: Int, strErr: String?) {
                    isDownloading = false
                    updateStatus(0)
                    FileUtils.deleteFile(mFile)

                    if (TextUtils.isEmpty(strErr) && !ActivityUtils.isActivityDead(activity)) {
                        ToastUtil.show(
                            activity, activity?.getString(R.string.unknown_error)
                        )
                    } else {
                        ToastUtil.show(activity, strErr)
                    }
                }

                // Switches to the install state and launches the installer at once.
                override fun onSuccess(file: File?) {
                    isDownloading = false
                    updateStatus(5)
                    PackageUtils.installApk(activity, file, true)
                }
            })
            .start()
    }

    /**
     * Covers status 5 reached from refreshView, where no download created mFile.
     */
    private fun getOrCreateApkFile(): File? {
        if (mFile == null) {
            mFile = FileUtils.toFile(getApkPath())
        }
        return mFile
    }

    private fun initDownloadDir() {
        // "update" is appended directly to the returned path, with no separator added here.
        downloadDirPath =
            "${FileUtils.getDownloadPath(activity, Environment.DIRECTORY_DOWNLOADS)}update"
    }

    private fun getApkPath(): String {
        return downloadDirPath + "/" + apkFileName
    }

    private fun bindClickListeners() {
        // throttleFirst drops clicks within 500 ms of an accepted one, so a double tap runs one
        // action.
        RxView.clicks(binding.tvBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onUpdateClick(it) }
        RxView.clicks(binding.tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCancelClick(it) }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_sandbox_ext,
            null,
            false
        )
        setContentView(binding.root)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setAttributes(params)
        // Back and outside taps are ignored, so closing goes through the cancel button and
        // dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun onCancelClick(ignored: Any) {
        dismiss()
    }

    /**
     * Ready means the file exists and its archive version code is at least bean.version: 12
     * against 12 is ready, 11 is not.
     */
    private fun isLocalApkReady(): Boolean {
        return FileUtils.fileExists(getApkPath()) && PackageUtils.getArchiveVersionCode(
            activity, getApkPath()
        ) >= bean.version
    }

    private fun isExtInstalled(): Boolean {
        return PackageInstallChecker.isInstalled(activity, extPackageName)
    }

    private fun updateStatus(status: Int) {
        this.status = status
        when (status) {
            0 -> {
                binding.tvBtn.text = if (hasUpdate()) "更新" else "下载"
                // Only an optional update offers launching directly; forced updates and fresh
                // downloads say "暂不下载".
                binding.tvCancel.text =
                    if (hasUpdate() && bean.is_force == 0) "直接启动" else "暂不下载"
                binding.progress.progress = 0
                binding.tvCancel.visibility = View.VISIBLE
                binding.progress.progressDrawable =
                    activity.resources.getDrawable(R.drawable.shape_sandbox_ext_dialog_progress)
            }

            3 -> {
                binding.tvCancel.visibility = View.INVISIBLE
                binding.progress.progressDrawable =
                    activity.resources.getDrawable(R.drawable.shape_sandbox_ext_dialog_progress)
            }

            5 -> {
                binding.tvBtn.text = "安装"
                binding.tvCancel.text = "暂不安装"
                binding.progress.progress = 0
                binding.tvCancel.visibility = View.VISIBLE
                binding.progress.progressDrawable =
                    activity.resources.getDrawable(R.drawable.shape_gradation_4da9ff_74b4ff_co30)
            }
        }
    }

    private fun hasUpdate(): Boolean {
        // False when not installed, so a missing extension shows "下载", not "更新"; installed 10
        // against bean.version 12 gives true.
        return isExtInstalled() && AppUtils.getAppVersionCode(extPackageName) < bean.version
    }

    override fun dismiss() {
        // Computed from the live install state before closing: installed with an optional update
        // gives true, a forced one false.
        clickCallback?.invoke(isExtInstalled() && !(hasUpdate() && bean.is_force == 1))
        super.dismiss()
    }

    fun refreshView() {
        // Installed and current closes at once; outdated shows update; otherwise a ready local APK
        // shows install, else download.
        if (isExtInstalled() && !hasUpdate()) {
            dismiss()
        } else if (hasUpdate()) {
            updateStatus(0)
        } else if (isLocalApkReady()) {
            updateStatus(5)
        } else {
            updateStatus(0)
        }
    }

}
