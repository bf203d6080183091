/*
 * Shows a centered dialog asking whether to update a game before starting it. simpleLister
 * receives true for update and false for start, each followed by dismiss. The close icon and
 * outside taps close it without any callback. Toggling the checkbox immediately stores its inverse
 * in AppPrefs. The window width is the screen width minus a fixed margin.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogSandboxGameUpdateBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.user.AppPrefs
import app.util2.DisplayUtil2
import java.util.concurrent.TimeUnit

class SandboxGameUpdateDialog(
    val activity: Activity
) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogSandboxGameUpdateBinding

    /**
     * Never invoked on close or outside tap, so callers only hear explicit choices.
     */
    var simpleLister: ((Boolean) -> Unit)? = null

    init {
        initView()
        bindClickListeners()
    }

    private fun onUpdateClick(ignored: Any) {
        simpleLister?.invoke(true)
        dismiss()
    }

    private fun onStartClick(ignored: Any) {
        simpleLister?.invoke(false)
        dismiss()
    }

    private fun onCloseClick(ignored: Any) {
        dismiss()
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores the inverse: checked saves false, unchecked true, on each toggle rather than at
        // dismissal.
        AppPrefs.getInstance().setGameUpdateTips(!isChecked)
    }

    private fun bindClickListeners() {
        RxView.clicks(binding.tvUpdate).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onUpdateClick(it) }

        RxView.clicks(binding.tvStart).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onStartClick(it) }

        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCloseClick(it) }

        // Not throttled, unlike the buttons, so every toggle is written.
        binding.mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_sandbox_game_update, null, false)
        setContentView(binding.root)
        // Outside taps close the dialog and skip simpleLister.
        setCanceledOnTouchOutside(true)


        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // If dpToPx(76f) returns 228, a 1080-pixel-wide screen gives a width of 852 pixels.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setAttributes(params)
    }
}
