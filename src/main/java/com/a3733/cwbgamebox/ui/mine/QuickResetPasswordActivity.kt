/*
 * Lets a user reset their password either by phone number plus SMS code or by account name plus
 * security question and answer, with the form and the submit path both chosen from getResetMode.
 * onCreate runs initView first, which prefills fields from the launch extra and wires the country
 * picker, code button and submit button, then setupByMode, which reveals the phone or security
 * sections. On submit, the same mode switch as in setupByMode picks resetPasswordByPhone or
 * resetPasswordByAccount, so the two switches must stay in step. Both submit paths check fields in
 * order, stop at the first empty or too-short one, and close the screen only after a successful
 * server reply.
 */
package com.a3733.cwbgamebox.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanCountry
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityQuickResetPasswordBinding
import com.a3733.gamebox.ui.account.CountryCodeActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import app.api.ApiCallback
import app.api.GameApi
import app.user.UserManager
import app.util.AppTagUtils
import app.util2.ActivityUtils
import app.util2.DeviceChecker
import app.util2.InputMethodUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import display.DensityUtils
import app.api.ResponseHandler

class QuickResetPasswordActivity : BaseVBActivity<ActivityQuickResetPasswordBinding>() {

    companion object {

        /**
         * Passes account as the "content" extra, which initData reads back into account; a null
         * account is allowed and leaves the fields empty.
         */
        fun start(activity: Activity, account: String?) {
            val intent = Intent(activity, QuickResetPasswordActivity::class.java)
            intent.putExtra("content", account)
            activity.startActivity(intent)
        }

    }

    /**
     * Set only by initData from the launch extra; initView copies it into the account field, and
     * also into the phone field when it is exactly 11 digits.
     */
    var account: String? = ""
    /**
     * Dialing code sent with code and reset requests; starts at 86 and changes only through the
     * country picker callback, which also refreshes the "+code" label.
     */
    private var countryCode = 86

    override fun getLayoutId(): Int = R.layout.activity_quick_reset_password

    override fun initData() {
        val intent: Intent? = getIntent()
        // A missing "content" extra leaves account null, which initView treats as empty.
        account = intent?.getStringExtra("content")
    }

    // Selects the reset flow; this screen always uses 0 (phone verification)
    open fun getResetMode(): Int {
        return 0
    }

    /**
     * Reveals the account row; for a logged-in user the row is prefilled with the stored username.
     */
    open fun fillAccountField() {
        if (!isLoggedOut()) {
            binding.etAccount.setText(UserManager.getInstance().getUsername())
        }
        if (getResetMode() == 0) {
            binding.etPassword.hint = "请输入新密码"
        }
        binding.llAccount.visibility = View.VISIBLE
    }

    open fun isLoggedOut(): Boolean = !UserManager.getInstance().isLoggedIn()

    /**
     * Requires a logged-in user, so for a logged-out user this is always false whatever the stored
     * flag says.
     */
    open fun hasSecurityQuestion(): Boolean = UserManager.getInstance().isLoggedIn()
            && UserManager.getInstance().isSecurityEnabled()

    /**
     * Mode 1 example: a logged-out user gets only the phone section, a logged-in user with a
     * question gets the account and security sections, and a logged-in user without one gets both
     * phone and security sections. Modes 2 and 3 use only account and security; any other value
     * reveals nothing extra.
     */
    open fun setupByMode() {
        when (getResetMode()) {
            0 -> {
                showPhoneView()
            }

            1 -> {
                if (isLoggedOut()) {
                    showPhoneView()
                } else {
                    if (hasSecurityQuestion()) {
                        fillAccountField()
                        showSecurityView()
                    } else {
                        showPhoneView()
                        showSecurityView()
                    }
                }
            }

            2, 3 -> {
                fillAccountField()
                showSecurityView()
            }
        }
    }


    /**
     * Besides showing the security block, it restyles the password row with padding, a rounded
     * background and a visible label, and sets the scroll view's weight to 1. The heading text
     * differs between mode 1 without an existing question and every other case.
     */
    open fun showSecurityView() {
        binding.llSecurity.visibility = View.VISIBLE
        binding.myItBoView.tvMyItBo.text = if (!hasSecurityQuestion() && getResetMode() == 1) {
            "请设置密保问题"
        } else {
            "请选择密保问题"
        }
        binding.llPassWord.setPadding(DensityUtils.dp2px(15f), 0, DensityUtils.dp2px(15f), 0)
        binding.llPassWordContent.setPadding(
            DensityUtils.dp2px(11f), DensityUtils.dp2px(10f),
            DensityUtils.dp2px(11f), DensityUtils.dp2px(10f)
        )
        DeviceChecker.setViewPadding(
            binding.btnOk, DensityUtils.dp2px(31f),
            DensityUtils.dp2px(20f), DensityUtils.dp2px(31f), DensityUtils.dp2px(20f)
        )
        binding.llPassWordContent.setBackgroundResource(R.drawable.shape_f4f4f4_co6)
        binding.tvPassword.visibility = View.VISIBLE
        var layoutParams = binding.nsv.layoutParams
        layoutParams = layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 1f
    }

    /**
     * Prefills the stored mobile number for logged-in users and reveals the verification-code row
     * that resetPasswordByPhone reads.
     */
    open fun showPhoneView() {
        if (!isLoggedOut()) {
            binding.etPhone.setText(UserManager.getInstance().getMobile())
        }
        binding.llVerificationCode.visibility = View.VISIBLE
    }

    /**
     * Checks phone, code and password in that order and returns at the first failure, focusing
     * that field and showing an error. Mode 0 needs at least 6 characters and other modes 8, so a
     * 7-character password passes in mode 0 but is rejected in mode 1.
     */
    open fun resetPasswordByPhone() {
        val mobile = getInputText(binding.etPhone)
        if (mobile.isNullOrEmpty()) {
            binding.etPhone.requestFocus()
            binding.etPhone.setError(getString(R.string.please_enter_your_mobile_number), ColorDrawable(0))
            return
        }
        val code = getInputText(binding.etSecurityCode)
        if (code.isNullOrEmpty()) {
            binding.etSecurityCode.requestFocus()
            binding.etSecurityCode.setError(getString(R.string.security_code))
            return
        }

        val password = getInputText(binding.etPassword)
        if (password.isNullOrEmpty()) {
            binding.etPassword.requestFocus()
            binding.etPassword.setError(getString(R.string.please_enter_a_new_password))
            return
        }
        val minLength = if (getResetMode() == 0) 6 else 8
        val tooShortMessage = if (getResetMode() == 0) R.string.the_new_password_cannot_be_less_than_6_digits else R.string.the_new_password_cannot_be_less_than_8_digits
        if (password.length < minLength) {
            binding.etPassword.requestFocus()
            binding.etPassword.setError(getString(tooShortMessage))
            return
        }
        // No selected question gives a null id.
        val select = binding.myItBoView.miv.select
        val id = if (select != null) {
            select.id
        } else {
            null
        }
        val myItBo: String? = getInputText(binding.myItBoView.etMyitbo)
        // The question id and answer are required only while the security section is visible;
        // otherwise id may be null and the answer is whatever is typed.
        if (binding.llSecurity.visibility == View.VISIBLE) {
            if (id.isNullOrEmpty()) {
                ToastUtil.show(mActivity, getString(R.string.please_select_question))
                return
            }
            if (myItBo.isNullOrEmpty()) {
                binding.myItBoView.etMyitbo.requestFocus()
                binding.myItBoView.etMyitbo.setError(getString(R.string.please_enter_a_my_it_bo))
                return
            }
        }
        // The waiting dialog is dismissed in both callbacks.
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().resetPassword(
            mobile, code, countryCode.toString(), password, mActivity, id, myItBo,
            object : ApiCallback<JBeanBase>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }

                override fun onSuccess(t: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    // Marks the account as having a security question only when this request
                    // carried one.
                    if (binding.llSecurity.visibility == View.VISIBLE) {
                        UserManager.getInstance().setSecurityEnabled()
                    }
                    ToastUtil.show(mActivity, t?.msg)
                    finish()
                }

            })
    }

    /**
     * Account, question id, answer and password are all required and checked in that order; this
     * path applies no minimum password length.
     */
    open fun resetPasswordByAccount() {
        val account = getInputText(binding.etAccount)
        if (account.isNullOrEmpty()) {
            binding.etAccount.requestFocus()
            binding.etAccount.setError(getString(R.string.please_enter_a_account))
            return
        }
        val select = binding.myItBoView.miv.select
        val id = if (select != null) {
            select.id
        } else {
            null
        }
        if (id.isNullOrEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.please_select_question))
            return
        }
        val myItBo: String? = getInputText(binding.myItBoView.etMyitbo)
        if (myItBo.isNullOrEmpty()) {
            binding.myItBoView.etMyitbo.requestFocus()
            binding.myItBoView.etMyitbo.setError(getString(R.string.please_enter_a_my_it_bo))
            return
        }
        val password = getInputText(binding.etPassword)
        if (password.isNullOrEmpty()) {
            binding.etPassword.requestFocus()
            binding.etPassword.setError(getString(R.string.please_enter_a_new_password))
            return
        }
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().resetPasswordBySecurity(
            mActivity, account,
            id, myItBo, password, object : ApiCallback<JBeanBase>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }

                override fun onSuccess(t: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    // This path marks the security question as enabled on every success.
                    UserManager.getInstance().setSecurityEnabled()
                    ToastUtil.show(mActivity, t?.msg)
                    finish()
                }
            })
    }


    /**
     * Hides the keyboard tied to etPhone before the screen closes.
     */
    override fun finish() {
        InputMethodUtils.hideSoftInput(mActivity, binding.etPhone)
        super.finish()
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitleText(getString(R.string.reset_password))
        setToolbarLineViewVisibility(View.GONE)
    }

    /**
     * Fills fields from account, then wires listeners; onCreate calls it before setupByMode, so
     * the logged-in prefills done there overwrite what is set here.
     */
    fun initView() {

        ActivityUtils.setStatusBarDark(mActivity, true)
        var isEmpty = isEmptyText(account)
        if (!isEmpty) {
            // An all-digit account of exactly 11 characters is also put into the phone field; any
            // non-empty account goes into the account field.
            if (TextUtils.isDigitsOnly(account)) {
                if (account?.length == 11) {
                    binding.etPhone.setText(account)
                }
            }
            binding.etAccount.setText(account)
        }
        binding.tvCountryCode.text = "+${countryCode}"
        // The clear button starts hidden when the phone field is empty.
        binding.btnDeletePhone.visibility = if (isEmptyText(getInputText(binding.etPhone))) View.GONE else View.VISIBLE
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Runs before the edit, so s is the previous text: the button is hidden when the
                // field was empty before this change.
                binding.btnDeletePhone.visibility = if (s != null && s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // The callback returns an empty Observable when no phone is entered, and
        // Observable.just(true) after asking AppTagUtils for a code with the current country code
        // and the button itself.
        binding.btnGetCode.init(this, 60, {
            val phone = getInputText(binding.etPhone)
            if (isEmptyText(phone)) {
                binding.etPhone.requestFocus()
                binding.etPhone.setError(
                    getString(R.string.please_enter_your_mobile_number), ColorDrawable(0)
                )
                Observable.empty()
            } else {
                AppTagUtils.requestVerifyCode(
                    mActivity,
                    phone, "4", countryCode.toString(), binding.btnGetCode
                )
                Observable.just(true)
            }
        })
        // throttleFirst lets through only the first click in each second, so a quick double tap
        // opens the picker once.
        RxView.clicks(binding.llCountryArea)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                CountryCodeActivity.start(
                    mActivity
                ) { bean: BeanCountry? ->
                    if (bean != null) {
                        // A null result from the picker keeps the previous code.
                        countryCode = bean.countryCode
                        binding.tvCountryCode.text = "+${countryCode}"
                    }
                }
            }

        RxView.clicks(binding.btnDeletePhone)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { binding.etPhone.setText("") }
        // This handler only repeats the empty-phone error; the code request itself is made in the
        // init callback above.
        RxView.clicks(binding.btnGetCode)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val phone = getInputText(binding.etPhone)
                if (isEmptyText(phone)) {
                    binding.etPhone.requestFocus()
                    binding.etPhone.setError(
                        getString(R.string.please_enter_your_mobile_number), ColorDrawable(0)
                    )
                }
            }
        RxView.clicks(binding.btnOk)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Cancels pending requests tied to this screen before starting a new reset.
                ResponseHandler.cancelRequests(this)
                // Mirrors the branching in setupByMode so the submit path reads the fields that
                // are actually shown.
                when (getResetMode()) {
                    0 -> {
                        resetPasswordByPhone()
                    }

                    1 -> {
                        if (isLoggedOut()) {
                            resetPasswordByPhone()
                        } else {
                            if (hasSecurityQuestion()) {
                                resetPasswordByAccount()
                            } else {
                                resetPasswordByPhone()
                            }
                        }
                    }

                    2, 3 -> {
                        resetPasswordByAccount()
                    }
                }
            }

    }

    /**
     * initView must run before setupByMode so that the mode-specific prefills win over the launch
     * extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setupByMode()
    }

}
