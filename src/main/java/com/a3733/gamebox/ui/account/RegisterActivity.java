/*
 * Offers two registration forms on one screen, toggled by btnType: phone plus SMS code, or
 * username plus a password typed twice. The code button sends a verification request with the
 * selected country code and records lastPhone. The TextWatcher on etPhone then compares later
 * edits with lastPhone to switch the button between voice-code and normal mode once its countdown
 * has ended. btnOk picks the path from whichever layout is visible and validates fields in order.
 * It requires the agreement checkbox except on CPS channels. On success it saves a login record,
 * sets RESULT_OK and finishes, and finish always hides the soft keyboard first.
 */
package com.a3733.gamebox.ui.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import api.ApiConfig;

import app.user.LoginRecordStore;
import app.user.UserManager;

import app.util.AppTagUtils;
import app.util.ChannelVisibility;

import app.util2.InputMethodUtils;
import app.util2.ToastUtil;

public class RegisterActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.btnType)
    TextView btnType;

    @BindView(R.id.layoutPhone)
    LinearLayout layoutPhone;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;

    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;

    @BindView(R.id.layoutUsername)
    LinearLayout layoutUsername;

    @BindView(R.id.etUsername)
    EditText etUsername;

    @BindView(R.id.etPhPassword)
    EditText etPhPassword;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etRePassword)
    EditText etRePassword;

    @BindView(R.id.btnDeletePhone)
    ImageView btnDeletePhone;

    @BindView(R.id.cbCheck)
    CheckBox cbCheck;

    @BindView(R.id.btnAgreement)
    TextView btnAgreement;

    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.llCountryArea)
    LinearLayout llCountryArea;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    /**
     * Phone number for which a code was last requested; it stays null until the first request,
     * which keeps onTextChanged from touching the code button.
     */
    public String lastPhone;
    /**
     * Dialing code shown as +N and passed as a string to both the code request and phone
     * registration; it stays 86 until a country is picked.
     */
    public int countryCode = 86;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.user_registration);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvCountryCode.setText(String.format("+%d", countryCode));
        // Seeds the delete button from the current text, since the watcher only reacts to later
        // edits.
        btnDeletePhone.setVisibility(isTextEmpty(getTextOf(etPhone)) ? View.GONE : View.VISIBLE);

        // The activity is its own TextWatcher, attached only to etPhone.
        etPhone.addTextChangedListener(this);

        // A blank phone returns an empty observable and shows an error instead of emitting.
        // Otherwise the number is stored in lastPhone, the request goes out with type "2" and the
        // current country code, and true is emitted.
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = getTextOf(etPhone);
                if (isTextEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
                    return Observable.empty();
                }
                lastPhone = phone;
                AppTagUtils.requestVerifyCode(mActivity, phone, "2",
                        String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // Fills the agreement and privacy URLs into the checkbox HTML; URLSpanUtil then colours
        // the links and routes their clicks to WebViewActivity.
        String s = String.format(getString(R.string.by_logging_in_you_have_agreed2),
                 ApiConfig.ActivityUrls.getUserAgreementUrl(),  ApiConfig.ActivityUrls.getPrivacyPolicyUrl());
        cbCheck.setText(Html.fromHtml(s));
        ChannelVisibility.hideForChannel(mActivity, cbCheck);
        URLSpanUtil.process(cbCheck, 0xFF388CD3, false,
                new URLSpanUtil.UrlClickListener() {
                    @Override
                    public void onUrlClick(String url) {
                        WebViewActivity.start(mActivity, url);
                    }
                });
        bindClicks();
    }

    public final void bindClicks() {
        // throttleFirst drops further taps inside the window, 200 ms here and 1 s on the other
        // buttons, so a double tap cannot flip the form twice or submit twice.
        RxView.clicks(btnType).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Visibility of layoutPhone is the only record of the current mode; btnOk
                        // tests the same visibility, so the two must stay in step. The button text
                        // always names the other mode.
                        if (layoutPhone.getVisibility() == View.VISIBLE) {
                            layoutPhone.setVisibility(View.GONE);
                            layoutUsername.setVisibility(View.VISIBLE);
                            btnType.setText(R.string.mobile_quick_registration);
                        } else {
                            layoutPhone.setVisibility(View.VISIBLE);
                            layoutUsername.setVisibility(View.GONE);
                            btnType.setText(R.string.user_name_registration);
                        }
                    }
                });

        RxView.clicks(btnAgreement).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WebViewActivity.start(mActivity,  ApiConfig.ActivityUrls.getUserAgreementUrl());
                    }
                });

        RxView.clicks(btnOk).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (layoutPhone.getVisibility() == View.VISIBLE) {
                            registerByPhone();
                        } else {
                            registerByUsername();
                        }
                    }
                });

        RxView.clicks(btnDeletePhone).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clearing the field triggers onTextChanged, which hides this button
                        // again.
                        etPhone.setText("");
                    }
                });
        RxView.clicks(llCountryArea).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                            @Override
                            public void onCountrySelected(BeanCountry bean) {
                                // A null selection keeps the previous country code and label.
                                if (bean != null) {
                                    countryCode = bean.getCountryCode();
                                    tvCountryCode.setText("+" + countryCode);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Checks phone, then code, then the agreement, stopping at the first failure with focus and an
     * error on that field.
     */
    public final void registerByPhone() {
        final String phone = getTextOf(etPhone);
        if (isTextEmpty(phone)) {
            etPhone.requestFocus();
            etPhone.setError(getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
            return;
        }

        String securityCode = getTextOf(etSecurityCode);
        if (isTextEmpty(securityCode)) {
            etSecurityCode.requestFocus();
            etSecurityCode.setError(getString(R.string.security_code));
            return;
        }

        // The agreement checkbox is enforced everywhere except CPS channels, where the check is
        // skipped entirely.
        if (!cbCheck.isChecked() && !ChannelVisibility.isCpsChannel(mActivity)) {
            ToastUtil.show(mActivity, getString(R.string.check_user_privacy));
            return;
        }
        // On success the phone is saved without a password and SettingPasswordActivity is opened
        // before this screen finishes with RESULT_OK. The failure callback is left empty.
        UserManager.getInstance().register(mActivity, phone, securityCode,
                String.valueOf(countryCode), null, true, new UserManager.LoginListener() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BeanUser user) {
                        LoginRecordStore.getInstance().saveLogin(phone, null, null);
                        SettingPasswordActivity.start(mActivity, phone);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Rules: username and password need at least 6 characters each, and the repeat must match
     * exactly. For example, a five-character username stops at the length check before the
     * password is read.
     */
    public final void registerByUsername() {
        final String username = getTextOf(etUsername);
        if (isTextEmpty(username)) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.enter_one_user_name));
            return;
        }
        if (username.length() < 6) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.user_name_cannot_be_less_than_6_characters));
            return;
        }

        final String password = getTextOf(etPassword);
        if (isTextEmpty(password)) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.please_input_a_password));
            return;
        }

        if (password.length() < 6) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.the_password_cannot_be_less_than_6_digits));
            return;
        }

        String repassword = getTextOf(etRePassword);
        if (isTextEmpty(repassword)) {
            etRePassword.requestFocus();
            etRePassword.setError(getString(R.string.please_enter_a_duplicate_password));
            return;
        }

        if (!password.equals(repassword)) {
            etRePassword.requestFocus();
            etRePassword.setError(getString(R.string.the_two_passwords_are_inconsistent));
            return;
        }
        // Same agreement rule as phone registration; it runs only after every field has passed.
        if (!cbCheck.isChecked() && !ChannelVisibility.isCpsChannel(mActivity)) {
            ToastUtil.show(mActivity, getString(R.string.check_user_privacy));
            return;
        }

        // The credentials go through UserManager.loginByQuickToken. On success both username and
        // password are kept in the login record.
        UserManager.getInstance().loginByQuickToken(mActivity, username, password, true, new UserManager.LoginListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(BeanUser user) {
                LoginRecordStore.getInstance().saveLogin(username, password, null);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, before the early returns, so the delete button always tracks whether
        // the field is empty.
        btnDeletePhone.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (isTextEmpty(lastPhone)) return;
        // Acts only after a code has been requested and the countdown has ended, so a running
        // countdown keeps its own text.
        if (!btnGetCode.isEndSend()) return;

        // Retyping exactly lastPhone offers the voice code with the not-received text, while
        // changing even one digit resets the button to the plain get-code text.
        if (lastPhone.equals(s.toString())) {
            btnGetCode.setEnableVoiceCode(true);
            btnGetCode.setText(R.string.verification_code_not_received);
        } else {
            btnGetCode.setEnableVoiceCode(false);
            btnGetCode.setText(R.string.get_verification_code);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit, including the success callbacks that call finish.
        InputMethodUtils.hideSoftInput(mActivity, etPhone);
        super.finish();
    }
}
