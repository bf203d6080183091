/*
 * Builds a rounded white card in code with the notice text, a numeric code field beside a
 * GetCodeButton, an acknowledgement box and a confirm button. The code button's function sends an
 * SMS of type SMS_TYPE_TRADE to the signed-in user's mobile and country code. Confirm checks the
 * box first, then a non-empty code, and only then closes the dialog and hands the code to the
 * listener. Every close goes through the overridden dismiss(), which disposes the code button
 * before the window goes.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;
import app.util.AppTagUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

/**
 * The seller's notice before a trade is put on sale: the seller ticks the notice, gets an SMS
 * code on the bound mobile (trade type 8) and confirms; the listener gets the code, which goes
 * out with the sale.
 */
public class TradeSellToKnowDialog extends Dialog {

    /**
     * Passed unchanged to AppTagUtils.sendSmsCode as the SMS type.
     */
    public static final String SMS_TYPE_TRADE = "8";

    public final Activity activity;
    public final CheckBox cbCheck;
    public final EditText etSecurityCode;
    public final GetCodeButton btnGetCode;
    public final TextView tvSure;
    /**
     * Null until setUserCellToKnow is called; a confirm without it still closes the dialog.
     */
    public OnSellToKnowListener sellToKnowListener;

    public interface OnSellToKnowListener {
        void onResult(boolean isSellToKnow, String code);
    }

    public TradeSellToKnowDialog(@NonNull final Activity activity) {
        super(activity);
        this.activity = activity;
        // Must run before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = DisplayUtil2.dpToPx(15.0F);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil2.dpToPx(10.0F));
        // The GradientDrawable gives the card its 10 dp rounded corners, which a plain background
        // colour could not.
        root.setBackground(bg);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(R.string.trade_sell_notice_title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        TextView tvContent = new TextView(activity);
        tvContent.setText(R.string.trade_sell_notice_content);
        tvContent.setTextSize(13);
        tvContent.setPadding(0, pad, 0, pad);
        root.addView(tvContent);

        LinearLayout codeRow = new LinearLayout(activity);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        etSecurityCode = new EditText(activity);
        etSecurityCode.setHint(R.string.security_code);
        etSecurityCode.setSingleLine();
        etSecurityCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Width 0 with weight 1 lets the field take all the row width the code button leaves.
        codeRow.addView(etSecurityCode, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        btnGetCode = new GetCodeButton(activity);
        codeRow.addView(btnGetCode);
        root.addView(codeRow);

        cbCheck = new CheckBox(activity);
        cbCheck.setText(R.string.trade_sell_notice_check);
        cbCheck.setTextSize(12);
        root.addView(cbCheck);

        tvSure = new TextView(activity);
        tvSure.setText(R.string.confirm);
        tvSure.setGravity(Gravity.CENTER);
        tvSure.setTextColor(Color.WHITE);
        tvSure.setBackgroundResource(R.drawable.bg_btn_primary_gradient_radius20);
        root.addView(tvSure, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil2.dpToPx(40.0F)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is five sixths of the screen in integer pixels: a 1080 px wide screen gives
            // 900 px.
            lp.width = activity.getResources().getDisplayMetrics().widthPixels * 5 / 6;
            window.setAttributes(lp);
        }

        // Returns an empty Observable when no mobile is bound, so no SMS is sent; otherwise it
        // hands the request to sendSmsCode along with the button and returns a single true.
        btnGetCode.init(activity, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = UserManager.getInstance().getMobile();
                if (TextUtils.isEmpty(phone)) {
                    return Observable.empty();
                }
                // The country code goes to sendSmsCode as its decimal string, together with the
                // phone number.
                int countryCode = UserManager.getInstance().getCountryCode();
                AppTagUtils.sendSmsCode(activity, phone, SMS_TYPE_TRADE, String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // throttleFirst keeps the first click and drops any other click within the next 500 ms, so
        // a double tap runs the checks once.
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The box is checked before the code, so with both missing only the unchecked
                // toast shows.
                if (!cbCheck.isChecked()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.trade_sell_notice_unchecked));
                    return;
                }
                String code = etSecurityCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    etSecurityCode.requestFocus();
                    // The field's error text reuses its hint string.
                    etSecurityCode.setError(activity.getString(R.string.security_code));
                    return;
                }
                // The dialog closes before the listener runs, so the listener acts with this
                // dialog already gone.
                dismiss();
                if (sellToKnowListener != null) {
                    sellToKnowListener.onResult(true, code);
                }
            }
        });
    }

    public TradeSellToKnowDialog setUserCellToKnow(OnSellToKnowListener listener) {
        this.sellToKnowListener = listener;
        return this;
    }

    /**
     * Overridden so the code button is disposed on every close: confirm, a cancel by back key or
     * outside touch (cancel goes through dismiss), or a caller's dismiss.
     */
    @Override
    public void dismiss() {
        btnGetCode.dispose();
        super.dismiss();
    }
}
