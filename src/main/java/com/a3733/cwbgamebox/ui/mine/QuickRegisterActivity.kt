/*
 * Quick registration screen. On create it asks the server for a generated username and shows it.
 * The user adds a password, a security question and an answer. Taps on the account, copy and
 * register views are throttled to one per second. Register checks its inputs in a fixed order and
 * stops at the first failure, then passes the data to UserManager.loginByMobile. On success it
 * saves the login, returns RESULT_OK and closes.
 */
package com.a3733.cwbgamebox.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import app.api.ApiCallback
import app.api.ApiEndpoints
import app.api.GameApi
import ui.KeyboardUtils
import app.user.AppPrefs
import app.user.LoginRecordStore
import app.user.UserManager
import app.util.ChannelVisibility
import app.util2.ActivityUtils
import app.util2.SystemUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.bean.BeanQuickRegister
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.databinding.ActivityQuickRegisterBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.util.URLSpanUtil
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QuickRegisterActivity : BaseVBActivity<ActivityQuickRegisterBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_quick_register
    }

    override fun initEvent() {
    }

    /**
     * Failures are ignored, so the label stays empty after a failed first fetch; tapping it
     * retries. A null bean sets empty text.
     */
    fun fetchAccount() {
        GameApi.getInstance().getUsername(mActivity, object : ApiCallback<BeanQuickRegister>() {
            override fun onFail(errCode: Int, errMsg: String?) {
            }

            override fun onSuccess(bean: BeanQuickRegister?) {
                binding.tvAccount.text = bean?.data?.username
            }

        })
    }

    fun initListener() {
        // throttleFirst passes the first click and drops the rest for the next 1000 ms. Clicks at
        // 0, 400 and 1200 ms trigger the handler at 0 and 1200 only.
        RxView.clicks(binding.tvAccount).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { this.onAccountClick(it) }
        RxView.clicks(binding.tvCopy).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { this.onCopyClick(it) }
        RxView.clicks(binding.btnLogin).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { this.onRegisterClick(it) }
    }

    private fun onAccountClick(o: Any?) {
        // Fetches only while the label is empty, so a username already shown is never replaced by
        // a tap.
        if (binding.tvAccount.text?.toString().isNullOrEmpty()) {
            fetchAccount()
        }
    }

    private fun onCopyClick(o: Any?) {
        val account = binding.tvAccount.text.toString()
        if (account.isEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.please_get_a_account))
            return
        }
        SystemUtils.copyText(mActivity, account)
        ToastUtil.show(mActivity, getString(R.string.copy_successful))
    }

    override fun initToolbar() {
        super.initToolbar()
        setToolbarLineViewVisibility(View.GONE)

    }

    fun initView() {
        ActivityUtils.setStatusBarDark(mActivity, true)
        // 登录提示协议信息
        val hint = getString(R.string.by_logging_in_you_have_agreed)
        // The format string takes the agreement URL first and the privacy URL second. The result
        // is parsed as HTML so both become links. URLSpanUtil then colours them orange and sends
        // their clicks to openWebPage.
        val privacy = String.format(
            hint, ApiEndpoints.HelpPages.agreementUrl(),
            ApiEndpoints.HelpPages.privacyUrl()
        )
        binding.layoutAgree.cbCheck.setText(Html.fromHtml(privacy))
        // Agreement starts unticked, so the user must tick it or accept the dialog before
        // registering.
        binding.layoutAgree.cbCheck.isChecked = false
        URLSpanUtil.process(
            binding.layoutAgree.cbCheck, getColor(R.color.color_orange), false
        ) { param: String? -> this.openWebPage(param) }
    }

    private fun onRegisterClick(o: Any) {
        KeyboardUtils.hideKeyboard(this)
        val username = binding.tvAccount.text.toString()
        if (username.isEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.please_get_a_account))
            return
        }

        val password = etGetString(binding.etPassword)
        // Counts characters, so a 7-character password is rejected and focus moves to the field
        // with an error.
        if (password.length < 8) {
            binding.etPassword.requestFocus()
            binding.etPassword.error = getString(R.string.the_new_password_cannot_be_less_than_8_digits)
            return
        }
        // A null selection or an empty id both count as no question chosen.
        val questionId = binding.myItBoView.miv.select?.id
        if (questionId.isNullOrEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.please_select_question))
            return
        }

        val myitbo = etGetString(binding.myItBoView.etMyitbo)
        if (myitbo.isNullOrEmpty()) {
            binding.myItBoView.etMyitbo.requestFocus()
            binding.myItBoView.etMyitbo.error = getString(R.string.please_enter_a_my_it_bo)
            return
        }

        // 登录前判断是否选中同意协议
        if (!binding.layoutAgree.cbCheck.isChecked && !ChannelVisibility.isCpsChannel(mActivity)) {
            showPrivacyDialog()
            return
        }


        // The arguments go in the order username, question id, answer, password. The callback
        // keeps the typed credentials so they can be saved after success.
        UserManager.getInstance().loginByMobile(
            mActivity, username, questionId, myitbo, password,
            RegisterCallback(username, password, this)
        )
    }

    /**
     * Holds a reference to the activity until the login result arrives, and uses it to set the
     * result and finish.
     */
    private class RegisterCallback(
        private val account: String,
        private val password: String,
        private val activity: QuickRegisterActivity
    ) : UserManager.LoginListener {
        /**
         * Stores account, password and avatar in LoginRecordStore. lastLoginPhone becomes an empty
         * string when user or mobile is null.
         */
        override fun onSuccess(user: BeanUser?) {
            LoginRecordStore.getInstance()
                .saveLogin(account, password, user?.avatar)
            AppPrefs.getInstance().lastLoginPhone = user?.mobile ?: ""
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        /**
         * Nothing happens here on failure, so the screen stays open with its inputs intact.
         */
        override fun onFailure(msg: String?) {
        }
    }


    private fun openWebPage(url: String?) {
        WebViewActivity.start(mActivity, url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply with request code 1002 closes this screen; every other result is
        // ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1002 -> {
                finish()
            }
        }
    }

    /**
     * Agreeing only ticks the checkbox; the user has to tap register again to submit.
     */
    fun showPrivacyDialog() {
        val userPrivacyDialog = UserPrivacyDialog(mActivity)
        userPrivacyDialog.setOnUserChoose { isAgree ->
            this@QuickRegisterActivity.onPrivacyChoose(
                isAgree
            )
        }
        userPrivacyDialog.show()
    }


    /**
     * The view and click listeners are set up before fetchAccount fires its request, so the label
     * and its handlers exist when the response arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        fetchAccount()
    }

    private fun onPrivacyChoose(isAgree: Boolean) {
        if (isAgree) { // 同意时才可登录
            binding.layoutAgree.cbCheck.isChecked = true
        }
    }
}
