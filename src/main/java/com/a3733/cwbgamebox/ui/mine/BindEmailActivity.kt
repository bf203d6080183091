/*
 * Runs a screen that binds an email to the current user or replaces one already bound, as a small
 * step machine held in step. init starts at step 3 when the user has an email and at step 2
 * otherwise. updateViews reshapes the form for the current step, and the main button checks that
 * step's fields before calling bindWithSecurityQuestion or changeEmail. A successful call either
 * moves step forward (1 to 2, 3 to 4) and redraws, or calls finishBind, which saves the email in
 * UserManager, shows a toast and closes the screen. Text watchers keep the button enabled only
 * while the step's required fields are filled.
 */
package com.a3733.cwbgamebox.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityBindEmailBinding
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.bayuol.qqss.R

import io.reactivex.Observable

import app.api.ApiCallback
import app.api.GameApi

import app.user.UserManager

import app.util.AppTagUtils
import app.util.ViewStyler

import display.DensityUtils

import app.util2.InputMethodUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

class BindEmailActivity : BaseVBActivity<ActivityBindEmailBinding>() {

    /**
     * Filled by loadUser from UserManager; hasEmail decides the title, the starting step and
     * bindType.
     */
    private var user: BeanUser? = null
    private var email: String? = null
    private var hasEmail = false
    private var hasMyItBo = false

    /**
     * init only picks 2 or 3, and the success callbacks then move 1 to 2 and 3 to 4.
     */
    private var step = 2 // 1安全问题验证； 2绑定邮箱； 3邮箱安全验证; 4(更)换新邮箱

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindEmailActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_email
    }

    /**
     * Also called again from the callbacks' fallback branches, so the cached email and hasEmail
     * can change while the screen is open.
     */
    override fun loadUser() {
        user = UserManager.getInstance().currentUser
        email = user?.email
        hasEmail = !email.isNullOrEmpty()
        hasMyItBo = UserManager.getInstance().isSecurityEnabled
    }

    override fun initToolbar() {
        super.initToolbar()
        initToolbarStyle()
        setToolbarLineViewVisibility(View.GONE)
        setTitleText(getString(if (hasEmail) R.string.replace_email else R.string.bind_email))
    }

    /**
     * Hides the keyboard before closing, which also covers the delayed finish from finishBind.
     */
    override fun finish() {
        InputMethodUtils.hideSoftInput(mActivity, binding.root)
        super.finish()
    }

    override fun init() {
        super.init()
        binding.miv.setBackgroundResource(R.color.transparent)
        binding.miv.setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0)
        binding.miv.icon.visibility = View.GONE
        binding.miv.tvContent.text = getString(R.string.click_choose_security_question)
        binding.miv.tvContent.setTextColor(getColor(R.color.text_333))
        binding.miv.tvContent.textSize = 14f
        binding.miv.tvContent.paint.isFakeBoldText = true

        binding.miv.tvContent.compoundDrawablePadding =
            DensityUtils.dp2px(16f)
        binding.miv.tvContent.setCompoundDrawablesWithIntrinsicBounds(
            getDrawable(R.mipmap.ic_my_it_bo_question), null, null, null
        )

        // The lambda returns Observable.empty() when no email was entered and
        // Observable.just(true) after the send request; the variable named phone holds the email
        // field's text.
        binding.btnGetCode.init(this, 60) {
            val phone = getInputText(binding.etEmail)

            // Focus goes to the code field first and moves back to the email field only when that
            // field is empty.
            binding.etCode.isFocusable = true
            binding.etCode.isFocusableInTouchMode = true
            binding.etCode.requestFocus()
            if (isInputEmpty(phone)) {
                binding.etEmail.requestFocus()
                binding.etEmail.setError(
                    getString(R.string.please_enter_your_mobile_mailbox),
                    ColorDrawable(Color.TRANSPARENT)
                )
                return@init Observable.empty()
            }

            // requestType and bindType are read at click time. With no bound email at step 2, for
            // example, this sends "2" and "11".
            AppTagUtils.sendSmsCode(
                mActivity, getInputText(binding.etEmail),
                requestType.toString(), bindType, binding.btnGetCode
            )
            Observable.just(true)
        }

        initListener()
        // Picked after the listeners are attached, so the text that updateViews sets also runs the
        // watchers.
        step = if (hasEmail) 3 else 2
        updateViews()
    }

    private fun initListener() {
        binding.btn.setOnClickListener {
            // Repeated fast taps are dropped so that one tap cannot start two requests.
            if (ViewStyler.isFastClick()) return@setOnClickListener

            // Validation errors only appear after the keyboard is hidden, and nothing is sent
            // unless validateInputs passes.
            InputMethodUtils.hideSoftInput(this, binding.root)
            when (step) {
                1 -> { // 安全问题验证
                    val viewAry = arrayOf(binding.miv, binding.etMyitbo)
                    if (validateInputs(*viewAry)) {
                        val item = binding.miv.select
                        // Step 1 sends empty email and code fields plus the selected question id
                        // and the typed answer.
                        bindWithSecurityQuestion("", "", item?.id, getInputText(binding.etMyitbo))
                    }
                }

                2 -> { // 绑定邮箱
                    val viewAry = arrayOf(binding.etEmail, binding.etCode)
                    if (validateInputs(*viewAry)) {
                        // Step 2 sends the email and code, with empty question fields.
                        bindWithSecurityQuestion(
                            getInputText(binding.etEmail),
                            getInputText(binding.etCode),
                            "",
                            ""
                        )
                    }
                }

                3 -> { // 旧邮箱安全验证
                    val viewAry = arrayOf(binding.etEmail, binding.etCode)
                    if (validateInputs(*viewAry)) {
                        // Step 3 sends an empty old email, because the field holds the bound
                        // address being verified.
                        changeEmail("", getInputText(binding.etEmail), getInputText(binding.etCode))
                    }
                }

                4 -> { // 更换新邮箱
                    val viewAry = arrayOf(binding.etEmail, binding.etCode)
                    if (validateInputs(*viewAry)) {
                        // Step 4 sends the cached bound email as the old address and the typed one
                        // as the new address.
                        changeEmail(email, getInputText(binding.etEmail), getInputText(binding.etCode))
                    }
                }
            }
        }

        binding.tvForget.setOnClickListener {
            if (!ViewStyler.isFastClick()) {
                ServiceCenterActivity.start(this)
            }
        }

        binding.etEmail.addTextChangedListener(newTextWatcher(binding.etEmail))
        binding.etCode.addTextChangedListener(newTextWatcher(binding.etCode))
        binding.etMyitbo.addTextChangedListener(newTextWatcher(binding.etMyitbo))
    }

    /**
     * Each watcher bolds its own field while it has text, then rechecks the button for the current
     * step.
     */
    private fun newTextWatcher(editText: EditText): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    editText.paint.isFakeBoldText = false
                } else if (!editText.paint.isFakeBoldText) {
                    editText.paint.isFakeBoldText = true
                }
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    private fun updateViews() {
        // In step 3 with a stored email, the field is locked to the bound address; in every other
        // case it can be edited.
        binding.etEmail.isFocusableInTouchMode = step != 3 || email.isNullOrEmpty()
        binding.etEmail.isEnabled = step != 3 || email.isNullOrEmpty()

        // Fields are cleared on each redraw so values from the previous step never carry over;
        // step 3 then puts the stored email back below.
        binding.etEmail.setText("")
        binding.etEmail.visibility = if (step == 1) View.GONE else View.VISIBLE
        binding.etCode.setText("")
        binding.llVerificationCode.visibility = if (step == 1) View.GONE else View.VISIBLE
        binding.miv.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.etMyitbo.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.tvForget.visibility = if (step == 1) View.VISIBLE else View.GONE
        when (step) {
            1 -> {  // 安全问题验证
                binding.tvTitle.text = getString(R.string.security_verification)
                binding.btn.text = getString(R.string.next_step)
                binding.etMyitbo.setText("")
            }

            2 -> { // 绑定邮箱
                binding.etEmail.requestFocus()
                InputMethodUtils.showSoftInput(this, binding.etEmail)
                binding.etEmail.hint = getString(R.string.please_enter_your_email_address)
                binding.tvTitle.text = getString(R.string.bind_email)
                binding.btn.text = getString(R.string.confirm_2)
            }

            3 -> { // 邮箱安全验证
                binding.tvTitle.text = getString(R.string.binding_mailbox_check)
                binding.etEmail.setText(email)
                binding.etEmail.hint = getString(R.string.please_enter_your_old_email_address)
                binding.btn.text = getString(R.string.next_step)
            }

            4 -> { // 更换新邮箱
                binding.etEmail.requestFocus()
                InputMethodUtils.showSoftInput(this, binding.etEmail)
                binding.tvTitle.text = getString(R.string.bind_new_mailbox)
                binding.etEmail.hint = getString(R.string.please_enter_your_new_email_address)
                binding.btn.text = getString(R.string.confirm_2)
            }
        }
        // Runs after all text has been set, so the button matches the fields the new step shows.
        updateButtonState()
    }

    private fun updateButtonState() {
        val email = getInputText(binding.etEmail)
        val code = getInputText(binding.etCode)
        val myitbo = getInputText(binding.etMyitbo)

        // Step 1 needs a chosen question with a non-empty id and an answer, and every other step
        // needs both email and code.
        binding.btn.isEnabled = if (step == 1) { // 安全问题验证
            val item = binding.miv.select
            val id: String? = item?.id
            !id.isNullOrEmpty() && myitbo.isNotEmpty()
        } else {
            email.isNotEmpty() && code.isNotEmpty()
        }
    }

    /**
     * "10" when an email is already bound (replacing it) and "11" when binding a first one.
     */
    private val bindType: String get() = if (hasEmail) "10" else "11"

    /**
     * Maps verification steps (1 and 3) to 1 and binding steps (2 and 4) to 2, so both the code
     * request and the submit call report the same phase.
     */
    private val requestType: Int
        get() = when (step) {
            1, 3 -> 1
            2, 4 -> 2
            else -> 0
        }

    /**
     * Checks the given views in order and stops at the first failure, showing a field error or,
     * for the question picker, a toast. Views that match no branch are skipped, and an empty list
     * passes.
     */
    private fun validateInputs(vararg views: View): Boolean {
        for (view in views) {
            when (view) {
                binding.etEmail -> {
                    val email = getInputText(binding.etEmail)
                    if (email.isEmpty()) {
                        binding.etEmail.error = getString(R.string.please_enter_your_mobile_mailbox)
                        return false
                    }
                }

                binding.etCode -> {
                    val code: String = getInputText(binding.etCode)
                    if (code.isEmpty()) {
                        binding.etCode.error = getString(R.string.security_code)
                        return false
                    }
                }

                binding.miv -> {
                    val item = binding.miv.select
                    val id: String? = item?.id

                    if (id.isNullOrEmpty()) {
                        ToastUtil.show(
                            mActivity,
                            getString(R.string.please_select_question)
                        )
                        return false
                    }
                }

                binding.etMyitbo -> {
                    val myitbo: String = getInputText(binding.etMyitbo)
                    if (myitbo.isEmpty()) {
                        binding.etMyitbo.error = getString(R.string.please_enter_a_my_it_bo)
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Used by steps 1 and 2; the unused pair of arguments is passed as empty strings by the
     * caller.
     */
    private fun bindWithSecurityQuestion(
        email: String,
        pwd: String,
        questionId: String?,
        myitboPwd: String?
    ) {
        ProgressDialogUtils.showWaiting(this)
        GameApi.getInstance()
            .bindEmailBasic(
                this, email, pwd, requestType,
                questionId, myitboPwd, object : ApiCallback<JBeanBase>() {
                    override fun onSuccess(bean: JBeanBase?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        // The code button is reset on every success so that the next step can
                        // request a fresh code.
                        binding.btnGetCode.reset()
                        // Branches on the step the request was sent from. Any other step reloads
                        // the user and redraws the form without moving forward.
                        when (step) {
                            1 -> { // 密码校验 成功，下一步
                                step = 2
                                updateViews()
                            }

                            2 -> { // 绑定成功
                                finishBind(email, bean?.msg)
                            }

                            else -> {
                                loadUser()
                                updateViews()
                            }
                        }
                    }

                    // On failure only the dialog is closed; step and inputs stay as they were, so
                    // the user can resubmit.
                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }
                })
    }

    private fun changeEmail(
        oldEmail: String?,
        newEmail: String,
        code: String
    ) {
        ProgressDialogUtils.showWaiting(this)
        // Used by steps 3 and 4; requestType is 1 when verifying the old address and 2 when
        // binding the new one.
        GameApi.getInstance().replaceEmail(this, newEmail,
            code, requestType, oldEmail, object :
                ApiCallback<JBeanBase>() {
                override fun onSuccess(bean: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    binding.btnGetCode.reset()
                    when (step) {
                        // Step 3 only verifies the old address; the new one is entered after the
                        // move to step 4.
                        3 -> { // 邮箱安全校验 成功
                            step = 4  // 更换张新邮箱
                            updateViews()
                        }

                        4 -> { // 绑定新邮箱成功
                            finishBind(newEmail, bean?.msg)
                        }

                        else -> {
                            loadUser()
                            updateViews()
                        }
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
            })
    }

    /**
     * Server text takes priority, and a null or empty message falls back to the bind_success
     * string.
     */
    private fun finishBind(email: String?, msg: String?) {
        val toastMsg = msg.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.bind_success)
        // Updates the cached user email locally so that other screens see the new address without
        // reloading.
        UserManager.getInstance().setEmail(email)
        ToastUtil.show(this, toastMsg)
        // Waits 500 ms so the toast appears before the screen closes.
        binding.btn.postDelayed({ finish() }, 500)
    }
}
