/*
 * Asks for the account password to unlink WeChat and sends it through GameApi.unbindWx. The layout
 * and title are supplied as BaseDialog overrides, and bindEvents wires Cancel and Commit. The
 * server's answer is reported to the optional OnWxBindListener.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ToastUtil;

/**
 * 微信解绑对话框
 */
public class UnBindWeChatDialog extends BaseDialog {

    public OnWxBindListener wxBindListener;

    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.etPassword)
    EditText etPassword;

    public interface OnWxBindListener {
        void onResult(boolean isBind);
    }

    public UnBindWeChatDialog(Activity activity) {
        super(activity);
    }

    /**
     * Returns this so the listener can be chained right after the constructor.
     */
    public UnBindWeChatDialog setOnIWxBindListener(OnWxBindListener wxBindListener) {
        this.wxBindListener = wxBindListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_un_bind_we_chat;
    }

    @Override
    public String getTitle() {
        return "微信解绑";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindEvents() {
        // Both buttons pass only the first click in each 1000 ms window.
        RxView.clicks(btnCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        RxView.clicks(btnCommit)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The input is trimmed, so a password of only spaces counts as empty and
                        // no request is sent.
                        String password = etPassword.getText().toString().trim();
                        if (isEmpty(password)) {
                            ToastUtil.showToast(activity, "请输入密码");
                            return;
                        }
                        // The request runs asynchronously, and its callbacks use the activity
                        // rather than this dialog's views.
                        GameApi.getInstance().unbindWx(activity, password, new ApiCallback<JBeanBase>() {
                            @Override
                            public void onSuccess(JBeanBase result) {
                                // The server message is shown whatever the result code is.
                                ToastUtil.showToast(activity, result.getMsg());
                                // A nonzero code makes the listener receive true, and code 0 makes
                                // it receive false.
                                if (result.getCode() != 0) {
                                    if (wxBindListener != null) {
                                        wxBindListener.onResult(true);
                                    }
                                } else {
                                    if (wxBindListener != null) {
                                        wxBindListener.onResult(false);
                                    }
                                }
                            }

                            // A failed request gives no toast and no listener call.
                            @Override
                            public void onFail(int e, String msg) {
                            }
                        });
                        // The dialog closes as soon as the request is sent, so the response may
                        // arrive after it is gone.
                        dismiss();
                    }
                });
    }
}
