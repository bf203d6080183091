/*
 * Shows a centered confirm dialog with caller-supplied text and reports the choice through
 * onClickLister, 1 for confirm and 0 for cancel, after which the dialog dismisses itself. Clicks
 * are throttled to one per 500 ms, so a double tap fires the callback once.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogSignInConfirmBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DisplayUtil2
import java.util.concurrent.TimeUnit

class SignInConfirmDialog(val activity: Activity, val content: String?) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogSignInConfirmBinding
    /**
     * Optional; when null the buttons still dismiss. Closing by an outside touch or Back dismisses
     * without calling it.
     */
    var onClickLister: ((clickType: Int) -> Unit)? = null

    init {
        initView()
        bindClicks()
    }

    private fun onConfirmClick() {
        onClickLister?.invoke(1)
        dismiss()
    }

    private fun onCancelClick() {
        onClickLister?.invoke(0)
        dismiss()
    }

    private fun bindClicks() {
        RxView.clicks(binding.btnConfirm)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onConfirmClick() }
        RxView.clicks(binding.btnCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onCancelClick() }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_sign_in_confirm, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // The dialog is the screen width minus DisplayUtil2.dpToPx(76f) pixels, leaving that total
        // as side margin.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        // A null content leaves the text view empty.
        binding.tvContent.text = content
    }

}
