/*
 * Lets the user give an account a password, typed twice, or skip it from the toolbar. start
 * refuses a null account with a toast; otherwise the account travels as an extra that
 * getIntentData stores in userAccount. onCreate wires a throttled OK click that validates both
 * fields and calls updatePassword. On success, updatePassword records the account and password in
 * LoginRecordStore and then closes the screen.
 */
package com.a3733.gamebox.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.PasswordEditText;
import com.a3733.gamebox.widget.TextActionProvider;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.LoginRecordStore;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;

public class SettingPasswordActivity extends BaseActivity {

    public static final String EXTRA_USER_ACCOUNT = "user_account";

    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.etSurePassword)
    PasswordEditText etSurePassword;
    @BindView(R.id.btnOk)
    Button btnOk;

    public String userAccount;

    public static void start(Context context, String userAccount) {
        // A null account shows a toast and nothing is launched, so userAccount is non-null
        // whenever the screen is started through here.
        if (userAccount == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(EXTRA_USER_ACCOUNT, userAccount);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.set_password);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void getIntentData() {
        userAccount = getIntent().getStringExtra(EXTRA_USER_ACCOUNT);
    }

    /**
     * Only the password goes to setPassword; account is used just for the saved login record. On
     * failure the screen stays open and nothing is saved.
     */
    public final void updatePassword(final String account, final String password) {
        GameApi.getInstance().setPassword(mActivity, password, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase result) {
                ProgressDialogUtils.dismissProgressDialog();
                // Stored only after the server reports success, so a failed request never replaces
                // a saved record.
                LoginRecordStore.getInstance().saveLogin(account, password, null);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    public final void initListener() {
        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
        // double tap sends one request.
        RxView.clicks(btnOk).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String password = getInputText(etPassword);
                        String surePassword = getInputText(etSurePassword);
                        // Checks run in order: empty password, empty confirmation, then exact
                        // equality. Only the first problem is toasted, and "abc" vs "abc " counts
                        // as a mismatch.
                        if (isEmpty(password)) {
                            ToastUtil.show(mActivity, getString(R.string.please_input_a_password));
                        } else if (isEmpty(surePassword)) {
                            ToastUtil.show(mActivity, getString(R.string.please_enter_the_confirmation_password));
                        } else if (!surePassword.equals(password)) {
                            ToastUtil.show(mActivity, getString(R.string.inconsistent_passwords));
                        } else {
                            // surePassword equals password at this point, so passing either sends
                            // the same value.
                            updatePassword(userAccount, surePassword);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);
        MenuItem item = menu.findItem(R.id.action_trans_form);
        // The cast requires the menu item's action provider to be a TextActionProvider; the
        // provider's label becomes the skip text.
        TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(item);
        provider.setText(getString(R.string.skip));
        provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickGuard reports as too fast is dropped. Otherwise skipping
                // closes the screen without setting a password or saving anything.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                finish();

            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
