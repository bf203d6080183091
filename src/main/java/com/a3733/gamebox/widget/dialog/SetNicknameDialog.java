package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUser;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Changes the nickname; the saved user from the response replaces the current one.
 */
public class SetNicknameDialog extends BaseDialog {

    public EditText etNickname;
    public TextView btnCommit;

    public SetNicknameDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = ProfileViews.column(activity);
        etNickname = ProfileViews.input(activity, layout, activity.getString(R.string.nickname_cannot_be_empty));
        btnCommit = ProfileViews.button(activity, layout, activity.getString(R.string.confirm));
        return layout;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.profile_nickname);
    }

    @Override
    public void initViews() {
        String nickname = UserManager.getInstance().getCurrentUser() == null ? null
                : UserManager.getInstance().getCurrentUser().getNickname();
        if (!isEmpty(nickname)) {
            etNickname.setText(nickname);
            etNickname.setSelection(nickname.length());
        }
    }

    @Override
    public void bindEvents() {
        RxView.clicks(btnCommit).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String nickname = etNickname.getText().toString().trim();
                if (isEmpty(nickname)) {
                    etNickname.requestFocus();
                    etNickname.setError(activity.getString(R.string.nickname_cannot_be_empty));
                    return;
                }
                ProgressDialogUtils.showWaiting(activity);
                GameApi.getInstance().changeNickname(nickname, activity, new ApiCallback<JBeanUser>() {
                    @Override
                    public void onSuccess(JBeanUser result) {
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showToast(activity, result.getMsg());
                        if (result.getData() != null) {
                            UserManager.getInstance().saveUser(activity, result.getData());
                        }
                        dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
            }
        });
    }
}
