/*
 * Builds its body in code instead of from a layout, so getLayoutId is never used. Views are
 * created in onCreateContentView, which the BaseDialog constructor calls before this class's
 * fields are initialized. initViews then sets up the code button, and bindEvents sets up the
 * confirm button. Confirming sends phone, code and country code to bindPhone; on success the user
 * is fetched again and stored. dismiss also disposes the code button.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util.AppTagUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Binds a mobile number (China, +86) to the account: the number, an SMS code of type 5 and the
 * confirm button; on success the user is reloaded and saved.
 */
public class BindPhoneDialog extends BaseDialog {

    public static final String SMS_TYPE_BIND = "5";
    public static final String COUNTRY_CODE = "86";

    /**
     * These fields have no initializers; an initializer would run after the super constructor and
     * wipe the views set in onCreateContentView.
     */
    public EditText etPhone;
    public EditText etCode;
    public GetCodeButton btnGetCode;
    public TextView btnCommit;

    public BindPhoneDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        // Never read, because onCreateContentView is overridden and it is the only reader.
        return 0;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = ProfileViews.column(activity);
        etPhone = ProfileViews.input(activity, layout, activity.getString(R.string.please_enter_your_mobile_number));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout codeRow = new LinearLayout(activity);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(codeRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        etCode = new EditText(activity);
        etCode.setHint(R.string.security_code);
        etCode.setSingleLine();
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zero width with weight 1 lets the code field take whatever width the button leaves in
        // the row.
        codeRow.addView(etCode, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        btnGetCode = new GetCodeButton(activity);
        codeRow.addView(btnGetCode, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        btnCommit = ProfileViews.button(activity, layout, activity.getString(R.string.confirm));
        return layout;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.bind_phone_title);
    }

    @Override
    public void initViews() {
        // The function runs on each tap of btnGetCode. It returns Observable.empty() when the
        // number is missing and Observable.just(true) once the code request is made, and hands
        // that result back to btnGetCode.
        btnGetCode.init(activity, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Object o) throws Exception {
                String phone = etPhone.getText().toString().trim();
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(activity.getString(R.string.please_enter_your_mobile_number));
                    return Observable.empty();
                }
                // Country 86 here is the same value bindPhone sends with the code.
                AppTagUtils.requestVerifyCode(activity, phone, SMS_TYPE_BIND, COUNTRY_CODE, btnGetCode);
                return Observable.just(true);
            }
        });
    }

    @Override
    public void bindEvents() {
        // throttleFirst passes the first click and drops any others within 500 ms. Example: taps
        // at 0, 300 and 700 ms submit at 0 and 700.
        RxView.clicks(btnCommit).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String phone = etPhone.getText().toString().trim();
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(activity.getString(R.string.please_enter_your_mobile_number));
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (isEmpty(code)) {
                    etCode.requestFocus();
                    etCode.setError(activity.getString(R.string.security_code));
                    return;
                }
                // Both fields are trimmed and checked before any request, so a blank entry never
                // reaches the server.
                bindPhone(phone, code);
            }
        });
    }

    public final void bindPhone(String phone, String code) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().bindPhone(phone, code, COUNTRY_CODE, activity, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase result) {
                // The server's message is shown as soon as the bind succeeds, before the user is
                // reloaded.
                ToastUtil.showMessage(activity, result.getMsg());
                GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {
                    @Override
                    public void onSuccess(JBeanUser user) {
                        ProgressDialogUtils.dismissProgressDialog();
                        UserManager.getInstance().saveUser(activity, user.getData());
                        dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // The phone is already bound at this point, so the dialog closes even if
                        // the user could not be reloaded; only a failed bind keeps it open.
                        dismiss();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void dismiss() {
        // Every path that closes the dialog goes through here, including both bind callbacks, so
        // btnGetCode is always disposed before closing.
        btnGetCode.dispose();
        super.dismiss();
    }
}
