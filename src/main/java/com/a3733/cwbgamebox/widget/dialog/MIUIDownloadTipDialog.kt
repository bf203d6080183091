/*
 * Shows a bottom sheet tip on Xiaomi devices about downloads, with a checkbox to stop it coming
 * back. tryShow is the entry point. It runs a chain of checks, reads the stored tip time and then
 * builds and shows the dialog on the UI thread through the private show. The companion keeps the
 * last created dialog in instance so that dismissDialog can close it from elsewhere. Every close
 * goes through dismiss, which stores either the current time or the -100 marker, and later tryShow
 * calls read that value back.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogMiuiDownloadTipBinding
import com.a3733.gamebox.ui.SplashActivity
import com.bayuol.qqss.R
import com.blankj.utilcode.util.RomUtils
import com.jakewharton.rxbinding2.view.RxView
import app.user.AppPrefs
import app.user.HomeConfig
import app.util2.ActivityUtils
import app.util2.DeviceChecker
import app.util2.ToastUtil
import app.time.TimeUtils
import java.util.concurrent.TimeUnit

class MIUIDownloadTipDialog(val activity: Activity) : Dialog(activity, R.style.DialogStyleBottom) {
    lateinit var binding: DialogMiuiDownloadTipBinding

    init {
        setupView()
    }

    @SuppressLint("CheckResult")
    fun setupView() {
        // This must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_miui_download_tip,
            null,
            false
        )

        setContentView(binding.root)
        val window = window
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = wl
        
        // The tip text comes from the home config as HTML markup, so tags in it render as styled
        // text.
        binding!!.tvTip.text = Html.fromHtml(HomeConfig.getInstance().getMiuiDownloadTip())
        // throttleFirst lets the first tap through and drops any further taps within the next 500
        // ms.
        RxView.clicks(binding!!.tvOk)
            .throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe { obj: Any -> this.onTipClicked(obj) }
    }

    private fun onTipClicked(obj: Any?) {
        dismiss()
    }

    override fun dismiss() {
        // Back press and the OK button both end here, so each close rewrites the stored time.
        val isNoTip = binding!!.cbNoTips.isChecked
        // -100 marks "don't show again"
        AppPrefs.getInstance()
            .setMiuiDownloadTipTime(if (isNoTip) -100L else System.currentTimeMillis())
        super.dismiss()
    }

    companion object {
        private const val CLICK_INTERVAL = 500L
        @SuppressLint("StaticFieldLeak")
        private var instance: MIUIDownloadTipDialog? = null

        fun dismissDialog() {
            if (instance != null) {
                instance!!.dismiss()
            }
        }

        private fun show(activity: Activity, isToast: Boolean) {
            if (!ActivityUtils.isActivityDead(activity)) {
                instance = MIUIDownloadTipDialog(activity)
                instance!!.show()
            }
            // This is only reached through tryShow after its checks pass, so the toast appears
            // only when the tip is shown.
            if (isToast) {
                ToastUtil.show(activity, "已添加到下载管理中")
            }
        }

        fun tryShow(activity: Activity, isToast: Boolean) {
            try {
                // If any one of these holds, the tip is skipped and nothing is stored.
                if (ActivityUtils.isActivityDead(activity) || DeviceChecker.isBlocked() || !RomUtils.isXiaomi() || TextUtils.isEmpty(
                        HomeConfig.getInstance().getMiuiDownloadTip()
                    ) || activity is SplashActivity
                ) {
                    return
                }
                val saveTime = AppPrefs.getInstance().getMiuiDownloadTipTime()
                // The tip shows at most once per calendar day: a time saved today blocks it, and
                // the -100 marker blocks it for good.
                if (saveTime != -100L && !TimeUtils.isToday(saveTime)) {
                    activity.runOnUiThread { show(activity, isToast) }
                }
            } catch (e: Exception) {
                // Failures in the checks or preference reads are printed and swallowed, so callers
                // never receive an exception.
                e.printStackTrace()
            }
        }
    }
}
