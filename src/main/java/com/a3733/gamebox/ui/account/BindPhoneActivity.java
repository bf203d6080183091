/*
 * Lets the user bind a phone number to the account when none is stored, or unbind the stored one,
 * and picks the mode from whether userPhone is empty. initData reads the stored number, and
 * onCreate shapes the form for that mode and wires the code button, the submit button and the
 * country picker. Submitting calls bindPhone or unbindPhone. A successful bind then goes through
 * requestUserInfo to refresh the saved user before closing, while a successful unbind closes at
 * once. The shared state is userPhone, which fixes the mode, and countryCode, which is sent with
 * both the code request and the bind or unbind call.
 */
package com.a3733.gamebox.ui.account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.DialogUtil;
import app.util2.ToastUtil;
import app.util2.InputMethodUtils;
import app.util2.ProgressDialogUtils;

/**
 * 绑定/解绑手机号
 */
public class BindPhoneActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.llCountryArea)
    LinearLayout llCountryArea;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.btnDeletePhone)
    ImageView btnDeletePhone;
    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Stored mobile number read in initData. Empty means bind mode and non-empty means unbind
     * mode, and every branch below tests it the same way.
     */
    public String userPhone;
    /**
     * Dialing code, sent as a decimal string with code requests and with bind and unbind calls. It
     * is set in onCreate and changed afterwards only by the country picker.
     */
    public int countryCode;

    @Override
    public void initToolbar(Toolbar toolbar) {
        // Reads userPhone, so the title matches the mode only if initData has already filled it by
        // the time the toolbar is set up.
        toolbar.setTitle(getString(isEmpty(userPhone) ? R.string.bind_mobile_number : R.string.unbind_mobile_phone_number));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    public void initData() {
        userPhone = UserManager.getInstance().getMobile();
    }

    public final void requestUserInfo() {
        // Runs after a successful bind and saves the returned user data into UserManager. The
        // waiting dialog opened by bindPhone is closed here in both outcomes. On failure the
        // activity stays open.
        GameApi.getInstance().getUserInfo(true, mActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanUser jBean) {
                ProgressDialogUtils.dismissProgressDialog();
                UserManager.getInstance().saveUser(mActivity, jBean.getData());
                finish();
            }
        });
    }


    public final void bindPhone(String phone, String code) {
        // On success this waiting dialog stays up through the follow-up requestUserInfo call. Only
        // onFail closes it here.
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().bindPhone(phone, code, String.valueOf(countryCode),
                mActivity, new ApiCallback<JBeanBase>() {
                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JBeanBase jBean) {
                        ToastUtil.showMessage(mActivity, jBean.getMsg());
                        requestUserInfo();
                    }
                });
    }

    public final void unbindPhone(String phone, String code) {
        ProgressDialogUtils.showWaiting(mActivity);
        // Success closes the screen directly, without re-reading user info as the bind path does.
        GameApi.getInstance().unbindPhone(phone, code, String.valueOf(countryCode)
                , mActivity, new ApiCallback<JBeanBase>() {
                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();

                    }

                    @Override
                    public void onSuccess(JBeanBase jBean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showMessage(mActivity, jBean.getMsg());
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind mode starts from the default code and keeps the area picker usable. Unbind mode
        // reuses the saved code and hides the picker with INVISIBLE, which keeps its layout space.
        if (isEmpty(userPhone)) {
            countryCode = 86; // 绑定手机默认是中国区号
        } else {
            llCountryArea.setVisibility(View.INVISIBLE);
            countryCode = UserManager.getInstance().getCountryCode();
        }

        // For example, a code of 86 is shown as +86.
        tvCountryCode.setText(String.format("+%d", countryCode));

        // Sets the clear button's first state from whatever the field already holds. Later changes
        // go through onTextChanged.
        btnDeletePhone.setVisibility(isEmpty(getInputText(etPhone))
                ? View.GONE : View.VISIBLE);
        etPhone.addTextChangedListener(this);

        if (isEmpty(userPhone)) { // 未绑定
            btnOk.setText(R.string.binding_mobile_phone);
        } else { // 已绑定
            // The field is disabled and prefilled with the bound number, so code requests and
            // submission use that number.
            etPhone.setEnabled(false);
            etPhone.setText(userPhone);
            etSecurityCode.requestFocus();
            btnOk.setText(R.string.unbind_mobile_phone);
        }

        // The function runs on each press of the code button. An empty phone field gets an error
        // and Observable.empty(). Otherwise the code request is started and Observable.just(true)
        // is returned. How the button reacts to each result is decided inside GetCodeButton.
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object object) throws Exception {
                String phone = getInputText(etPhone);
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                            new ColorDrawable(Color.TRANSPARENT));
                    return Observable.empty();
                }

                // This first value is overwritten in both branches, so the mode alone decides what
                // is sent.
                String smsType = "5"; // 验证码类型 5绑定手机号 6解绑手机号
                if (isEmpty(userPhone)) { // 未绑定
                    smsType = "5";
                } else { // 已绑定
                    smsType = "6";
                }
                AppTagUtils.requestVerifyCode(mActivity, phone, smsType,
                        String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // 防连点
        RxView.clicks(btnOk)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    // Only the first click in each 500 ms window reaches here. Taps at 0, 200 and
                    // 600 ms run this twice, at 0 and at 600.
                    @Override
                    public void accept (@NonNull Object o) throws Exception {
                        // The phone is checked before the code, so when both are empty only the
                        // phone field gets the error and focus.
                        final String phone = getInputText(etPhone);
                        if (isEmpty(phone)) {
                            etPhone.requestFocus();
                            etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                                    new ColorDrawable(Color.TRANSPARENT));
                            return;
                        }

                        final String code = getInputText(etSecurityCode);
                        if (isEmpty(code)) {
                            etSecurityCode.requestFocus();
                            etSecurityCode.setError(getString(R.string.security_code));
                            return;
                        }

                        if (isEmpty(userPhone)) { // 未绑定
                            bindPhone(phone, code);
                        } else { // 已绑定
                            // Unbinding waits behind a confirmation dialog that shows the
                            // username. Phone and code are captured at click time and sent only
                            // from the positive button's handler.
                            String username = UserManager.getInstance().getUsername();
                            DialogUtil.showPositiveDialog(mActivity, getString(R.string.important_reminder)
                                    , getString(R.string.please_remember_your_user_name1) + username
                                    , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    unbindPhone(phone, code);
                                }
                            });
                        }
                    }
                });

        RxView.clicks(llCountryArea)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                            @Override
                            public void onCountrySelected(BeanCountry country) {
                                if (country != null) {
                                    // A null selection leaves the previous code and label
                                    // unchanged.
                                    countryCode = country.getCountryCode();
                                    tvCountryCode.setText("+" + String.valueOf(countryCode));
                                }
                            }
                        });
                    }
                });

        RxView.clicks(btnDeletePhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Clearing the text fires onTextChanged, which hides this button again.
                        etPhone.setText("");
                    }
                });
    }

    @Override
    public void finish() {
        // Both success paths end here, so the soft keyboard is hidden before the screen closes.
        InputMethodUtils.hideSoftInput(mActivity, etPhone);
        super.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the clear button in step with the phone field: hidden when it is empty, shown
        // otherwise.
        btnDeletePhone.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
