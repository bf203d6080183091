/*
 * Runs a single screen in one of two modes: binding an email to the signed-in account, or
 * resetting a password through an emailed code. The launchers set Intent extras, and
 * readIntentExtras turns them into the mode, force and email fields. init then uses those fields
 * to set the title, hide the password inputs and wire the get-code button. Text watchers re-check
 * the submit button on every edit. Submitting validates the fields, then calls bindEmail or
 * resetPassword, and both show a waiting dialog until their callback dismisses it. finish() logs
 * the user out if a forced bind ends with no email on the account.
 */
package com.a3733.cwbgamebox.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.api.ApiCallback
import app.api.GameApi
import app.user.UserManager
import app.util.AppTagUtils
import app.util.ViewStyler
import app.util2.InputMethodUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityForceBindEmailBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R
import io.reactivex.Observable

/**
 * 绑定邮箱或重置密码的页面
 * 功能：支持邮箱绑定和密码重置两种模式
 */
class ForceBindEmailAndPasswordActivity : BaseVBActivity<ActivityForceBindEmailBinding>() {

    /**
     * True only when the screen is opened through start(), because startWithEmail() never puts the
     * "action" extra, so that route opens in reset mode.
     */
    private var isBindMode = false  // 是否为绑定模式

    /**
     * Only checked together with isBindMode, in init's toast and in finish's logout rule.
     */
    private var isForceBind = false  // 是否强制绑定

    /**
     * Stays null when no "email" extra was sent, as with start(); init then clears the field and
     * leaves it editable.
     */
    private var email: String? = ""  // 邮箱地址
    override fun isToolbarEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_force_bind_email

    /**
     * 读取Intent中的参数
     * 包含是否绑定模式、是否强制绑定等标识
     */
    override fun readIntentExtras() {
        isBindMode = intent.getBooleanExtra("action", false)
        // Defaults to true when the extra is absent, but in reset mode it has no effect because
        // every use also requires isBindMode.
        isForceBind = intent.getBooleanExtra("boolean", true)
        email = intent?.getStringExtra("email")
    }

    /**
     * 静态工具方法
     * 用于从其他Activity跳转到此页面
     */
    companion object ForceBindLauncher {
        /**
         * 启动邮箱绑定页面
         * @param context 上下文
         * @param isForce 是否强制绑定
         */
        fun start(context: Context, isForce: Boolean) {
            // Opens bind mode with the caller's force flag and no email, so the user types the
            // address.
            context.startActivity(
                Intent(
                    context,
                    ForceBindEmailAndPasswordActivity::class.java
                ).putExtra("action", true)
                    .putExtra("boolean", isForce)
            )
        }

        /**
         * 启动重置密码页面并传递邮箱地址
         * @param context 上下文
         * @param email 邮箱地址
         */
        fun startWithEmail(context: Context, email: String?) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; without
            // "action" it opens in reset mode with the email prefilled.
            context.startActivity(
                Intent(
                    context,
                    ForceBindEmailAndPasswordActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("email", email)
            )
        }
    }

    /**
     * 获取绑定类型代码
     * @return 绑定模式返回"11"，重置密码模式返回"4"
     */
    fun getBindTypeCode(): String = if (isBindMode) "11" else "4"

    /**
     * 获取操作代码
     * @return 绑定模式返回"2"，重置密码模式返回"1"
     */
    fun getActionCode(): String = if (isBindMode) "2" else "1"

    /**
     * 验证输入框内容是否合法
     * 根据不同的EditText对象进行不同的验证规则
     * @param views 需要验证的视图数组
     * @return 验证是否通过
     */
    fun validateViews(vararg views: View): Boolean {
        // Checks the views in argument order and returns at the first failure, so only one field
        // shows an error at a time; views matching no branch are skipped.
        views.forEach { view ->
            when (view) {
                binding.etEmail -> {
                    // 验证邮箱输入
                    if (getInputText(binding.etEmail).isEmpty()) {
                        binding.etEmail.error = getString(R.string.please_enter_your_mobile_mailbox)
                        return false
                    }
                }

                binding.etCode -> {
                    // 验证验证码输入
                    if (getInputText(binding.etCode).isEmpty()) {
                        binding.etCode.error = getString(R.string.security_code)
                        return false
                    }
                }

                binding.etPassword -> {
                    // 验证密码输入
                    val password = getInputText(binding.etPassword)
                    if (password.isEmpty()) {
                        binding.etPassword.error = getString(R.string.please_input_a_password)
                        return false
                    }
                    // A five-character entry such as "abc12" passes the empty check but fails
                    // here, which focuses the field and shows the length error.
                    if (password.length < 6) {
                        binding.etPassword.requestFocus()
                        binding.etPassword.error =
                            getString(R.string.the_password_cannot_be_less_than_6_digits)
                        return false
                    }
                }

                binding.etPasswordAgain -> {
                    // 验证密码确认输入
                    val passwordAgain = getInputText(binding.etPasswordAgain)
                    // Compares the confirmation with the password field's raw text, so a mismatch
                    // focuses the confirmation field.
                    val password = binding.etPassword.text.toString()
                    if (passwordAgain.isEmpty()) {
                        binding.etPasswordAgain.error =
                            getString(R.string.please_input_a_password)
                        return false
                    }
                    if (passwordAgain != password) {
                        binding.etPasswordAgain.requestFocus()
                        binding.etPasswordAgain.error =
                            getString(R.string.the_two_passwords_are_inconsistent)
                        return false
                    }
                }
            }
        }
        // Also reached when no views are passed, so an empty call counts as valid.
        return true
    }

    /**
     * 自定义回调类，用于处理邮箱绑定请求的响应
     * @param email 邮箱地址
     */
    class SaveAccountCallback(
        private val email: String,
        private val activity: ForceBindEmailAndPasswordActivity
    ) : ApiCallback<JBeanBase>() {
        /**
         * The email is stored on UserManager before finish() runs, so finish's forced-bind check
         * finds a non-empty email and does not log the user out.
         */
        override fun onSuccess(bean: JBeanBase) {
            UserManager.getInstance().email = email
            UserManager.getInstance().setPwdSet()
            ProgressDialogUtils.dismissProgressDialog()
            ToastUtil.show(
                activity.mActivity,
                bean.msg
            )
            activity.finish()
        }

        /**
         * Failure only closes the dialog, so the screen stays open for another attempt and this
         * callback shows no message.
         */
        override fun onFail(errCode: Int, errMsg: String?) {
            ProgressDialogUtils.dismissProgressDialog()
        }
    }

    /**
     * 提交邮箱绑定请求
     */
    fun submitEmailBind() {
        val emailText = getInputText(binding.etEmail)
        val code = getInputText(binding.etCode)
        val password = getInputText(binding.etPassword)
        val passwordAgain = getInputText(binding.etPasswordAgain)
        // Every path through the callback dismisses this dialog, whether the request succeeds or
        // fails.
        ProgressDialogUtils.showWaiting(this)
        // 调用API进行邮箱绑定
        GameApi.getInstance().bindEmail(
            this, emailText, code, 2, "", "", password, passwordAgain,
            SaveAccountCallback(emailText, this)
        )
    }

    /**
     * 提交密码重置请求
     */
    fun submitPasswordReset() {
        // The confirmation field is validated before this call but not sent, so only one password
        // goes to resetPassword.
        val emailText = getInputText(binding.etEmail)
        val code = getInputText(binding.etCode)
        val password = getInputText(binding.etPassword)
        ProgressDialogUtils.showWaiting(this)
        // 调用API进行密码重置
        GameApi.getInstance().resetPassword(
            this, emailText, code, password,
            object : ApiCallback<JBeanBase>() {
                override fun onSuccess(bean: JBeanBase) {
                    ProgressDialogUtils.dismissProgressDialog()
                    ToastUtil.show(
                        mActivity,
                        bean.msg
                    )
                    // Reset mode sets isBindMode to false, so the logout rule in finish() never
                    // fires on this path.
                    finish()
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
            })
    }

    /**
     * 创建组合的TextWatcher
     * 用于为多个EditText创建统一的文本变化监听器
     * @param editText 输入框视图
     * @return TextWatcher对象
     */
    fun createTextWatcher(editText: EditText): TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit to any field re-runs the whole four-field check, so the button state
                // never depends on which field changed.
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

    /**
     * 更新提交按钮的状态
     * 根据输入内容决定是否可点击
     */
    fun updateSubmitButton() {
        val emailText = getInputText(binding.etEmail)
        val code = getInputText(binding.etCode)
        val password = getInputText(binding.etPassword)
        val passwordAgain = getInputText(binding.etPasswordAgain)

        // Uses the same condition as init's visibility rule, so hidden password fields cannot keep
        // the button disabled. Example: bind mode with a password already set, email and code
        // filled, passwords empty gives enabled.
        binding.btn.isEnabled =
            if (isBindMode && UserManager.getInstance().isPwdSet) {
                // 绑定模式下如果已有密码，只需要邮箱和验证码
                emailText.isNotEmpty() && code.isNotEmpty()
            } else {
                // 其他情况需要邮箱、验证码和密码
                emailText.isNotEmpty() && code.isNotEmpty() &&
                        password.isNotEmpty() && passwordAgain.isNotEmpty()
            }
    }

    /**
     * 初始化Toolbar
     */
    override fun initToolbar() {
        super.initToolbar()
        // Runs after the base toolbar setup; isToolbarEnabled() returns false, so the screen uses
        // its own back button and title.
        initStatusBar()
    }

    /**
     * 页面初始化方法
     * 设置界面元素和初始状态
     */
    override fun init() {
        binding.etEmail.setText(email)
        // A prefilled address is locked, while a null or empty one leaves the field editable.
        binding.etEmail.isEnabled = email.isNullOrEmpty()
        // 设置标题文本
        binding.tvTitle.text =
            getString(if (isBindMode) R.string.bind_email else R.string.reset_password)

        // 设置密码框的可见性
        binding.etPassword.visibility =
            if (isBindMode && UserManager.getInstance().isPwdSet) {
                // Hidden only when binding for an account that already has a password, because the
                // bind then needs just email and code.
                View.GONE
            } else {
                View.VISIBLE
            }

        // 设置确认密码框的可见性
        binding.etPasswordAgain.visibility =
            if (isBindMode && UserManager.getInstance().isPwdSet) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // 如果是强制绑定模式，显示提示信息
        if (isForceBind && isBindMode) {
            // Shown once on entry; the logout in finish() is what enforces the forced bind.
            ToastUtil.show(this, "请先绑定邮箱后才能继续使用！")
        }

        // 初始化获取验证码按钮
        binding.btnGetCode.init(this, 60) {
            // The lambda returns Observable.empty() when no code was requested, and
            // Observable.just(true) after sendSmsCode has been called.
            val emailText = getInputText(binding.etEmail)
            // Focus moves to the code field first and goes back to the email field below if the
            // address is empty.
            binding.etCode.isFocusable = true
            binding.etCode.isFocusableInTouchMode = true
            binding.etCode.requestFocus()

            if (isInputEmpty(emailText)) {
                binding.etEmail.requestFocus()
                binding.etEmail.setError(
                    getString(R.string.please_enter_your_mobile_mailbox),
                    ColorDrawable(0)
                )
                // ColorDrawable(0) is passed as the error icon together with the message.
                Observable.empty<Boolean>()
            } else {
                // Bind mode sends action "2" with type "11", and reset mode sends "1" with "4",
                // taken from getActionCode and getBindTypeCode.
                AppTagUtils.sendSmsCode(
                    this@ForceBindEmailAndPasswordActivity.mActivity,
                    getInputText(binding.etEmail),
                    getActionCode(), getBindTypeCode(), binding.btnGetCode
                )
                Observable.just(true)
            }
        }

        // 初始化事件监听器
        initListener()
    }

    /**
     * 初始化事件监听器
     */
    fun initListener() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener { v ->
            if (!ViewStyler.isFastClick()) {
                // The isFastClick guard drops rapid repeat taps, so finish() and its possible
                // logout run once per accepted tap.
                finish()
            }
        }

        // 提交按钮点击事件
        binding.btn.setOnClickListener { v ->
            if (!ViewStyler.isFastClick()) {
                // Closes the keyboard before validation places any error on a field.
                InputMethodUtils.hideSoftInput(this@ForceBindEmailAndPasswordActivity, binding.root)

                // Mirrors init's visibility rule: hidden password fields are left out of
                // validation, and visible ones must pass.
                if (isBindMode) {
                    if (UserManager.getInstance().isPwdSet) {
                        // 已有密码时只需要验证邮箱和验证码
                        if (validateViews(binding.etEmail, binding.etCode)) {
                            submitEmailBind()
                        }
                    } else {
                        // 需要验证所有字段
                        if (validateViews(
                                binding.etEmail,
                                binding.etCode,
                                binding.etPassword,
                                binding.etPasswordAgain
                            )
                        ) {
                            submitEmailBind()
                        }
                    }
                } else {
                    // 重置密码模式
                    if (validateViews(
                            binding.etEmail,
                            binding.etCode,
                            binding.etPassword,
                            binding.etPasswordAgain
                        )
                    ) {
                        submitPasswordReset()
                    }
                }
            }
        }

        // 为所有输入框添加文本变化监听器
        binding.etEmail.addTextChangedListener(createTextWatcher(binding.etEmail))
        // Each field gets its own watcher, and all of them call updateSubmitButton.
        binding.etCode.addTextChangedListener(createTextWatcher(binding.etCode))
        binding.etPassword.addTextChangedListener(createTextWatcher(binding.etPassword))
        binding.etPasswordAgain.addTextChangedListener(createTextWatcher(binding.etPasswordAgain))
    }

    /**
     * 自定义finish方法
     * 在关闭Activity前执行特定操作
     */
    override fun finish() {
        // 如果是强制绑定模式且邮箱未绑定，则退出登录
        if (isForceBind && isBindMode && TextUtils.isEmpty(UserManager.getInstance().email)) {
            // Leaving a forced bind without a stored email, for example by tapping back, logs the
            // user out, and the logout callback opens the login screen.
            UserManager.getInstance().logout(this) { this.toLogin() }
        }
        // Runs on every path, so the screen closes whether or not the logout happened.
        super.finish()
    }

    /**
     * 跳转到登录页面
     */
    private fun ForceBindEmailAndPasswordActivity.toLogin() {
        // Reached only from the logout callback in finish().
        LoginActivity.start(this)
    }
}
