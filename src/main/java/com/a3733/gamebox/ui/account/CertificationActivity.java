/*
 * Drives the real-name verification screen, where the user enters a name and an ID number and
 * submits them for review. onCreate fills in default hint texts and wires the submit button.
 * onResume reloads the account's verification record on each return, or closes the screen when
 * nobody is logged in. That record can replace the hints, prefills both fields, and locks or
 * unlocks the form by its status. Links inside the second hint open in one reusable bottom web
 * dialog, and a successful submit shows a result dialog that may close the screen.
 */
package com.a3733.gamebox.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.BottomWebviewDialog;
import com.a3733.gamebox.widget.dialog.CertificationCommitDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.llOuter)
    LinearLayout llOuter;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.tvHint2)
    TextView tvHint2;

    /**
     * Created on the first link click and reused after that. It stays null until then.
     */
    public BottomWebviewDialog certificationDialog;

    @Override
    public void initToolbar(Toolbar toolbar) {
        // The default title is blanked and the text goes into the toolbar's own tvTitle view
        // instead.
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(getString(R.string.identity_authentication));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_certification;
    }

    @Override
    public void initData() {

    }

    public final void setupHintLinks() {
        final String linkColor = "#FE6600";
        // Turns the links inside tvHint2's current text into clickable spans coloured with
        // linkColor. It works only on the text as it is now, so it is run again after every
        // setText on tvHint2.
        URLSpanUtil.process(tvHint2, Color.parseColor(linkColor), false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                showWebDialog(url);
            }
        });
    }

    public final void bindSubmitClick() {
        // throttleFirst lets through only the first click in each second. The checks then stop at
        // the first empty field, name before ID, and flag just that one.
        RxView.clicks(btnOk)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        final String realName = getInputText(etRealName);
                        if (isEmpty(realName)) {
                            etRealName.requestFocus();
                            etRealName.setError(getString(R.string.please_enter_your_real_name));
                            return;
                        }

                        final String idCard = getInputText(etIdCard);
                        if (isEmpty(idCard)) {
                            etIdCard.requestFocus();
                            etIdCard.setError(getString(R.string.please_enter_your_id_number));
                            return;
                        }

                        submitCertification(realName, idCard);
                    }
                });
    }

    public final void showWebDialog(String url) {
        if (certificationDialog == null) {
            certificationDialog = new BottomWebviewDialog(mActivity);
        }
        // The URL is replaced even when the dialog is already open, so a second link click
        // retargets the same dialog instead of opening another.
        certificationDialog.setWebViewUrl(url);
        if (!certificationDialog.isShowing()) {
            certificationDialog.show();
        }
    }

    public final void submitCertification(String realName, String idCard) {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().submitCertification(realName, idCard, mActivity, new ApiCallback<JBeanUserCertification>() {
            @Override
            public void onFail (int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanUserCertification jBean) {
                // On success the waiting dialog is closed, the server message is shown, and
                // CertificationCommitDialog is built from the whole response.
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showMessage(mActivity, jBean.getMsg());
                new CertificationCommitDialog(mActivity, jBean)
                        .setOnCertificationCommit(new CertificationCommitDialog.CertificationCommitListener() {
                            @Override
                            public void onCertificationCommit(boolean isSkip) {
                                // Only an isSkip callback posts the event string on RxBus and
                                // closes the screen. Otherwise the screen stays open.
                                if (isSkip) {
                                    RxBus.getDefault().post("float_image_certification_show");
                                    finish();
                                }
                            }
                        })
                        .show();
            }
        });
    }

    public final void loadAuthInfo () {
        // Failures are ignored here and leave the form as it was.
        GameApi.getInstance().getUserInfoExWithHint(true, mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanUserEx jBean) {
                BeanUserEx data = jBean.getData();
                // With no data, the defaults from onCreate or the last loaded state stay in place.
                if (data == null) return;

                // Server hints replace the defaults only when non-empty. hint2 is parsed as HTML,
                // so its links are processed again after it is set.
                String hint1 = data.getHint1();
                if (!isEmpty(hint1)) {
                    tvHint1.setText(hint1);
                }
                String hint2 = data.getHint2();
                if (!isEmpty(hint2)) {
                    tvHint2.setText(Html.fromHtml(hint2));
                    setupHintLinks();
                }

                // The fields are overwritten on every resume, so unsaved edits are replaced by the
                // server values.
                etRealName.setText(data.getRealName());
                etIdCard.setText(data.getIdCard());

                // Statuses 1 and 2 lock both fields and the button and show a status label. Any
                // other value, including unknown ones, enables everything again and restores
                // focusability, so a record that leaves those states becomes editable again.
                switch (data.getAuthStatus()) {
                    case 1: // 审核中
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        btnOk.setEnabled(false);
                        btnOk.setText(R.string.under_review);
                        break;
                    case 2: // 完成
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        btnOk.setEnabled(false);
                        btnOk.setText(R.string.certified);
                        break;
                    default:
                        etRealName.setEnabled(true);
                        etIdCard.setEnabled(true);
                        etRealName.setFocusable(true);
                        etIdCard.setFocusable(true);
                        etRealName.setFocusableInTouchMode(true);
                        etIdCard.setFocusableInTouchMode(true);
                        btnOk.setEnabled(true);
                        btnOk.setText(R.string.submit_certification);
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String hint1 = getString(R.string.please_verify_your_real_name_as_soon_as_possible1);
        tvHint1.setText(hint1);
        String servicePhoneStr = HomeConfig.getInstance().getServicePhone();
        // The service phone number fills the format placeholder in the hint before the text is
        // parsed as HTML.
        String hint2Text = String.format(getString(R.string.real_name_authentication_hint1), servicePhoneStr);
        tvHint2.setText(Html.fromHtml(hint2Text));
        setupHintLinks();

        bindSubmitClick();

        ActivityUtils.setStatusBarDark(mActivity, true);

        // With a transparent status bar, the top padding is set to the bar's height so the content
        // starts below it. The other sides keep their padding.
        if (transparentStatusBar) {
            llOuter.setPadding(llOuter.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()), llOuter.getPaddingRight(), llOuter.getPaddingBottom());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);

        MenuItem item = menu.findItem(R.id.action_trans_form);
        // The menu item's action provider serves as a text button. ClickGuard drops fast repeat
        // taps before AuthStatusActivity is opened.
        TextActionProvider actionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(item);
        actionProvider.setText(getString(R.string.image_authentication));
        actionProvider.setTextColor(Color.BLACK);
        actionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                ActivityUtils.startActivity(mActivity, AuthStatusActivity.class);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status is reloaded, for example after coming back from
        // AuthStatusActivity. A user who is not logged in is sent out of the screen.
        if (UserManager.getInstance().isLoggedIn()) {
            loadAuthInfo();
        } else {
            finish();
        }
    }
}
