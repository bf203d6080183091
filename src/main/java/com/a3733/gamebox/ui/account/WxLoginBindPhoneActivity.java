/*
 * Asks for a phone number and SMS code to bind to a WeChat login, then logs in through
 * UserManager.loginByWechat. The two start overloads carry either an access token and open id or a
 * wxInfoId. Both store the caller's callback in the static resultCallback, which receives the
 * login result. bound records a success reported to that callback. Pressing back while not bound
 * opens a dialog that decides whether the screen closes. countryCode feeds both the code request
 * and the login.
 */
package com.a3733.gamebox.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.dialog.WxLoginUnBindPhoneDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

public class WxLoginBindPhoneActivity extends BaseActivity {
    public static final String EXTRA_OPEN_ID = "open_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_WX_INFO_ID = "wxInfoId";
    /**
     * Static because a callback object cannot travel in the Intent; each start call replaces the
     * previous callback before launching.
     */
    public static BindResultCallback resultCallback;

    public String accessToken;
    public String openId;
    public String wxInfoId;
    /**
     * Set true only on a non-null user while resultCallback is non-null. With no callback it stays
     * false even though the screen finishes.
     */
    public boolean bound;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.tvSure)
    TextView tvSure;

    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;

    @BindView(R.id.llCountryArea)
    LinearLayout llCountryArea;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    /**
     * Starts at 0, so until the picker returns a country the requests send "0".
     */
    public int countryCode;

    /**
     * Both values must be non-null; otherwise a toast is shown and neither the callback nor the
     * Intent is used.
     */
    public static void start(Context context, String accessToken, String openId,BindResultCallback resultCallback) {
        if (accessToken == null || openId == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, WxLoginBindPhoneActivity.class);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        intent.putExtra(EXTRA_OPEN_ID, openId);
        WxLoginBindPhoneActivity.resultCallback = resultCallback;
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Used when only a wxInfoId is known; a null id is rejected the same way as in the other
     * overload.
     */
    public static void start(Context context, String wxInfoId, BindResultCallback callback) {
        if (wxInfoId == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, WxLoginBindPhoneActivity.class);
        intent.putExtra(EXTRA_WX_INFO_ID, wxInfoId);
        WxLoginBindPhoneActivity.resultCallback = callback;
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.bind_mobile_number);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login_bind_phone;
    }

    @Override
    public void getIntentData() {
        // Extras the chosen start overload did not put stay null; for example, wxInfoId is null
        // after the token overload.
        Intent intent = getIntent();
        if (intent != null) {
            accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
            openId = intent.getStringExtra(EXTRA_OPEN_ID);
            wxInfoId = intent.getStringExtra(EXTRA_WX_INFO_ID);
        }
    }

    /**
     * Validates phone, then code, focusing the first empty one. Only when both are filled does it
     * call loginByWechat with countryCode as a string and the stored wxInfoId.
     */
    public final void bindPhone() {
        String phone = getInputText(etPhone);
        if (isEmpty(phone)) {
            etPhone.requestFocus();
            etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                    new ColorDrawable(0));
            return;
        }
        String code = getInputText(etSecurityCode);
        if (isEmpty(code)) {
            etSecurityCode.requestFocus();
            etSecurityCode.setError(getString(R.string.security_code));
            return;
        }

        UserManager.getInstance().loginByWechat(mActivity, phone, code, String.valueOf(countryCode), wxInfoId, new UserManager.LoginListener() {
            @Override
            public void onSuccess(BeanUser login) {
                // A null user ends here silently: no callback, no change to bound, and the screen
                // stays open.
                if (login != null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                        bound = true;
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Reports false and clears bound but keeps the screen open, so the user can
                // correct the code and retry.
                if (resultCallback != null){
                    resultCallback.onResult(false);
                    bound = false;
                }
            }
        });
    }

    public final void initListener() {
        btnGetCode.init(this, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {

                String phone = getInputText(etPhone);
                // The code field is made focusable and focused first, but an empty phone moves
                // focus back to etPhone before returning.
                etSecurityCode.setFocusable(true);
                etSecurityCode.setFocusableInTouchMode(true);
                etSecurityCode.requestFocus();
                if (isEmpty(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError(getString(R.string.please_enter_your_mobile_number),
                            new ColorDrawable(0));
                    return Observable.empty();
                }

                // Sent only for a non-empty phone, using countryCode as chosen at click time;
                // just(true) then emits once.
                AppTagUtils.requestVerifyCode(mActivity, phone, "3", String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // Both clicks are throttled so only the first in each 1000 ms window reaches bindPhone or
        // the country picker.
        RxView.clicks(tvSure).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        bindPhone();
                    }
                });
        RxView.clicks(llCountryArea).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CountryCodeActivity.start(mActivity, new CountryCodeActivity.CountryCodeListener() {
                            @Override
                            public void onCountrySelected(BeanCountry country) {
                                if (country != null) {
                                    countryCode = country.getCountryCode();
                                    // Builds the label by concatenation, so code 852 shows as
                                    // "+852"; a null country changes nothing.
                                    tvCountryCode.setText("+" + countryCode);
                                }

                            }
                        });
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    public void onBackPressed() {
        // While not bound, back opens the dialog instead of leaving. After a successful bind it
        // falls through to the normal back behaviour.
        if (!bound) {
            new WxLoginUnBindPhoneDialog(mActivity).setOnBindPhoneListener(new WxLoginUnBindPhoneDialog.UnBindListener() {
                @Override
                public void onResult(boolean isFinish) {
                    // The dialog's answer decides: true closes the screen, false keeps it open.
                    if (isFinish)
                        finish();
                }
            }).show();
        } else
            super.onBackPressed();
    }

    /**
     * Receives true after a successful bind and false after a failed login attempt.
     */
    public interface BindResultCallback {
        void onResult(boolean isBound);
    }
}
