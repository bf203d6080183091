/*
 * Shows the account-cancellation screen: on create it fetches the cancellation tips from the
 * server behind a waiting dialog and puts the text on screen. Tapping confirm first requires a
 * bound mobile number, then opens CloseAccountDialog to collect a password. A submitted password
 * goes to cancelUser, and a response with code 1 opens CloseAccountSuccessActivity.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUserCancelTips;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.dialog.CloseAccountDialog;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * 注销账户
 */
public class CloseAccountActivity extends BaseActivity {

    @BindView(R.id.tvSureCloseAccount)
    TextView tvSureCloseAccount;
    @BindView(R.id.tvUserCancelTips)
    TextView tvUserCancelTips;

    @Override
    public void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(R.string.cancel_account);
        super.setupToolbar(mToolbar);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_close_account;
    }

    @Override
    public void onViewReady() {

    }

    public final void submitCloseAccount(String pwd) {
        GameApi.getInstance().cancelUser(mActivity, pwd, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                // Only code 1 counts as cancelled; any other code in a success response shows
                // nothing.
                if (jBeanBase.getCode() == 1) {
                    ActivityUtils.startActivity(mActivity, CloseAccountSuccessActivity.class);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Failures show the server's message as a toast, and the user stays on this screen
                // to try again.
                ToastUtil.show(mActivity, msg);
            }
        });
    }

    public final void loadPageData() {
        // The waiting dialog is dismissed in both callbacks, so it closes whether the tips load or
        // not.
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().getCancelTips(mActivity, new ApiCallback<JBeanUserCancelTips>() {
            @Override
            public void onSuccess(JBeanUserCancelTips jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                String data = jBeanBase.getData().getTip();
                tvUserCancelTips.setText(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.tvSureCloseAccount})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;

        int id = view.getId();
        if (id == R.id.tvSureCloseAccount) {

            // An account with an empty mobile number cannot be cancelled here; the user gets a
            // toast and no dialog opens.
            if (TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
                ToastUtil.show(mActivity, getString(R.string.logoff_is_not_supported_temporarily));
                return;
            }

            CloseAccountDialog dialog = new CloseAccountDialog(mActivity);
            dialog.setOnICloseAccountListener(new CloseAccountDialog.CloseAccountListener() {
                @Override
                public void onSubmit(boolean submit, String pwd) {
                    // The dialog reports both outcomes; only submit == true sends the password.
                    if(submit)
                        submitCloseAccount(pwd);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPageData();
    }
}
