/*
 * Runs a phone-number and SMS-code login. initData picks the number to prefill: the "name" extra,
 * or else the last saved login phone. onCreate sets up the country code, a watcher on the phone
 * field, the get-code button and the agreement checkbox. The get-code callback records which
 * number a code was sent to. The watcher uses that number to switch the button's label. doLogin
 * checks the inputs and calls UserManager.loginBySms; on success it saves the mobile and finishes
 * with RESULT_OK. A menu action swaps to LoginActivity and carries the typed number across.
 */
package com.a3733.gamebox.tab.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.CountryCodeActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.TextActionProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import app.api.ApiEndpoints;

import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UserManager;
import app.util.ShareConfig;

import app.util.AppTagUtils;
import app.util.ChannelVisibility;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;
import app.util2.ToastUtil;

/**
 * Verification-code login screen used in the transaction tab.
 */
public class TransactionLoginVerifyCodeActivity extends BaseActivity {

    /**
     * Agreement checkbox; doLogin refuses to proceed while it is unchecked, unless
     * ChannelVisibility.isCpsChannel is true.
     */
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;

    /**
     * Number prefilled into etPhone in onCreate; it may end up empty when neither the extra nor
     * the saved phone exists.
     */
    public String initialPhone;

    @Override
    public void initToolbar(Toolbar toolbar) {
        // Blank title so the toolbar shows no text; it is set before super applies the toolbar.
        toolbar.setTitle("");
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_user_login_verify_code;
    }

    @Override
    public void initData() {
        initialPhone = getIntent().getStringExtra("name");
        if (isEmpty(initialPhone)) {
            // Falls back to the stored phone only when the "name" extra is null or empty.
            initialPhone = AppPrefs.getInstance().getLastLoginPhone();
        }
    }

    /**
     * Checks in a fixed order: phone, then code, then agreement. The first failure focuses or
     * flags that input and returns, so no request is sent.
     */
    public final void doLogin() {
        String phone = getTextOf(etPhone);
        if (isEmpty(phone)) {
            etPhone.requestFocus();
            // The transparent drawable shows the error text with no visible icon, whereas the code
            // field below keeps the default error icon.
            etPhone.setError(getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
            return;
        }

        String securityCode = getTextOf(etSecurityCode);
        if (isEmpty(securityCode)) {
            etSecurityCode.requestFocus();
            etSecurityCode.setError(getString(R.string.security_code));
            return;
        }

        if (!cbCheck.isChecked() && !ChannelVisibility.isCpsChannel(mActivity)) {
            ToastUtil.show(mActivity, getString(R.string.check_user_privacy));
            return;
        }

        // countryCode goes out as a decimal string, for example 86 becomes "86".
        UserManager.getInstance().loginBySms(mActivity, phone, securityCode, String.valueOf(countryCode),
                new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(BeanUser user) {
                        String last = user.getMobile();
                        // A null mobile is saved as "" rather than null.
                        AppPrefs.getInstance().setLastLoginPhone(last == null ? "" : last);
                        // RESULT_OK tells the caller that the login succeeded before the screen
                        // closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @BindView(R.id.llCountryArea)           LinearLayout llCountryArea;
    @BindView(R.id.tvCountryCode)           TextView tvCountryCode;
    @BindView(R.id.btnDeletePhone)          ImageView btnDeletePhone;
    @BindView(R.id.etPhone)                 EditText etPhone;
    @BindView(R.id.etSecurityCode)          EditText etSecurityCode;
    @BindView(R.id.btnGetCode)              GetCodeButton btnGetCode;
    @BindView(R.id.btnLogin)                Button btnLogin;
    @BindView(R.id.layoutTPLogin)           LinearLayout layoutTPLogin;
    @BindView(R.id.btnTPLoginSina)          ImageView btnTPLoginSina;
    @BindView(R.id.btnTPLoginWechat)        ImageView btnTPLoginWechat;
    @BindView(R.id.btnTPLoginQQ)            ImageView btnTPLoginQQ;

    /**
     * Read in onResume; when true, the screen closes as soon as it returns to the foreground.
     */
    public boolean shouldFinish;

    /**
     * Defaults to 86 until the country picker returns a BeanCountry.
     */
    public int countryCode = 86;

    /**
     * The number the most recent code request was sent for; it stays null until the first request.
     */
    public String lastPhone;

    public final TextWatcher createPhoneWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button shows only while the field has text.
                btnDeletePhone.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);

                // The button label is left alone until a code has been requested and the button
                // reports isEndSend.
                if (isEmpty(lastPhone)) {
                    return;
                }
                if (!btnGetCode.isEndSend()) {
                    return;
                }

                // Example: a code went to "13800000000" and the button reports isEndSend. If the
                // field still reads "13800000000", the voice-code option and the not-received
                // label are offered. Any edit turns the option off and restores the normal
                // get-code label.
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
        };
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing so it does not stay up over the next screen.
        InputMethodUtils.hideSoftInput(mActivity, etPhone);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request 1002 with RESULT_OK closes this screen; other results are ignored.
        if (requestCode == 1002) {
            finish();
        }
    }

    @OnClick({R.id.btnDeletePhone, R.id.btnLogin, R.id.llCountryArea})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnDeletePhone: {
                etPhone.setText("");
                break;
            }
            case R.id.btnLogin: {
                doLogin();
                break;
            }
            case R.id.llCountryArea: {
                CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                    @Override
                    public void onCountrySelected(BeanCountry countryCode) {
                        if (countryCode != null) {
                            // The listener parameter shadows the field, so the field is qualified
                            // with the outer instance.
                            TransactionLoginVerifyCodeActivity.this.countryCode = countryCode.getCountryCode();
                            tvCountryCode.setText("+" + TransactionLoginVerifyCodeActivity.this.countryCode);
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(mActivity, true);

        // The "+86" style label must match the initial countryCode value.
        tvCountryCode.setText("+" + countryCode);
        etPhone.addTextChangedListener(createPhoneWatcher());

        // setText fires the watcher, so the delete button's visibility is right from the start.
        // lastPhone is still empty here, so the button label is untouched.
        etPhone.setText(initialPhone);
        if (isEmpty(initialPhone)) {
            InputMethodUtils.showSoftInput(mActivity, etPhone);
        }

        // Callback for the get-code button: it returns an empty Observable when the phone is
        // missing, and a single true after it issues the request.
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = getTextOf(etPhone);

                // Focus moves to the code field first and jumps back to the phone field only if
                // the number is empty.
                etSecurityCode.setFocusable(true);
                etSecurityCode.setFocusableInTouchMode(true);//设置触摸聚焦
                etSecurityCode.requestFocus();

                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
                    return Observable.empty();
                }

                // Recorded before the request so the watcher can later compare edits against this
                // number.
                lastPhone = phone;

                AppTagUtils.requestVerifyCode(mActivity, phone, "3", String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // Fills the agreement and privacy URLs into the format string, which is rendered as HTML
        // for the checkbox text.
        final String agreement = String.format(getString(R.string.by_logging_in_you_have_agreed2),
                ApiEndpoints.HelpPages.agreementUrl(),
                ApiEndpoints.HelpPages.privacyUrl());
        cbCheck.setText(Html.fromHtml(agreement));
        ChannelVisibility.hideForChannel(mActivity, cbCheck);
        // Links in the checkbox are tinted 0xff388cd3 and open in WebViewActivity through this
        // listener.
        URLSpanUtil.process(cbCheck, 0xff388cd3, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.start(mActivity, url);
            }
        });

        // The third-party login row is visible only when hasHiddenPlatformsExceptWechat returns
        // true.
        layoutTPLogin.setVisibility(ShareConfig.getInstance().hasHiddenPlatformsExceptWechat() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);

        MenuItem item = menu.findItem(R.id.action_trans_form);
        // The cast assumes the menu item's action provider is a TextActionProvider.
        TextActionProvider textAP = (TextActionProvider) MenuItemCompat.getActionProvider(item);
        textAP.setText(getString(R.string.password_login));
        textAP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(mActivity, LoginActivity.class);
                // Passes the typed number under "name", the same key initData reads. The target
                // login screen can then prefill it.
                intent.putExtra("name", etPhone.getText().toString());
                startActivity(intent);
                // Finishing here means only the new login screen stays on the back stack.
                finish();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the superclass.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen on resume once shouldFinish has been set to true.
        if (shouldFinish) {
            finish();
        }
    }

}
