/*
 * Centered dialog that shows an order number and price after a payment and closes on its button,
 * an outside tap or a direct dismiss call. The constructor inflates the layout, sizes the window,
 * fills both text views and binds the button, so everything is set before show is called.
 * onClickLister runs inside the overridden dismiss, so it fires on every close, not only on a
 * button tap.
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
import app.util2.DisplayUtil2
import com.a3733.gamebox.databinding.DialogGamePaySuccessBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class GamePaySuccessDialog(
    val activity: Activity,
    private val orderNo: String?,
    private val orderPrice: String?
) : Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogGamePaySuccessBinding

    var onClickLister: (() -> Unit)? = null

    init {
        initWindow()
        bindClickListeners()
    }

    private fun initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_game_pay_success,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // The horizontal margin is 76 dp here, so if dpToPx(76f) returns 228 on a 1080-pixel
        // screen, the dialog is 852 pixels wide.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // A null orderNo or orderPrice leaves that text view empty.
        binding.tvOrderNo.text = orderNo
        binding.tvOrderPrice.text = orderPrice
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // Taps within 500 ms of the first one are dropped, so dismiss runs once per burst.
        RxView.clicks(binding.btnKnowIt)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }

    override fun dismiss() {
        // The callback runs before super.dismiss.
        onClickLister?.invoke()
        super.dismiss()
    }
}
