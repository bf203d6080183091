/*
 * Shows a centered dialog without a title bar that loads a QR code image from qrCode and closes
 * when the scan-done view is tapped. The init block inflates the layout, sizes the window and
 * binds the click stream, so binding is ready as soon as the constructor returns. Any close goes
 * through the overridden dismiss, which calls onBtnClickListener before the dialog goes away.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.image.ImageLoader
import app.util2.DisplayUtil2
import com.a3733.gamebox.databinding.DialogGamePayQrcodeBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class GamePayQrcodeDialog(
    val activity: Activity,
    private val qrCode: String?
) : Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogGamePayQrcodeBinding

    var onBtnClickListener: (() -> Unit)? = null

    init {
        initWindow()
        bindClickListeners()
    }

    private fun initWindow() {
        // The no-title feature has to be requested before setContentView; Android throws if
        // content was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_game_pay_qrcode,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // For example, if dpToPx(70f) returns 210 on a 1080-pixel screen, the dialog is 870 pixels
        // wide and centered.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(70f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        loadQrcode()
    }

    private fun loadQrcode() {
        // A null qrCode skips loading and leaves the image view as the layout defines it.
        qrCode?.let {
            ImageLoader.loadPlain(activity, it, binding.ivQrcode)
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // throttleFirst lets the first tap through and drops any others within 500 ms, so a double
        // tap does not run dismiss twice.
        RxView.clicks(binding.tvScanDone)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }

    override fun dismiss() {
        // The callback runs before super.dismiss, and on every close path, including outside taps.
        onBtnClickListener?.invoke()
        super.dismiss()
    }
}
