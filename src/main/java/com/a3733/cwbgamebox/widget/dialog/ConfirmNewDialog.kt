/*
 * Shows a centred confirm prompt with caller-supplied content and button labels, reporting the
 * chosen button through onClickLister (1 confirm, 0 cancel). Construction sets up the view and
 * then binds the clicks, and every dismissal path notifies onDismissClickLister before closing.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.util2.DisplayUtil2
import com.a3733.gamebox.databinding.DialogConfirmNewBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class ConfirmNewDialog(
    private val activity: Activity,
    private val content: String?,
    private val leftText: String?,
    private val rightText: String?
) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogConfirmNewBinding

    var onClickLister: ((Int) -> Unit)? = null
    var onDismissClickLister: (() -> Unit)? = null

    init {
        setupView()
        bindClicks()
    }

    private fun setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_new, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        window?.attributes?.apply {
            gravity = Gravity.CENTER
            // The width is the screen width less 76 dp, and the height wraps the content. The
            // changed attributes are assigned back to the window so that they take effect.
            width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also { window?.attributes = it }

        binding.tvContent.text = content
        // A null or empty label falls back to the default text. For example, leftText = "" shows
        // 取消.
        binding.btnCancel.text = if (TextUtils.isEmpty(leftText)) "取消" else leftText
        binding.btnConfirm.text = if (TextUtils.isEmpty(rightText)) "确定" else rightText
    }

    @SuppressLint("CheckResult")
    private fun bindClicks() {
        // With throttleFirst, only the first tap in each 500 ms window passes, so a double tap
        // cannot report the button twice.
        RxView.clicks(binding.btnConfirm)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(1)
                dismiss()
            }

        RxView.clicks(binding.btnCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(0)
                dismiss()
            }
    }

    override fun dismiss() {
        // Cancelling or touching outside also ends up here, so the dismiss listener fires even
        // when neither button was pressed.
        onDismissClickLister?.invoke()
        super.dismiss()
    }
}
