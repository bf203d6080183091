/*
 * Shows an account-closing confirmation dialog that collects a verification code and a required
 * checkbox, then hands the code to a caller-supplied listener. The constructor inflates the
 * layout, binds the views with ButterKnife and only then wires the listeners, because
 * setupListeners reads the bound fields. The code button reads the stored mobile number and
 * country code from UserManager and passes them to AppTagUtils. The confirm text checks the
 * checkbox and the code before calling CloseAccountListener.onSubmit. Callers attach that listener
 * with setOnICloseAccountListener, which returns the dialog for chaining.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ToastUtil;

public class CloseAccountDialog extends Dialog {

    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvCancelClose)
    TextView tvCancelClose;
    @BindView(R.id.tvSureClose)
    TextView tvSureClose;

    /**
     * Set by setOnICloseAccountListener. While it is null, a valid submit passes validation, but
     * nothing is notified and the dialog stays open.
     */
    public CloseAccountListener closeListener;

    public interface CloseAccountListener {
       /**
        * The only call shown passes isCheck as true, because submit is refused unless the checkbox
        * is ticked.
        */
       void onSubmit(boolean isCheck, String code);
    }

    /**
     * The same activity passed to the Dialog super constructor, kept so the click handlers can
     * resolve strings through getActivity.
     */
    public Activity activity;

    public CloseAccountDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, because a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(activity, R.layout.dialog_close_account, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it uses btnGetCode, tvSureClose and the other bound
        // views; calling it earlier would hit null fields.
        setupListeners(activity);
    }

    /**
     * Static accessor the anonymous Consumers use to reach the enclosing dialog's activity field.
     */
    public static Activity getActivity(CloseAccountDialog dialog) {
        return dialog.activity;
    }

    public final void setupListeners(@NonNull Activity activity) {
        // GetCodeButton receives this lambda. It returns an empty Observable when no mobile number
        // is stored, and a one-item Observable of true after firing the code request.
        btnGetCode.init(this.activity, 60, o -> {
            String mobile = UserManager.getInstance().getMobile();
            if (TextUtils.isEmpty(mobile)) {
                return Observable.empty();
            }
            int countryCode = UserManager.getInstance().getCountryCode();
            // The country code is sent as a string, so 86 becomes "86". btnGetCode is passed along
            // with the activity.
            AppTagUtils.requestVerifyCode(activity, mobile, "9", String.valueOf(countryCode), btnGetCode);
            return Observable.just(true);
        });

        // throttleFirst lets the first click through and ignores further clicks for 500 ms, so a
        // double tap cannot submit twice.
        RxView.clicks(tvSureClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (cbCheck.isChecked()) {
                            // The code is trimmed, so a code made only of spaces counts as empty
                            // and is rejected.
                            String securityCode = etSecurityCode.getText().toString().trim();
                            if (!TextUtils.isEmpty(securityCode)) {
                                if (closeListener != null) {
                                    closeListener.onSubmit(true, securityCode);
                                }
                            } else {
                                // Empty code: focus the field and show the error string on it
                                // instead of submitting.
                                etSecurityCode.requestFocus();
                                etSecurityCode.setError(getActivity(CloseAccountDialog.this).getString(R.string.security_code));
                            }
                        } else {
                            // Checkbox not ticked: only a toast is shown and the code field is not
                            // examined.
                            ToastUtil.show(getContext(), getActivity(CloseAccountDialog.this).getString(R.string.please_see_the_prompt_for_details));
                        }
                    }
                });

        // Uses the same 500 ms throttle as the confirm text. Cancel only dismisses and never
        // notifies closeListener.
        RxView.clicks(tvCancelClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CloseAccountDialog.this.dismiss();
                    }
                });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CloseAccountDialog setOnICloseAccountListener(CloseAccountListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }
}
