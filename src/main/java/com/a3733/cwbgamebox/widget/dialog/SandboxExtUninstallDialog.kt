/*
 * Shows a centered, non-cancelable dialog with two choices about the extension package: run the
 * onStart callback, or request its uninstall and turn on SandboxMagic's debug flag. Both buttons
 * end in dismiss, which stores the current time and the checkbox state in AppPrefs.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.databinding.DialogSandboxExtUninstallBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.user.AppPrefs
import app.util.PackageUtils
import java.util.concurrent.TimeUnit

class SandboxExtUninstallDialog(
    val activity: Activity
) : Dialog(activity) {

    lateinit var binding: DialogSandboxExtUninstallBinding

    /**
     * Run by the start button before closing; when null, that button only closes.
     */
    var onStart: (() -> Unit)? = null

    init {
        initView()
    }

    private fun onStartClick(ignored: Any) {
        onStart?.invoke()
        dismiss()
    }

    private fun onCommitClick(ignored: Any) {
        // Requests uninstall of the extension package, then sets SandboxMagic's debug flag.
        PackageUtils.uninstallPackage(activity, "com.bayuol.qqss.ext")
        SandboxMagic.setDebugEnabled(true)
        dismiss()
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_sandbox_ext_uninstall,
            null,
            false
        )

        setContentView(binding.root)
        // Neither outside taps nor back close it, so one of the two buttons must be pressed.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        RxView.clicks(binding.btnStart).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onStartClick(it) }

        RxView.clicks(binding.btnCommit).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCommitClick(it) }
    }

    override fun dismiss() {
        super.dismiss()
        // Written after super.dismiss on every close, so the time and checkbox choice are saved
        // whichever button was used.
        AppPrefs.getInstance().setSandboxExtUninstallNotTipsTime(System.currentTimeMillis())
        AppPrefs.getInstance().setSandboxExtUninstallNotTips(binding.checkBox.isChecked)
    }

    /**
     * Safe to call any time after construction, since init sets binding.
     */
    fun setMsg(msg: String?) {
        binding.tvMsg?.let {
            it.text = msg
        }
    }

}
