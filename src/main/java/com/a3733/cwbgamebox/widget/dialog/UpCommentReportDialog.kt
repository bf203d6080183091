/*
 * Shows a full-width dialog at the bottom of the screen with a report row and a cancel button.
 * Tapping report calls reportLister, if it is set, and then dismisses the dialog; tapping cancel
 * only dismisses it. Both click streams ignore further taps within 500 ms of the first. In init,
 * initView runs before bindClickListeners because the click streams need binding.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogUpCommentReportBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCommentReportDialog(val activity: Activity) : Dialog(activity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogUpCommentReportBinding

    /**
     * Optional callback; the dialog is dismissed on a report tap whether or not this is set.
     */
    var reportLister: (() -> Unit)? = null

    init {
        initView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        RxView.clicks(binding.llReport)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onReportClicked(it) }

        RxView.clicks(binding.tvCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCancelClicked(it) }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_up_comment_report,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // 获取Window的LayoutParams
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
    }

    private fun onCancelClicked(it: Any) {
        dismiss()
    }

    private fun onReportClicked(it: Any) {
        // The listener runs before dismiss, so it executes while the dialog is still showing.
        reportLister?.invoke()
        dismiss()
    }
}
