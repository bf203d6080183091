/*
 * Centered two-button dialog with a caller-supplied title and message that reports the choice
 * through onClickLister, with 1 for confirm and 0 for cancel. The constructor inflates the layout,
 * sizes the window, fills the text and binds both buttons. Each button reports its code and then
 * calls dismiss. The overridden dismiss then calls onDismissClickLister, so a button tap fires
 * both callbacks in that order, while an outside tap fires only onDismissClickLister.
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
import com.a3733.gamebox.databinding.DialogGameSpeedCommonBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class GameSpeedCommonDialog(
    private val activity: Activity,
    val title: String?,
    val content: String?
) : Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogGameSpeedCommonBinding

    /**
     * Receives 1 from the confirm button or 0 from the cancel button, and is not called for any
     * other way of closing.
     */
    var onClickLister: ((Int) -> Unit)? = null
    var onDismissClickLister: (() -> Unit)? = null

    init {
        initWindow()
        bindClickListeners()
    }

    private fun initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_game_speed_common,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // The width is the screen width minus dpToPx(76f), centered, and the height wraps the
        // content.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        RxView.clicks(binding.btnConfirm)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The code is reported before dismiss, so the caller sees the choice before
                // onDismissClickLister runs.
                onClickLister?.invoke(1)
                dismiss()
            }

        // Cancel follows the same throttled path but reports 0.
        RxView.clicks(binding.btnCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(0)
                dismiss()
            }
    }

    override fun dismiss() {
        // Runs on every close, including after either button callback and on outside taps.
        onDismissClickLister?.invoke()
        super.dismiss()
    }
}
