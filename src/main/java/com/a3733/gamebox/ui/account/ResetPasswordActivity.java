/*
 * Lets the user reset a password with a phone number, an SMS verification code and a new password.
 * start passes an optional phone number, which getIntentData stores and onCreate puts into the
 * phone field. The code button requests a code for the typed phone. The OK click checks each field
 * before resetPassword sends the request and closes the screen on success. countryCode is shared
 * by both requests: it starts at 86 and changes only when the country picker returns a country.
 * The activity watches its own phone field so the clear button shows only while the field has
 * text.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.GetCodeButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util.AppTagUtils;

import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;
import app.util2.ProgressDialogUtils;

@Deprecated
public class ResetPasswordActivity extends BaseActivity implements TextWatcher {

    public static final String EXTRA_PHONE_NUM = "phoneNum";

    public String phoneNum;

    /**
     * Sent to both APIs as a decimal string (86 becomes "86") and shown as "+86" until the picker
     * returns another country.
     */
    public int countryCode = 86;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;

    @BindView(R.id.btnDeletePhone)
    ImageView btnDeletePhone;

    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.llCountryArea)
    LinearLayout llCountryArea;

    /**
     * The extra is put only for a non-null phone, so getIntentData then reads null and
     * etPhone.setText(null) leaves the field empty.
     */
    public static void start(Activity activity, String phoneNum) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        if (phoneNum != null)
            intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reset_password;
    }

    @Override
    public void getIntentData() {
        phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
    }

    @Override
    public void finish() {
        // Closes the soft keyboard tied to etPhone on every path that finishes the screen,
        // including the one after a successful reset.
        InputMethodUtils.hideSoftInput(mActivity, etPhone);
        super.finish();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.reset_password));
        updateToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvCountryCode.setText(String.format("+%d", countryCode));

        // The initial visibility is set here because the watcher is registered after this. The
        // watcher is registered before setText so that a prefilled phone number fires
        // onTextChanged and shows the clear button.
        btnDeletePhone.setVisibility(isEmpty(getInputText(etPhone))? View.GONE: View.VISIBLE);
        etPhone.addTextChangedListener(this);
        etPhone.setText(phoneNum);

        // For an empty phone the function shows the error and returns an empty observable, which
        // emits nothing. Otherwise it sends the code request and returns just(true), which emits
        // once. The 60 is passed to the button as is.
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = getInputText(etPhone);
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                            new ColorDrawable(0));
                    return Observable.empty();
                }
                // The current countryCode is read at click time, so a country picked after
                // onCreate is used by the next request; btnGetCode itself is also handed over.
                AppTagUtils.requestVerifyCode(mActivity, phone, "4", String.valueOf(countryCode),btnGetCode);
                return Observable.just(true);
            }
        });
    }

    /**
     * Shows a waiting dialog, then sends phone, code, countryCode and password. On success it
     * dismisses the dialog, toasts the server's message and closes. On failure it only dismisses
     * the dialog, so the screen stays open for another try.
     */
    public final void resetPassword(String phone, String code, String password) {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().resetPassword(phone, code,String.valueOf(countryCode), password, mActivity, "", "", new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(mActivity, bean.getMsg());
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.btnDeletePhone, R.id.btnOk, R.id.llCountryArea, R.id.btnGetCode})
    public void onClick(View view) {
        // Applies to all four bound views: a click that ClickGuard reports as too fast after the
        // previous one is dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            // Checks run in order: phone, code, password, then password length. The first failing
            // field gets focus and the only error, and nothing is sent.
            case R.id.btnOk: {
                String phone = getInputText(etPhone);
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                            new ColorDrawable(0));
                    return;
                }

                String code = getInputText(etSecurityCode);
                if (isEmpty(code)) {
                    etSecurityCode.requestFocus();
                    etSecurityCode.setError(getString(R.string.security_code));
                    return;
                }

                String password = getInputText(etPassword);
                if (isEmpty(password)) {
                    etPassword.requestFocus();
                    etPassword.setError(getString(R.string.please_enter_a_new_password));
                    return;
                } else if (password.length() < 6){
                    etPassword.requestFocus();
                    etPassword.setError(getString(R.string.the_new_password_cannot_be_less_than_6_digits));
                    return;
                }

                resetPassword(phone, code, password);
            }

            break;

            // Only flags an empty phone here; sending the code is left to the function given to
            // btnGetCode.init in onCreate.
            case R.id.btnGetCode:
                if (isEmpty(getInputText(etPhone))) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                            new ColorDrawable(0));
                    return;
                }
                break;
            case R.id.btnDeletePhone:
                // Emptying the field fires onTextChanged with length 0, which hides this button
                // again.
                etPhone.setText("");
                break;
            case R.id.llCountryArea:
                // A null country leaves countryCode and its label unchanged; otherwise both later
                // requests use the new code.
                CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                    @Override
                    public void onCountrySelected(BeanCountry country) {
                        if (country!=null){
                            countryCode = country.getCountryCode();
                            tvCountryCode.setText(String.format("+%d", countryCode));
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility depends only on the current length, so typing, clearing and the prefill in
        // onCreate all go through this one rule.
        btnDeletePhone.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
