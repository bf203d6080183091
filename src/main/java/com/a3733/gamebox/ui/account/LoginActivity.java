/*
 * Password login screen, plus static entry points that choose among login screens. start,
 * startForResult and oneKeyLogin all open the class picked by loginClass; startForResult and the
 * one-tap fallback use REQUEST_LOGIN, so the caller learns of success through RESULT_OK. onCreate
 * fills the name and saved password from AppPrefs and sets up the agreement box. onClick routes
 * the screen's buttons, and submitLogin checks the fields and the agreement before
 * UserManager.loginByPassword. A successful login here, or a successful register started from
 * here, sets RESULT_OK and finishes.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.cwbgamebox.ui.login.HwLoginActivity;
import com.a3733.cwbgamebox.ui.mine.QuickRegisterActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserLoginHistroyRecordAdapter;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog;

import java.util.List;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.core.AdjustTracker;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.LoginRecordStore;
import app.user.UserManager;
import app.util.ChannelVisibility;
import app.util.SocialLoginManager;
import app.util.OneKeyLoginManager;
import app.util.ShareConfig;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

/**
 * Password login. Views are bound by LoginActivity_ViewBinding (found by ButterKnife.bind in the base). It finishes with RESULT_OK after a
 * successful login; callers that need the result start it with startForResult (request 1001).
 */
public class LoginActivity extends BaseActivity {

    /** Request code of startForResult; screens refresh on 1001 + RESULT_OK once the user is logged in. */
    public static final int REQUEST_LOGIN = 1001;
    /** Request code for the register screen; a successful register also ends this screen. */
    public static final int REQUEST_REGISTER = 1002;

    public Toolbar toolbar;
    public View itemRight;
    public View btnUserDelete;
    public View btnUserSelector;
    public EditText etUsername;
    public EditText etPassword;
    public View layoutTPLogin;
    public AppCompatCheckBox cbSavePassword;
    public CheckBox cbCheck;
    public TextView tvQuickRegister;

    public PopupWindow historyPopup;

    /**
     * The password screen, or the account/email login when that one is enabled and available, as
     * LoginVerifyCodeActivity chooses.
     */
    public static Class<?> loginClass() {
        // Checked in order: HwLoginActivity when enabled and available, else
        // LoginVerifyCodeActivity when HomeConfig asks for SMS login, else this screen.
        if (HomeConfig.getInstance().isHwLoginEnabled() && HomeConfig.getInstance().isHwLoginAvailable()) {
            return HwLoginActivity.class;
        }
        if (HomeConfig.getInstance().isSmsLogin()) {
            return LoginVerifyCodeActivity.class;
        }
        return LoginActivity.class;
    }

    public static void start(Context context) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, loginClass());
        // A context that is not an activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, loginClass()), REQUEST_LOGIN);
    }

    /**
     * Carrier one-tap login first. When the SDK is not there or asks for a fallback, the ordinary
     * login screen opens instead (on top of a cleared stack when clearTop is set).
     */
    public static void oneKeyLogin(final Activity activity, final boolean clearTop) {
        OneKeyLoginManager.getInstance().login(activity, new OneKeyLoginManager.LoginCallback() {
            @Override
            public void onLoginFinished(boolean fallback) {
                // Only a fallback on a live activity opens a login screen; otherwise the callback
                // returns without opening anything.
                if (!fallback || activity == null || activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(activity, loginClass());
                if (clearTop) {
                    // With clearTop, activities above an existing login screen are removed instead
                    // of another being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                activity.startActivityForResult(intent, REQUEST_LOGIN);
            }

            @Override
            public void onTokenReceived(String token) {
                UserManager.getInstance().loginByQuickToken(activity, token, "", false, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(BeanUser beanUser) {
                        // The pending login callback runs once and is then cleared, so a later
                        // login does not call it again.
                        if (UserManager.getInstance().getLoginCallback() != null) {
                            UserManager.getInstance().getLoginCallback().onLogin(beanUser);
                            UserManager.setLoginCallback(UserManager.getInstance(), null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A name passed by the caller wins over the last saved one.
        String name = getIntent().getStringExtra("name");
        if (isTextEmpty(name)) {
            name = AppPrefs.getInstance().getLastLoginName();
        }
        etUsername.setText(name);
        cbSavePassword.setChecked(AppPrefs.getInstance().isSavePassword());
        // The saved password is filled in only for the saved name and only while saving is on.
        if (AppPrefs.getInstance().isSavePassword() && name != null && name.equals(AppPrefs.getInstance().getLastLoginName())) {
            etPassword.setText(AppPrefs.getInstance().getLastLoginPassword());
        }
        // The clear button shows only when there is a name to clear.
        btnUserDelete.setVisibility(isTextEmpty(name) ? View.GONE : View.VISIBLE);
        // The history selector shows only when LoginRecordStore holds earlier logins.
        btnUserSelector.setVisibility(LoginRecordStore.getInstance().hasLogins() ? View.VISIBLE : View.GONE);

        // The string takes the agreement and privacy URLs as its two arguments and is parsed as
        // HTML, so both become links.
        String handle = String.format(getString(R.string.by_logging_in_you_have_agreed),
                ApiEndpoints.HelpPages.agreementUrl(),
                ApiEndpoints.HelpPages.privacyUrl());
        cbCheck.setText(Html.fromHtml(handle));
        // The agreement starts unchecked on every visit.
        cbCheck.setChecked(false);
        ChannelVisibility.hideForChannel(mActivity, cbCheck);
        // Links in the agreement text open in WebViewActivity.
        URLSpanUtil.process(cbCheck, 0xFFFE6600, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.start(mActivity, url);
            }
        });
        // The third-party row shows only when ShareConfig reports hidden platforms other than
        // WeChat.
        layoutTPLogin.setVisibility(ShareConfig.getInstance().hasHiddenPlatformsExceptWechat() ? View.VISIBLE : View.GONE);
        // The toolbar's register entry opens the registration screen, which ends this one too.
        itemRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops a second tap that arrives too soon after the first.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                startActivityForResult(new Intent(mActivity, RegisterActivity.class), REQUEST_REGISTER);
            }
        });
    }

    public void onClick(View view) {
        // One guard covers every button routed through this method.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnUserDelete:
                etUsername.setText("");
                etPassword.setText("");
                // Clearing the name clears the password too, so no password stays next to another
                // name.
                btnUserDelete.setVisibility(View.GONE);
                break;
            case R.id.btnUserSelector:
                showLoginHistory();
                break;
            case R.id.tvQuickRegister:
                // Started with REQUEST_REGISTER, so a successful quick register also ends this
                // screen with RESULT_OK.
                startActivityForResult(new Intent(mActivity, QuickRegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.btnLogin:
                submitLogin();
                break;
            case R.id.btnForgotPassword:
                ResetPasswordActivity.start(mActivity, getInputText(etUsername));
                break;
            case R.id.btnTPLoginQQ:
                loginWithQq();
                break;
            case R.id.btnTPLoginWechat:
                // The same agreement rule as password login applies; once the user agrees, the
                // dialog goes on to the WeChat login.
                if (!cbCheck.isChecked() && !ChannelVisibility.isCpsChannel(mActivity)) {
                    showPrivacyDialog(true);
                    return;
                }
                SocialLoginManager.getInstance().loginWechat(mActivity);
                break;
            case R.id.btnTPLoginSina:
                // Weibo sign-in goes through the same SMS login screen the toolbar offers.
                startActivity(new Intent(mActivity, LoginVerifyCodeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Name, then password, then the agreement (not for CPS channels); the first failure stops.
     */
    public final void submitLogin() {
        final String username = getInputText(etUsername);
        if (isTextEmpty(username)) {
            etUsername.requestFocus();
            // The transparent drawable keeps the error text without its icon.
            etUsername.setError(getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
            return;
        }
        final String password = getInputText(etPassword);
        if (isTextEmpty(password)) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.please_enter_password));
            return;
        }
        if (!cbCheck.isChecked() && !ChannelVisibility.isCpsChannel(mActivity)) {
            showPrivacyDialog();
            return;
        }
        final boolean rememberPwd = cbSavePassword.isChecked();
        // Stored before the request, so the choice is kept even if the login fails.
        AppPrefs.getInstance().setSavePassword(rememberPwd);
        UserManager.getInstance().loginByPassword(mActivity, username, password, rememberPwd, new UserManager.LoginListener() {
            @Override
            public void onSuccess(BeanUser beanUser) {
                // The history keeps the password only when saving is on, and a null user stores no
                // avatar.
                LoginRecordStore.getInstance().saveLogin(username, rememberPwd ? password : null,
                        beanUser == null ? null : beanUser.getAvatar());
                // RESULT_OK tells a caller that used REQUEST_LOGIN that a user is now logged in.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public final void loginWithQq() {
        GameApi.getInstance().loginQq(mActivity, new AdjustTracker() {
            @Override
            public void onSuccess(String html) {
                // The server answers with an HTML page, which WebViewActivity shows.
                WebViewActivity.startFromHtml(mActivity, html);
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    public final void showLoginHistory() {
        List<BeanUserLogin> logins = LoginRecordStore.getInstance().getRecentLogins();
        // No stored logins means no popup.
        if (logins == null || logins.isEmpty()) {
            return;
        }
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        UserLoginHistroyRecordAdapter adapter = new UserLoginHistroyRecordAdapter(mActivity);
        adapter.addItems(logins, true);
        adapter.setGetUserClickLogin(new UserLoginHistroyRecordAdapter.OnLoginClickListener() {
            @Override
            public void onLoginClick(BeanUserLogin item, int mode, int position) {
                if (item != null) {
                    etUsername.setText(item.getUsername());
                    // Stored passwords are passed through AppPrefs.decrypt before filling the
                    // field.
                    etPassword.setText(AppPrefs.getInstance().decrypt(item.getPassword()));
                    etUsername.setSelection(etUsername.length());
                }
                // historyPopup is assigned below before the popup is shown, so it is set whenever
                // an entry can be tapped.
                historyPopup.dismiss();
            }
        });
        list.setAdapter(adapter);
        // As wide as the name field and focusable, so it takes touches and the back key until
        // dismissed; with a background set, touches outside close it.
        historyPopup = new PopupWindow(list, etUsername.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        historyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        historyPopup.setOutsideTouchable(true);
        historyPopup.showAsDropDown(etUsername);
    }

    public final void showPrivacyDialog() {
        showPrivacyDialog(false);
    }

    private void showPrivacyDialog(final boolean wechat) {
        UserPrivacyDialog dialog = new UserPrivacyDialog(mActivity);
        dialog.setOnUserChoose(new UserPrivacyDialog.OnUserChooseListener() {
            @Override
            public void onChoose(boolean isAgree) {
                // Agreeing ticks the box and repeats the stopped action, which now passes the
                // agreement check; declining does nothing.
                if (isAgree && cbCheck != null) {
                    cbCheck.setChecked(true);
                    if (wechat) {
                        SocialLoginManager.getInstance().loginWechat(mActivity);
                    } else {
                        submitLogin();
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful register from either register screen counts as a login for the caller.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit; the null check covers a finish before the views are
        // bound.
        if (etUsername != null) {
            InputMethodUtils.hideSoftInput(mActivity, etUsername);
        }
        super.finish();
    }
}
