/*
 * Runs a sign-in screen that uses a phone number and an SMS code, offers QQ and WeChat login, and
 * can switch to password login. initData picks the starting phone number and subscribes to two
 * RxBus events. A TextPair with a non-empty tag starts a WeChat-code login. The string
 * "finish_activity" only sets a flag, and onResume acts on it. onCreate wires the get-code button,
 * the agreement checkbox with its clickable links, and the visibility of the third-party row. SMS
 * and WeChat logins both require the agreement box to be ticked, except on a CPS channel. If it is
 * not ticked, a privacy dialog opens; agreeing ticks the box and reruns whichever login asked for
 * it. On a successful login the screen stores the returned mobile number, sets RESULT_OK and
 * finishes.
 */
package com.a3733.gamebox.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.a3733.cwbgamebox.ui.login.HwLoginActivity;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core.RxBus;

import app.api.ApiEndpoints;
import app.api.GameApi;

import app.user.HomeConfig;
import app.user.AppPrefs;
import app.user.UserManager;

import app.util.AppTagUtils;
import app.util.ChannelVisibility;
import app.util.SocialLoginManager;
import app.util.ShareConfig;

import app.pair.TextPair;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

import app.core.AdjustTracker;

public class LoginVerifyCodeActivity extends BaseActivity {

    @BindView(com.a3733.gamebox.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.a3733.gamebox.R.id.etPhone)
    EditText etPhone;
    @BindView(com.a3733.gamebox.R.id.btnDeletePhone)
    ImageView btnDeletePhone;
    @BindView(com.a3733.gamebox.R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(com.a3733.gamebox.R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(com.a3733.gamebox.R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(com.a3733.gamebox.R.id.btnLogin)
    Button btnLogin;
    @BindView(com.a3733.gamebox.R.id.layoutTPLogin)
    LinearLayout layoutTPLogin;
    @BindView(com.a3733.gamebox.R.id.llCountryArea)
    LinearLayout llCountryArea;
    @BindView(com.a3733.gamebox.R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(com.a3733.gamebox.R.id.btnTPLoginQQ)
    ImageView btnTPLoginQQ;
    @BindView(com.a3733.gamebox.R.id.btnTPLoginWechat)
    ImageView btnTPLoginWechat;
    @BindView(com.a3733.gamebox.R.id.btnTPLoginSina)
    ImageView btnTPLoginSina;

    /**
     * The number a code was last requested for. The phone watcher compares the typed text against
     * it.
     */
    public String phoneNumber;
    /**
     * Starts at 86 and changes only through the country picker. It is shown as "+86" and sent as
     * the string "86" with code requests and SMS login.
     */
    public int countryCode = 86;
    /**
     * Taken from the "name" intent extra, or from the last stored login phone when that extra is
     * empty.
     */
    public String initialPhone;
    public Disposable loginEventDisposable;
    public Disposable finishEventDisposable;
    /**
     * Set by the finish event. The screen closes at its next onResume, not inside the bus
     * callback.
     */
    public boolean finishRequested;
    /** True when the privacy dialog was opened by the WeChat login button. */
    private boolean pendingWechatLogin;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return com.a3733.gamebox.R.layout.activity_user_login_verify_code;
    }

    @Override
    public void initData() {
        initialPhone = getIntent().getStringExtra("name");
        if (isTextEmpty(initialPhone)) {
            initialPhone = AppPrefs.getInstance().getLastLoginPhone();
        }

        // Kept so that onDestroy can dispose it. While this screen exists, any TextPair posted on
        // the bus with a non-empty tag starts a login.
        loginEventDisposable = RxBus.getDefault().observeEvent(TextPair.class)
                .subscribe(new Consumer<TextPair>() {
                    @Override
                    public void accept(TextPair textPair) throws Exception {
                        if (textPair != null) {
                            String jsonUserInfo = textPair.getTag();
                            if (!TextUtils.isEmpty(jsonUserInfo)) {
                                // The tag string is passed unchanged as the data for
                                // loginByWechatCode.
                                loginWithPhone(jsonUserInfo);
                            }
                        }
                    }
                });
        finishEventDisposable = RxBus.getDefault().observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        if ("finish_activity".equals(o)) {
                            finishRequested = true;
                        }
                    }
                });
    }

    public final void loginWithPhone(String data) {
        UserManager.getInstance().loginByWechatCode(mActivity, data, new UserManager.LoginListener() {
            @Override
            public void onSuccess(BeanUser info) {
                // 保存上次登录的手机号
                AppPrefs.getInstance().setLastLoginPhone(info.getMobile() == null ? "" : info.getMobile());
                // The result is set before finish so the calling screen receives the success.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String desc) {
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(mActivity, true);
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        // Pushes the toolbar below the status bar. The cast assumes the toolbar's layout params
        // are margin params.
        ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        l.topMargin = statusBarHeight;
        toolbar.setLayoutParams(l);

        tvCountryCode.setText(String.format("+%d", countryCode));
        // The watcher is attached before the prefill, so the delete button's visibility already
        // matches the prefilled number.
        etPhone.addTextChangedListener(createPhoneWatcher());
        etPhone.setText(initialPhone);
        if (isTextEmpty(initialPhone)) {
            // The keyboard opens on its own only when no number was prefilled.
            InputMethodUtils.showSoftInput(mActivity, etPhone);
        }
        // The function passed here decides whether a request goes out. Observable.empty() emits
        // nothing when the phone field is empty, and Observable.just(true) is returned after the
        // request has been issued.
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = getTextOf(etPhone);

                // Focus first moves to the code field. If the phone is empty, focus returns to the
                // phone field along with an error.
                etSecurityCode.setFocusable(true);
                etSecurityCode.setFocusableInTouchMode(true);
                etSecurityCode.requestFocus();

                if (isTextEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(com.a3733.gamebox.R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
                    return Observable.empty();
                }

                // Records the number so the watcher can tell whether the field still holds it.
                phoneNumber = phone;
                String countryCodeStr = String.valueOf(countryCode);
                AppTagUtils.requestVerifyCode(mActivity, phone, "3", countryCodeStr, btnGetCode);

                return Observable.just(true);
            }
        });

        // The agreement text is filled with the agreement and privacy URLs. Html.fromHtml turns it
        // into link spans, and URLSpanUtil colours those links and opens them in WebViewActivity.
        String handle = String.format(getString(com.a3733.gamebox.R.string.by_logging_in_you_have_agreed),
                ApiEndpoints.HelpPages.agreementUrl(),
                ApiEndpoints.HelpPages.privacyUrl());

        cbCheck.setText(Html.fromHtml(handle));
        // Starts unticked each time the screen is created, so agreement has to be given again.
        cbCheck.setChecked(false);
        ChannelVisibility.hideForChannel(mActivity, cbCheck);
        URLSpanUtil.process(cbCheck, 0xFFFE6600, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.start(mActivity, url);
            }
        });

        // The third-party row is shown only when hasHiddenPlatformsExceptWechat returns true.
        layoutTPLogin.setVisibility(ShareConfig.getInstance().hasHiddenPlatformsExceptWechat() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.a3733.gamebox.R.menu.menu_trans_form, menu);

        MenuItem item = menu.findItem(com.a3733.gamebox.R.id.action_trans_form);
        // The cast assumes the inflated menu item's action provider is a TextActionProvider.
        TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(item);
        provider.setText(getString(com.a3733.gamebox.R.string.password_login));
        provider.setTextSize(14);
        provider.setTextColor(Color.BLACK);
        provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;

                Class<?> clazz;
                // HwLoginActivity is chosen only when both HomeConfig checks pass, otherwise
                // LoginActivity.
                if (HomeConfig.getInstance().isHwLoginEnabled()
                        && HomeConfig.getInstance().isHwLoginAvailable()) {
                    clazz = HwLoginActivity.class;
                } else {
                    clazz = LoginActivity.class;
                }
                Intent intent = new Intent(mActivity, clazz);
                // Passes the typed phone as the "name" extra, the same key initData reads, so the
                // number carries over when switching screens.
                intent.putExtra("name", etPhone.getText().toString());
                LoginVerifyCodeActivity.this.startActivity(intent);
                // Closes this screen so it does not stay behind the password screen.
                finish();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public final TextWatcher createPhoneWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is hidden only while the field is empty.
                btnDeletePhone.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // Acts only after a code has been requested and isEndSend returns true. For
                // example, after a request for 12345, retyping exactly 12345 enables voice code
                // with the not-received label. Any other text turns voice code off and restores
                // the get-code label.
                if (!isTextEmpty(phoneNumber) && btnGetCode.isEndSend()) {
                    if (phoneNumber.equals(s.toString())) {
                        btnGetCode.setEnableVoiceCode(true);
                        btnGetCode.setText(com.a3733.gamebox.R.string.verification_code_not_received);
                    } else {
                        btnGetCode.setEnableVoiceCode(false);
                        btnGetCode.setText(com.a3733.gamebox.R.string.get_verification_code);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public void finish() {
        // Every finish path hides the keyboard first.
        InputMethodUtils.hideSoftInput(mActivity, etPhone);
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops the bus from calling into this destroyed activity.
        RxBus.dispose(finishEventDisposable);
        RxBus.dispose(loginEventDisposable);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A successful result for request 1002 also closes this screen.
            case 1002:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a finish event that arrived while the screen was not showing.
        if (finishRequested) {
            finish();
        }
    }

    public final void loginWithQq() {
        // On success the returned HTML opens in WebViewActivity. Failures are ignored.
        GameApi.getInstance().loginQq(mActivity, new AdjustTracker() {
            @Override
            public void onSuccess(String html) {
                WebViewActivity.startFromHtml(mActivity, html);
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    public final void loginWithWechat() {
        // The same agreement gate as SMS login. A CPS channel skips it.
        if (!cbCheck.isChecked() && ChannelVisibility.isCpsChannel(mActivity) == false) {
            // Records that WeChat asked, so agreeing in the dialog resumes WeChat login and not
            // SMS login.
            pendingWechatLogin = true;
            showPrivacyDialog();
            return;
        }
        SocialLoginManager.getInstance().loginWechat(mActivity);
    }

    @OnClick({com.a3733.gamebox.R.id.btnLogin,
            com.a3733.gamebox.R.id.btnTPLoginQQ,
            com.a3733.gamebox.R.id.btnTPLoginWechat,
            com.a3733.gamebox.R.id.btnDeletePhone,
            com.a3733.gamebox.R.id.llCountryArea})
    public void onClick(View view) {
        // Drops taps that come too quickly, before any branch runs.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case com.a3733.gamebox.R.id.llCountryArea:
                CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onCountrySelected(BeanCountry beanCountry) {
                        // Cancelling the picker or getting a null country leaves the current code
                        // as it is.
                        if (beanCountry != null) {
                            countryCode = beanCountry.getCountryCode();
                            tvCountryCode.setText(String.format("+%d", countryCode));
                        }
                    }
                });
                break;
            case com.a3733.gamebox.R.id.btnLogin:
                submitLogin();
                break;
            case com.a3733.gamebox.R.id.btnDeletePhone:
                // Clearing the text fires the watcher, which hides this button again.
                etPhone.setText("");
                break;
            case com.a3733.gamebox.R.id.btnTPLoginQQ:
                loginWithQq();
                break;
            case com.a3733.gamebox.R.id.btnTPLoginWechat:
                loginWithWechat();
                break;
        }
    }

    /**
     * Validates in order: phone, then code, then agreement. The request goes out only when all
     * three pass, and each failure stops at the first problem.
     */
    public final void submitLogin() {
        String phone = getTextOf(etPhone);
        if (isTextEmpty(phone)) {
            etPhone.requestFocus();
            etPhone.setError(getString(com.a3733.gamebox.R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
            return;
        }
        String securityCode = getTextOf(etSecurityCode);
        if (isTextEmpty(securityCode)) {
            etSecurityCode.requestFocus();
            // Unlike the phone error, this error keeps the default error icon.
            etSecurityCode.setError(getString(com.a3733.gamebox.R.string.security_code));
            return;
        }

        if (!cbCheck.isChecked() && ChannelVisibility.isCpsChannel(mActivity) == false) {
            // Records that the SMS path asked for agreement, so agreeing resubmits this method.
            pendingWechatLogin = false;
            showPrivacyDialog();
            return;
        }

        // Sends the country code as its decimal string, for example "86".
        UserManager.getInstance().loginBySms(mActivity, phone, securityCode, String.valueOf(countryCode), new UserManager.LoginListener() {
            @Override
            public void onSuccess(BeanUser info) {
                // 保存上次手机号
                AppPrefs.getInstance().setLastLoginPhone(info.getMobile() == null ? "" : info.getMobile());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String desc) {
            }
        });
    }

    public final void showPrivacyDialog() {
        // A new dialog is built on each call.
        UserPrivacyDialog dialog = new UserPrivacyDialog(mActivity);
        dialog.setOnUserChoose(new UserPrivacyDialog.OnUserChooseListener() {
            @Override
            public void onChoose(boolean isAgree) {
                if (isAgree) {
                    // Agreeing ticks the box and resubmits the login that asked for agreement, so
                    // the user does not have to press it again. If phone or code is empty, an SMS
                    // submit stops at validation.
                    if (cbCheck != null) {
                        // Ticking the box first means the rerun login passes its agreement check
                        // and does not open the dialog again.
                        cbCheck.setChecked(true);
                        // 同意隐私且勾选的回调里，自动触发一次登录流程
                        if (pendingWechatLogin) {
                            loginWithWechat();
                        } else {
                            submitLogin();
                        }
                    }
                }
            }
        });
        dialog.show();
    }
}
