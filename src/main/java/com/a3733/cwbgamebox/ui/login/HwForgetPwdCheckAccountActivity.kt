/*
 * Starts password recovery by asking the server which recovery channels an entered account has. A
 * text watcher turns the Next button on or off after each edit. A tap that is not a fast repeat
 * sends checkMobileBound. The reply opens email binding, a mobile reset screen or the service
 * center, and a failure shows its message as a toast. Both callback paths dismiss the progress
 * dialog.
 */
package com.a3733.cwbgamebox.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.api.ApiCallback
import app.api.GameApi
import app.util.ViewStyler
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.ui.mine.ForceBindEmailAndPasswordActivity
import com.a3733.cwbgamebox.ui.mine.QuickResetPasswordActivity
import com.a3733.gamebox.bean.BeanCheckAccount
import com.a3733.gamebox.databinding.ActivityHwForgetPwdCheckAccountBinding
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.bayuol.qqss.R

class HwForgetPwdCheckAccountActivity : BaseVBActivity<ActivityHwForgetPwdCheckAccountBinding>() {

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch this screen. The boolean
            // "action" extra is set to true.
            context.startActivity(Intent(context, HwForgetPwdCheckAccountActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("action", true))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hw_forget_pwd_check_account
    }

    override fun init() {
        initListener()
    }

    override fun initData() {
    }

    fun initListener() {
        // Both buttons ignore taps that ViewStyler.isFastClick flags, which stops duplicate back
        // presses or duplicate account checks.
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.btn.setOnClickListener(this::onNextClick)
        // The button state is recomputed only on edits, so before the first keystroke it keeps
        // whatever state the layout gives it.
        binding.etAccount.addTextChangedListener(createTextWatcher())
    }

    private fun onBackClick(v: View) {
        if (!ViewStyler.isFastClick()) onBackPressed()
    }

    private fun onNextClick(v: View) {
        if (!ViewStyler.isFastClick()) checkAccount()
    }

    fun createTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            updateButtonState()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun checkAccount() {
        // The same helper is used by updateButtonState, so the text sent here is the text that
        // enabled the button.
        val account = getTrimmedText(binding.etAccount)

        GameApi.getInstance().checkMobileBound(this, account, object : ApiCallback<BeanCheckAccount?>() {
            override fun onSuccess(bean: BeanCheckAccount?) {
                ProgressDialogUtils.dismissProgressDialog()

                if (bean != null && bean.data != null) {
                    // Email takes priority over mobile. An account with both opens email binding,
                    // and one with neither goes to the service center.
                    when {
                        !bean.data.email.isNullOrEmpty() -> ForceBindEmailAndPasswordActivity.startWithEmail(mActivity, bean.data.email)
                        !bean.data.mobile.isNullOrEmpty() -> QuickResetPasswordActivity.start(mActivity, bean.data.mobile)
                        else -> ServiceCenterActivity.start(mActivity)
                    }
                } else {
                    // A missing body or missing data also falls back to the service center instead
                    // of leaving the user on this screen.
                    ServiceCenterActivity.start(mActivity)
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()

                // A failure with no message only closes the dialog, with no feedback shown.
                if (!errMsg.isNullOrEmpty()) ToastUtil.showToast(mActivity, errMsg)
            }
        })
    }

    fun updateButtonState() {
        val account = getTrimmedText(binding.etAccount)
        // The button is enabled only while the helper returns a non-empty string.
        binding.btn.isEnabled = !account.isEmpty()
    }

    override fun initToolbar() {
        super.initToolbar()
        // The status bar is set up after the base toolbar setup has run.
        initStatusBar()
    }
}
