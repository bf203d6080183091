/*
 * Opened through start with one of two ScreenRecordKeys actions, and closes itself once that
 * action has its answer. The show path checks the draw-overlays permission, asks for it if it is
 * missing, and shows the ScreenRecordFloating singleton only when it is granted. The start path
 * opens the system capture prompt and, on approval, turns the result into a MediaProjection that
 * the float starts recording with.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import app.screenrecord.ScreenRecordKeys
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.floating.ScreenRecordFloating
import com.a3733.gamebox.databinding.ActivitySandboxScreenRecordBinding
import com.bayuol.qqss.R
import com.blankj.utilcode.util.PermissionUtils

/**
 * A see-through helper screen for recording a sandbox game: "screen_record_show" gets the
 * overlay permission and shows the recording float; "screen_record_start" asks the system for
 * screen capture and hands the projection to the float. It closes itself either way.
 */
class SandboxScreenRecordActivity : BaseVBActivity<ActivitySandboxScreenRecordBinding>() {

    companion object {
        /**
         * Tags the capture request so that onActivityResult handles only its own result and
         * finishes on it.
         */
        const val REQUEST_CAPTURE = 1101

        fun start(context: Context, action: String) {
            val intent = Intent(context, SandboxScreenRecordActivity::class.java)
            intent.putExtra(ScreenRecordKeys.START_TAG_KEY, action)
            // Started from a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var action: String? = null

    override fun getLayoutId(): Int = R.layout.activity_sandbox_screen_record

    override fun isSwipeBackEnabled() = false

    override fun readIntentExtras() {
        action = intent.getStringExtra(ScreenRecordKeys.START_TAG_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the action was already started by the first creation, so it is not started
        // a second time.
        if (savedInstanceState != null) return
        // action is filled by readIntentExtras; a missing or unknown value closes the screen
        // straight away.
        when (action) {
            ScreenRecordKeys.SHOW_ACTION -> showFloat()
            ScreenRecordKeys.START_ACTION -> requestCapture()
            else -> finish()
        }
    }

    fun showFloat() {
        if (PermissionUtils.isGrantedDrawOverlays()) {
            ScreenRecordFloating.getInstance().show()
            finish()
            return
        }
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                ScreenRecordFloating.getInstance().show()
                finish()
            }

            override fun onDenied() {
                finish()
            }
        })
    }

    fun requestCapture() {
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The screen stays open until the system prompt returns its result.
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE) {
            // Refused: the float stays in its idle state.
            if (resultCode == RESULT_OK && data != null) {
                val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // Both the result code and the data must be passed on; the float receives nothing
                // when either check fails or the manager returns null.
                val projection = manager.getMediaProjection(resultCode, data)
                if (projection != null) {
                    ScreenRecordFloating.getInstance().startRecording(projection)
                }
            }
            finish()
        }
    }
}
