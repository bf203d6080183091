/*
 * Validates the three password fields and sends the original and new password to the server, and
 * on success logs the user out and closes the screen. Clicks on the OK button go through onClick,
 * which checks the fields in a fixed order and stops at the first one that fails. Only a fully
 * valid form reaches changePassword, which shows a waiting dialog and hands the request to
 * ApiClient with a callback. That callback closes the dialog when the request fails or succeeds.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseActivity;

import app.api.ApiCallback;
import api.ApiClient;

import app.user.UserManager;

import app.util.ViewStyler;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Input for the current password. The two fields below take the new password and its repeat.
     */
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReNewPassword)
    EditText etReNewPassword;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.modify_password);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_password;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Expects both arguments to have passed the checks in onClick, which is its only caller in
     * this class.
     */
    public final void changePassword(String password, String newPassword) {
        ProgressDialogUtils.showWaiting(mActivity);
        ApiClient.getInstance().changePassword(password, newPassword, mActivity, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // Only the dialog is closed, so the typed passwords stay in place for another try.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void navigateToLogin(Activity activity) {
                // The base navigation runs first, then finish() keeps this screen from staying
                // behind the login flow.
                super.navigateToLogin(activity);
                finish();
            }

            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(mActivity, jBeanBase.getMsg());
                // finish() is called from onLogout rather than right after logout, so the screen
                // stays open until the logout reports that it is done.
                UserManager.getInstance().logout(mActivity, new UserManager.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.btnOk)
    public void onClick(View v) {
        // Skips the click whenever ViewStyler.isFastClick() returns true.
        if (ViewStyler.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btnOk: {
                String password = readText(etPassword);
                // Each failed check focuses its field, shows an inline error and returns without
                // sending a request. For example, a new password of "abc12" with a matching repeat
                // still stops at the length check.
                if (isEmptyText(password)) {
                    etPassword.requestFocus();
                    etPassword.setError(getString(R.string.please_enter_the_original_password));
                    return;
                }

                String newPassword = readText(etNewPassword);
                if (isEmptyText(newPassword)) {
                    etNewPassword.requestFocus();
                    etNewPassword.setError(getString(R.string.please_enter_a_new_password));
                    return;
                }

                // Counts characters, not only digits, so "abcdef" passes with exactly 6.
                if (newPassword.length() < 6) {
                    etNewPassword.requestFocus();
                    etNewPassword.setError(getString(R.string.the_new_password_cannot_be_less_than_6_digits));
                    return;
                }

                String reNewPassword = readText(etReNewPassword);
                if (isEmptyText(reNewPassword)) {
                    etReNewPassword.requestFocus();
                    etReNewPassword.setError(getString(R.string.please_enter_a_duplicate_password));
                    return;
                }

                // String.equals is exact and case-sensitive, so "Secret1" and "secret1" count as
                // different.
                if (!newPassword.equals(reNewPassword)) {
                    etReNewPassword.requestFocus();
                    etReNewPassword.setError(getString(R.string.the_two_passwords_are_inconsistent));
                    return;
                }

                changePassword(password, newPassword);
                break;
            }
        }
    }

}
