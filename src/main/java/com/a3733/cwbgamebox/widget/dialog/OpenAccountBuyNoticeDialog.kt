/*
 * Shows a bottom sheet with the buyer notice from an open account bean and lets the user go on to
 * the purchase screen or back out. setupView fills in the notice text, and bindClicks wires the
 * buy, close and cancel buttons, each throttled to one tap per 500 ms. A buy tap first calls the
 * optional onLaunchNextListener, then starts the purchase activity with the same bean, then closes
 * the dialog.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.bean.OpenAccountBean
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountBuyActivity
import com.a3733.gamebox.databinding.DialogOpenAccountBuyNoticeBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class OpenAccountBuyNoticeDialog(val activity: Activity, val bean: OpenAccountBean?) : Dialog(activity, R.style.DialogStyleBottom) {
    lateinit var binding: DialogOpenAccountBuyNoticeBinding
    /**
     * The caller sets this before any buy tap; if it is left null, buying simply skips it.
     */
    var onLaunchNextListener: (() -> Unit)? = null

    init {
        setupView()
        bindClicks()
    }

    fun bindClicks() {
        RxView.clicks(binding.tvBuy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { obj: Any -> this.onBuyClick(obj) }
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { obj: Any -> this.onCloseClick(obj) }
        RxView.clicks(binding.tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { obj: Any -> this.onCancelClick(obj) }
    }

    private fun onCloseClick(o: Any?) {
        dismiss()
    }

    private fun onBuyClick(o: Any?) {
        onLaunchNextListener?.invoke()
        GameDetailOpenAccountBuyActivity.start(activity, bean)
        dismiss()
    }

    private fun onCancelClick(o: Any?) {
        dismiss()
    }

    fun setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_open_account_buy_notice, null, false)
        setContentView(binding.root)
        // Touching outside the sheet closes it, the same as the close and cancel buttons.
        setCanceledOnTouchOutside(true)
        var attributes = if (window != null) window!!.attributes else null
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = attributes
        val ruleDocument = bean?.ruleDocument
        val notices = ruleDocument?.notice_to_buyers
        // If the bean or its rule document is null, notices is null and the notice view shows
        // empty text.
        binding.tvNoticeContent.text = notices
    }
}
