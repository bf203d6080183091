/*
 * Lets the user edit their nickname. The field starts with the current user's nickname, and clicks
 * on OK are throttled and then checked so that an empty nickname is not sent. A valid nickname
 * goes to updateNickname, which shows a waiting dialog and calls ApiClient. On success it stores
 * the user data the server returns through UserManager, shows the server's message and closes the
 * screen.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import api.ApiClient;

import app.user.UserManager;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class ChangeUserInfoActivity extends BaseActivity {

    @BindView(R.id.etNickname)
    EditText etNickname;

    @BindView(R.id.btnOk)
    Button btnOk;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.modify_data);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_userinfo;
    }

    /**
     * Left empty because the OK button's click stream is set up in onCreate.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no current user the field starts empty, but the button still works.
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            etNickname.setText(user.getNickname());
        }
        // throttleFirst passes the first click and drops any others within the next 1000 ms.
        // Clicks at 0 ms and 400 ms send one request, and another click at 1200 ms sends a second.
        RxView.clicks(btnOk)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String nickname = readText(etNickname);
                        if (isEmptyText(nickname)) {
                            etNickname.requestFocus();
                            etNickname.setError(getString(R.string.nickname_cannot_be_empty));
                            return;
                        }
                        updateNickname(nickname);
                    }
                });
    }

    /**
     * The server's reply, not the typed text, becomes the stored user, so any change the server
     * makes to the nickname is what gets saved.
     */
    public final void updateNickname(String nickname) {
        ProgressDialogUtils.showWaiting(mActivity);
        ApiClient.getInstance().changeNickname(nickname, mActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // The screen stays open with its text so the user can submit again.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void navigateToLogin(Activity activity) {
                // The base navigation runs first, then this screen closes.
                super.navigateToLogin(activity);
                finish();
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                // The user is saved before finish() so the new data is already stored when the
                // screen goes away.
                UserManager.getInstance().saveUser(mActivity, jBeanUser.getData());
                ToastUtil.showToast(mActivity, jBeanUser.getMsg());
                finish();
            }
        });
    }

}
