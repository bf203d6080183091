/*
 * Builds the price sheet in code: a title, a single-line decimal field and a confirm button that
 * calls submit. submit checks the field, shows a waiting dialog and sends the trimmed text as the
 * price for tradeId. Both outcomes close the waiting dialog, but only success closes the sheet and
 * calls the callback. The callback is optional and is read only when a success arrives.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Bottom sheet in which a buyer offers a price for a trade. The offer is sent with submitBargain
 * for the trade id given; on success the sheet closes and the callback lets the caller reload.
 * On failure the sheet stays open so the offer can be changed.
 */
public class BargainBottomDialog extends BottomSheetDialog {

    public final Activity activity;
    public final String tradeId;
    public final EditText etPrice;
    public Callback callback;

    public BargainBottomDialog(Activity activity, String tradeId) {
        super(activity);
        this.activity = activity;
        this.tradeId = tradeId;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 15dp is used for the sheet's padding and for the gaps between rows.
        int padding = DisplayUtil2.dpToPx(15);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(R.string.bargain);
        tvTitle.setTextSize(16);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        etPrice = new EditText(activity);
        etPrice.setSingleLine();
        // Accepts digits and a decimal point but no sign flag, so a price like 12.5 can be typed
        // but not a negative one.
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPrice.setHint(R.string.bargain_price_hint);
        LinearLayout.LayoutParams lpPrice = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpPrice.topMargin = padding;
        root.addView(etPrice, lpPrice);

        Button btnSubmit = new Button(activity);
        btnSubmit.setText(R.string.confirm);
        LinearLayout.LayoutParams lpSubmit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpSubmit.topMargin = padding;
        root.addView(btnSubmit, lpSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        setContentView(root);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void submit() {
        // Trimmed first, so input of only spaces counts as empty and is never sent.
        String money = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            etPrice.requestFocus();
            // The hint text is reused as the error message on the empty field.
            etPrice.setError(activity.getString(R.string.bargain_price_hint));
            return;
        }
        ProgressDialogUtils.showWaiting(activity);
        // The price is sent as the typed string without parsing; any check of its value is left to
        // the server.
        GameApi.getInstance().submitBargain(activity, tradeId, money, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int code, String msg) {
                // Only the waiting dialog closes; the sheet keeps the typed price so it can be
                // changed and sent again.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showMessage(activity, bean.getMsg());
                // Dismissed before the callback, so a caller that reloads its list does so with
                // the sheet already gone.
                dismiss();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface Callback {
        void onSuccess();
    }
}
