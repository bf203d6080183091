/*
 * Runs one screen that switches between password login (mode 1) and email registration (mode 2).
 * init fills in the saved credentials and wires the listeners. It then switches to registration if
 * no earlier login is recorded, and asks the server for email suffixes and whether an email code
 * is required. Text watchers keep the submit button's enabled state in line with the fields, and
 * in registration mode the account watcher offers email completions in a dropdown popup.
 * Submitting validates the fields the current mode needs and calls UserManager; on success it
 * records the credentials in LoginRecordStore and finishes with RESULT_OK.
 */
package com.a3733.cwbgamebox.ui.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melsavio.libraries.util.CommonPopupWindowUtils

import com.a3733.cwbgamebox.adapter.EmailSuffixAdapter
import com.a3733.cwbgamebox.bean.BeanEmailSuffix
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityHwLoginBinding
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.ui.account.LoginVerifyCodeActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.util.URLSpanUtil
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog
import com.bayuol.qqss.R

import io.reactivex.Observable

import app.api.ApiCallback
import app.api.ApiEndpoints
import app.api.GameApi

import app.user.AppPrefs
import app.user.HomeConfig
import app.user.LoginRecordStore
import app.user.UserManager

import app.util.ActionNavigator
import app.util.AppTagUtils
import app.util.ChannelVisibility
import app.util.ViewStyler

import ui.KeyboardUtils

import app.util2.ActivityUtils
import app.util2.InputMethodUtils

/**
 * Login screen.
 * Merges login/register flows and supports switching modes in the same surface.
 * Obtains login data from UserManager and records into LoginRecordStore.
 */
class HwLoginActivity : BaseVBActivity<ActivityHwLoginBinding>() {
    // State
    private var mode = 1 // 1=login, 2=register
    /**
     * Set only from the server response in loadEmailSuffixes. Until that arrives it stays false,
     * so validation, the button state and the code row all treat the code as optional.
     */
    private var emailCodeRequired = false
    /**
     * Set in the get-code callback and written back into the account field when toggleLoginMode
     * enters registration, so the address a code went to is not lost by switching modes.
     */
    private var registeredAccount: String? = null // account a code was last requested for
    /**
     * Read from AppPrefs in init. It is restored when returning to login mode, and entering
     * registration clears the account field if it still holds this value.
     */
    private var savedAccount: String? = null
    /**
     * Filled only when the save-password preference is on; otherwise it stays null.
     */
    private var savedPassword: String? = null
    /**
     * Stays empty until loadEmailSuffixes succeeds, and showEmailSuggestions returns at once while
     * it is empty.
     */
    private var emailSuffixes: MutableList<String> = mutableListOf()

    // Email suffix popup
    private var emailSuffixAdapter: EmailSuffixAdapter? = null
    /**
     * Built lazily by the first showEmailPopup call. It is dismissed on mode switch, focus loss,
     * empty input, picking a suggestion and finish.
     */
    private var emailSuffixPopup: CommonPopupWindowUtils? = null

    // Layout
    override fun getLayoutId(): Int = R.layout.activity_hw_login

    // Data
    override fun initData() {
        // No initial data
    }

    /** Validates inputs for given views. Returns false on first invalid field (with UI feedback). */
    fun validateInputs(vararg views: View): Boolean {


        // Validate only requested fields and show appropriate UI feedback
        views.forEach { view ->
            when (view) {
                // The when-branches run in the order the caller passes the views and return at the
                // first failure, so only one error is shown per attempt.
                binding.etAccount -> {
                    if (getString(binding.etAccount).isEmpty()) {
                        binding.etAccount.error = getString(R.string.enter_one_user_name)
                        return false
                    }
                }

                binding.etCode -> {
                    // An empty code passes while emailCodeRequired is false, so registration
                    // without a required code never stops here.
                    if (getString(binding.etCode).isEmpty() && emailCodeRequired) {
                        binding.etCode.error = getString(R.string.security_code)
                        return false
                    }
                }

                binding.etPassword -> {
                    if (getString(binding.etPassword).isEmpty()) {
                        binding.etPassword.error =
                            getString(R.string.please_input_a_password)
                        return false
                    }
                    // Counts characters: "abc12" (5) fails here, while "abc123" (6) passes.
                    if (getString(binding.etPassword).length < 6) {
                        binding.etPassword.requestFocus()
                        binding.etPassword.error = getString(R.string.the_password_cannot_be_less_than_6_digits)
                        return false
                    }
                }



                binding.etPasswordAgain -> {
                    val second = getString(binding.etPasswordAgain)
                    val first = binding.etPassword.text.toString()
                    if (second.isEmpty()) {
                        binding.etPasswordAgain.error =
                            getString(R.string.please_input_a_password)
                        return false
                    }
                    // The confirmation is compared with the raw password text. Both must be
                    // non-empty, and the password branch has already run when the caller lists
                    // etPassword first.
                    if (second != first) {
                        binding.etPasswordAgain.requestFocus()
                        binding.etPasswordAgain.error = getString(R.string.the_two_passwords_are_inconsistent)
                        return false
                    }
                }

                binding.cbCheck -> {
                    if (!binding.cbCheck.isChecked) {
                        // On a CPS channel an unchecked box passes; everywhere else the privacy
                        // dialog opens and the attempt stops.
                        if (!ChannelVisibility.isCpsChannel(mActivity)) {
                            showPrivacyDialog()
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /** Attempts password login using current inputs. */
    fun attemptLogin() {
        // Account comes first and consent last, so field errors are shown before the privacy
        // dialog.
        val viewToCheck = arrayOf<View>(
            binding.etAccount,
            binding.etPassword,
            binding.cbCheck
        )
        if (validateInputs(*viewToCheck)) {
            val account = getString(binding.etAccount)
            val password = getString(binding.etPassword)
            // The fourth argument passes the save-password checkbox state through to UserManager.
            UserManager.getInstance().loginByPassword(
                mActivity,
                account,
                password,
                binding.cbSavePassword.isChecked,
                object : UserManager.LoginListener {
                    override fun onSuccess(user: BeanUser) {
                        LoginRecordStore.getInstance().saveLogin(account, password, user.avatar)
                        // A null mobile is stored as an empty string, so lastLoginPhone is never
                        // set to null here.
                        AppPrefs.getInstance().lastLoginPhone = if (user.mobile == null) "" else user.mobile
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onFailure(msg: String) {
                    }
                }
            )
        }
    }

    /** Attempts email-code registration using current inputs. */
    fun attemptRegister() {
        // Lists every registration field, and etPassword comes before etPasswordAgain so the
        // length rule is checked before the match.
        val viewToCheck = arrayOf<View>(
            binding.etAccount,
            binding.etCode,
            binding.etPassword,
            binding.etPasswordAgain,
            binding.cbCheck
        )
        if (validateInputs(*viewToCheck)) {
            val account = getString(binding.etAccount)
            val password = getString(binding.etPassword)
            UserManager.getInstance().loginByEmailCode(
                this,
                getString(binding.etAccount),
                getString(binding.etCode),
                getString(binding.etPassword),
                true,
                object : UserManager.LoginListener {
                    override fun onSuccess(user: BeanUser) {
                        // Registration has no avatar yet, so null is recorded alongside the
                        // credentials.
                        LoginRecordStore.getInstance().saveLogin(account, password, null)
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onFailure(msg: String) {
                    }
                }
            )
        }
    }

    /**
     * Each call returns a new watcher; initListener gives one to each of the four inputs, so any
     * edit recomputes the button state.
     */
    fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    fun showEmailSuggestions(emailInput: String) {
        if (emailSuffixes.isEmpty()) {
            return
        }
        if (emailInput.isEmpty()) return

        // Without "@", every suffix is appended: input "abc" with suffixes [s1, s2] gives
        // ["abc@s1", "abc@s2"]. With "@", the text after the first "@" must equal a suffix
        // ignoring case: "abc@S1" gives ["abc@s1"]. An empty prefix, as in "@s1", gives no items.
        val targetList: List<String> = if (emailInput.contains("@")) {
            val atIndex = emailInput.indexOf("@")
            val (prefix, filterSuffix) = Pair(emailInput.substring(0, atIndex), emailInput.substring(atIndex + 1))
            if (prefix.isNotEmpty()) {
                val emailList = emailSuffixes.filter {
                    it.equals(filterSuffix, ignoreCase = true)
                }
                emailList.map { "$prefix@$it" }
            } else mutableListOf()
        } else {
            emailSuffixes.map { "$emailInput@$it" }
        }

        // An empty list closes any open popup instead of showing an empty dropdown.
        if (targetList.isNotEmpty()) {
            showEmailPopup(targetList)
        } else {
            emailSuffixPopup?.dismiss()
        }
    }

    fun loadEmailSuffixes() {
        GameApi.getInstance().getEmailSuffixes(this, object : ApiCallback<BeanEmailSuffix?>() {
            override fun onSuccess(data: BeanEmailSuffix?) {
                data?.data?.let {
                    it.email_suffix?.let { suffixes -> emailSuffixes = suffixes.toMutableList() }
                    // Only the value 1 makes the code required; any other value or a missing field
                    // leaves it optional.
                    emailCodeRequired = it.user_email_code == 1
                    // The code row is shown only in mode 2, so a response that arrives during
                    // login mode does not reveal it; toggleLoginMode reapplies the flag later.
                    binding.llVerificationCode.visibility = if (emailCodeRequired && mode == 2) View.VISIBLE else View.GONE
                }
            }

            // On failure the suffix list stays empty and emailCodeRequired keeps its current
            // value.
            override fun onFail(code: Int, msg: String?) {}
        })
    }

    fun focusFirstEmptyField() {
        // Does nothing in login mode; it only serves the registration form after a suggestion is
        // picked.
        if (mode != 2) return

        // The fill order is code (only while its row is visible), then password, then
        // confirmation. When all are filled, the keyboard is hidden and focus goes to llContent.
        if (binding.llVerificationCode.visibility == View.VISIBLE) {
            val code = getString(binding.etCode)
            if (code.isEmpty()) {
                binding.etCode.requestFocus()
                KeyboardUtils.showSoftInput(binding.etCode)
                return
            }
        }
        val password = getString(binding.etPassword)
        if (password.isEmpty()) {
            binding.etPassword.requestFocus()
            KeyboardUtils.showSoftInput(binding.etPassword)
            return
        }
        val passwordConfirm = getString(binding.etPasswordAgain)
        if (passwordConfirm.isEmpty()) {
            binding.etPasswordAgain.requestFocus()
            KeyboardUtils.showSoftInput(binding.etPasswordAgain)
            return
        }
        KeyboardUtils.hideSoftInput(window)
        binding.llContent.requestFocus()
    }

    fun showEmailPopup(emailChoiceList: List<String>) {
        if (emailSuffixPopup == null) {
            // Picking an address writes it into etAccount, which fires the account watcher and can
            // refresh the popup. The dismiss runs last, so the popup still closes after focus
            // moves on.
            emailSuffixAdapter = EmailSuffixAdapter(mActivity) { email: String ->
                binding.etAccount.setText(email)
                focusFirstEmptyField()
                emailSuffixPopup?.dismiss()
            }
            emailSuffixAdapter?.setEnableFooter(false)
            emailSuffixPopup = CommonPopupWindowUtils.Builder(mActivity)
                .setAnimationStyle(0)
                .setLayoutId(R.layout.layout_email_popup_recycleview)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(1f)
                .setOnViewBindListener { view, _ ->
                    val rvEmailFilter = view.findViewById<RecyclerView>(R.id.mRecyclerView)
                    rvEmailFilter.layoutManager = LinearLayoutManager(mActivity)
                    rvEmailFilter.adapter = emailSuffixAdapter
                }
                .build()
            // The popup does not take focus, so etAccount keeps it and typing continues.
            // INPUT_METHOD_NEEDED keeps the keyboard usable while the dropdown is open.
            emailSuffixPopup?.setFocusable(false)
            emailSuffixPopup?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }

        // Pass the current input to the adapter, then refresh the suggestions.
        emailSuffixAdapter?.currentInput = getString(binding.etAccount)
        // The adapter gets the current input before the items, so both describe the same
        // keystroke.
        emailSuffixAdapter?.addItems(emailChoiceList, true)

        // The popup is anchored under llAccount only when it is not already showing, so later
        // keystrokes just refresh its items.
        if (emailSuffixPopup == null || !emailSuffixPopup!!.isShowing) {
            this.emailSuffixPopup?.showAsDropDown(binding.llAccount)
        }
    }

    fun bindAccountWatcher() {
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Suggestions appear only in registration mode; clearing the field there closes
                // the popup.
                if (mode == 2) {
                    if (s.toString().isNotEmpty()) {
                        showEmailSuggestions(s.toString())
                    } else {
                        emailSuffixPopup?.dismiss()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Gaining focus in mode 2 shows suggestions for the current text. Any other change,
        // including focus gained in login mode, closes the popup.
        binding.etAccount.setOnLocalFocusChangeListener { _, hasFocus ->
            if (hasFocus && mode == 2) {
                val input = getString(binding.etAccount)
                showEmailSuggestions(input)
            } else {
                emailSuffixPopup?.dismiss()
            }
        }
    }

    fun updateLoginButtonState() {
        val account = getString(binding.etAccount)
        val code = getString(binding.etCode)
        val password = getString(binding.etPassword)
        val passwordConfirm = getString(binding.etPasswordAgain)

        // Example: in mode 2 with emailCodeRequired true, an empty code keeps the button disabled
        // even when the other three fields are filled.
        binding.btnLogin.isEnabled = if (mode == 1) {
            // Password login - only account and password required
            account.isNotEmpty() && password.isNotEmpty()
        } else {
            // Registration - include code requirement if needed
            account.isNotEmpty() && (!emailCodeRequired || code.isNotEmpty()) && password.isNotEmpty() && passwordConfirm.isNotEmpty()
        }
    }

    fun toggleLoginMode() {
        // Only values 1 and 2 are produced, so exactly one of the branches below runs.
        mode = if (mode == 1) 2 else 1

        if (mode == 1) {
            // Login mode restores the saved credentials and drops whatever was typed while
            // registering.
            binding.etAccount.setText(savedAccount)
            binding.etPassword.setText(savedPassword)
            // Switch to login mode
            binding.tvChangeMode.setText(getString(R.string.account_registration))
            binding.tvTitle.setText(getString(R.string.user_login))
            binding.ivAccount.setImageResource(R.mipmap.ic_login_user)
            binding.etAccount.setHint(getString(R.string.please_input_user_account))
            binding.llVerificationCode.visibility = View.GONE
            binding.llLoginAbout.visibility = View.VISIBLE
            binding.llPassWordAgain.visibility = View.GONE
            binding.btnLogin.setText(getString(R.string.login))
            binding.tvSmsLogin.visibility = if (HomeConfig.getInstance().isSmsLogin()) View.VISIBLE else View.GONE
            emailSuffixPopup?.dismiss()
        } else if (mode == 2) {

            // If the account field still shows the saved login account, it is cleared so that
            // account is not offered as the registration email.
            if (savedAccount == getString(binding.etAccount)) {
                binding.etAccount.setText("")
            }
            // This runs after the clear above, so it can replace the field with registeredAccount
            // depending on btnGetCode's isEndSend.
            if (!binding.btnGetCode.isEndSend) {
                binding.etAccount.setText(registeredAccount)
            }
            // Code and both password fields always start empty in registration.
            binding.etCode.setText("")
            binding.etPassword.setText("")
            binding.etPasswordAgain.setText("")
            // Switch to register mode
            binding.tvChangeMode.setText(getString(R.string.user_login))
            binding.tvTitle.setText(getString(R.string.account_registration))
            binding.ivAccount.setImageResource(R.mipmap.ic_login_mailbox)
            binding.etAccount.setHint(getString(R.string.please_enter_your_mobile_mailbox))
            // Whether the code row shows depends on the server flag as known at the moment of
            // switching.
            binding.llVerificationCode.visibility =
                if (emailCodeRequired) View.VISIBLE else View.GONE
            binding.llLoginAbout.visibility = View.GONE
            binding.llPassWordAgain.visibility = View.VISIBLE
            binding.btnLogin.setText(getString(R.string.register))
            binding.tvSmsLogin.visibility = View.GONE

        }

        // Recomputed because both the mode and the field contents have just changed.
        updateLoginButtonState()
        binding.llContent.requestFocus()
        InputMethodUtils.showSoftInput(mActivity, binding.etAccount)
    }

    override fun finish() {
        // The keyboard is hidden and the popup dismissed before the activity closes, so neither
        // stays up over a closing window.
        KeyboardUtils.hideSoftInput(mActivity)
        emailSuffixPopup?.dismiss()
        super.finish()
    }

    override fun init() {
        // Agreement text
        val rawString = getString(R.string.by_logging_in_you_have_agreed)
        // The agreement string's format placeholders receive the agreement URL and the privacy URL
        // in that order; the result is parsed as HTML so both become links.
        val htmlFormat = String.format(
            rawString,
            ApiEndpoints.HelpPages.agreementUrl(),
            ApiEndpoints.HelpPages.privacyUrl()
        )
        binding.cbCheck.setText(Html.fromHtml(htmlFormat))
        // Starts unchecked, so the first submit needs consent unless the channel is a CPS channel.
        binding.cbCheck.setChecked(false)
        URLSpanUtil.process(
            binding.cbCheck,
            Color.parseColor("#165DFF"),
            false) { url: String? ->
            WebViewActivity.start(
                mActivity,
                url
            )
        }
        ChannelVisibility.hideForChannel(
            mActivity,
            binding.cbCheck
        )

        // Listeners are bound before the saved text is set, so the setText calls below already run
        // through the watchers and update the button. The account watcher does nothing here
        // because mode is still 1.
        this.initListener()

        // Populate saved login data
        val savePassword = AppPrefs.getInstance().isSavePassword
        binding.cbSavePassword.setChecked(savePassword)
        savedAccount = AppPrefs.getInstance().lastLoginAccount
        binding.etAccount.setText(savedAccount)

        // Only populate password if explicitly saved
        if (savePassword) {
            savedPassword = AppPrefs.getInstance().lastLoginPassword
            binding.etPassword.setText(savedPassword)
        }
        binding.tvSmsLogin.setVisibility(if (mode == 1 && HomeConfig.getInstance().isSmsLogin()) View.VISIBLE else View.GONE)

        updateLoginButtonState()
        // When no earlier login is recorded, the screen opens in registration mode.
        if (!AppPrefs.getInstance().isHwHaveLoggedIn && mode == 1) {
            toggleLoginMode()
        }
        // Called last; its response arrives later and may then show the code row if registration
        // is active.
        loadEmailSuffixes()
    }

    fun initListener() {

        // isFastClick drops repeated taps, here and in the other click handlers.
        binding.ivBack.setOnClickListener { view: View? ->
            if (!ViewStyler.isFastClick()) {
                onBackPressed()

            }
        }

        binding.tvChangeMode.setOnClickListener { view: View? ->
            if (!ViewStyler.isFastClick()) {
                toggleLoginMode()

            }
        }

        binding.btnLogin.setOnClickListener { view: View? ->
            if (!ViewStyler.isFastClick()) {
                // The current mode picks the submit action; any other value does nothing.
                when (mode) {
                    1 -> {
                        attemptLogin()
                    }

                    2 -> {
                        attemptRegister()
                    }

                    else -> {}
                }
            }
        }

        binding.tvSmsLogin.setOnClickListener { view: View? ->
            if (!ViewStyler.isFastClick()) {
                // Opens the SMS-code login with request code 1001, then closes this screen.
                ActivityUtils.startActivityForResult(
                    this@HwLoginActivity,
                    LoginVerifyCodeActivity::class.java,
                    1001
                )
                finish()
            }
        }

        binding.btnForgotPassword.setOnClickListener { view: View? ->
            if (!ViewStyler.isFastClick()) {
                ActionNavigator.openResetPassword(mActivity, "")
            }
        }

        binding.btnGetCode.init(
            this,
            60
        ) {
            // An account is required before a code can be sent
            val email = getString(binding.etAccount)
            // The code field is made focusable and focused first; if the account is empty, focus
            // moves back to etAccount.
            binding.etCode.setFocusable(true)
            binding.etCode.setFocusableInTouchMode(true)
            binding.etCode.requestFocus()
            if (isEmpty(email)) {
                binding.etAccount.requestFocus()
                binding.etAccount.setError(
                    getString(R.string.please_enter_your_mobile_mailbox),
                    ColorDrawable(0)
                )
                // The empty Observable emits no value, unlike the just(true) returned after a
                // request is sent.
                return@init Observable.empty()
            }

            // Remembered so that switching to login and back restores this address.
            registeredAccount = email

            AppTagUtils.sendSmsCode(
                mActivity,
                getString(binding.etAccount), "", "2", binding.btnGetCode
            )
            Observable.just(true)
        }


        // The suggestion watcher is attached before the button-state watchers below.
        bindAccountWatcher()


        // Text input watchers
        binding.etAccount.addTextChangedListener(createTextWatcher())
        binding.etCode.addTextChangedListener(createTextWatcher())
        binding.etPassword.addTextChangedListener(createTextWatcher())
        binding.etPasswordAgain.addTextChangedListener(createTextWatcher())
    }

    override fun initToolbar() {
        super.initToolbar()
        reportPageShown()
    }

    fun showPrivacyDialog() {
        val hwUserPrivacyDialog = UserPrivacyDialog(mActivity)
        // Accepting checks the box and clicks the login button again, re-running the current
        // mode's submit with consent given; declining leaves the box unchecked.
        hwUserPrivacyDialog.setOnUserChoose { it: Boolean ->
            if (it) {
                binding.cbCheck.setChecked(true)
                binding.btnLogin.performClick()
            }
        }
        hwUserPrivacyDialog.show()
    }

}
