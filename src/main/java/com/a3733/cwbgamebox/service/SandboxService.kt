/*
 * Exposes screen-recording controls and per-package sandbox settings through a bound AIDL binder.
 * onBind hands every caller the same Stub instance. Its methods forward to the ScreenRecorder and
 * ScreenRecordFloating singletons, look up SandboxMagic data, or start activities using the
 * service as the context. Closing the float is posted to the main looper because binder calls may
 * run on a binder thread rather than the UI thread.
 */
package com.a3733.cwbgamebox.service

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.a3733.cwbgamebox.bean.BeanSandboxInit
import com.a3733.cwbgamebox.ui.gameLibrary.SandboxScreenRecordActivity
import com.a3733.cwbgamebox.ui.mine.MyVideoActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.floating.ScreenRecordFloating
import com.a3733.gamebox.ISandboxAidl
import com.a3733.gamebox.bean.SandboxAppInfo
import app.recorder.ScreenRecorder

class SandboxService : Service() {
    /**
     * The intent is ignored, so every client binds to the one stub held in aidlService.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return aidlService
    }

    private val aidlService = object : ISandboxAidl.Stub() {

        override fun getScreenRecordCurrentQualityType(): Int {
            return ScreenRecorder.getInstance().quality
        }

        // Any orientation other than portrait, including undefined, passes true as the first
        // configure argument.
        override fun setRecordConfig(orientation: Int, width: Int, height: Int, qualityType: Int, bitRate: Int) {
            ScreenRecorder.getInstance()
                .configure(orientation != Configuration.ORIENTATION_PORTRAIT, width, height, qualityType, bitRate)
        }

        override fun isScreenRecordFloatShowing(): Boolean {
            return ScreenRecordFloating.getInstance().isWindowShowing
        }

        // Both a null package and a package with no matching bean yield SandboxAppInfo(0, 0).
        override fun getSandboxAppInfo(pkg: String?): SandboxAppInfo {
            if (pkg != null) {
                val bean: BeanSandboxInit.BeanData? = SandboxMagic.findBeanByPackage(pkg)
                if (bean != null) {
                    return SandboxAppInfo(bean.open_click, bean.open_speed)
                }
            }
            return SandboxAppInfo(0, 0)
        }

        override fun showScreenRecordFloat() {
            // The float is shown by launching an activity with the "screen_record_show" extra
            // instead of touching the window from here.
            SandboxScreenRecordActivity.start(this@SandboxService, "screen_record_show")
        }

        override fun closeScreenRecordFloat() {
            // The call returns before stopRecording runs, so callers cannot assume the float is
            // already closed.
            Handler(Looper.getMainLooper()).post { closeFloat() }
        }

        override fun startMyVideoAct() {
            MyVideoActivity.start(this@SandboxService)
        }

        private fun closeFloat() {
            ScreenRecordFloating.getInstance().stopRecording()
        }

    }
}
