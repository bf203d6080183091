/*
 * Shows a gift code with a copy button, a close icon and an optional tip. Copy puts the trimmed
 * code on the clipboard through SystemUtils, shows a toast and closes the dialog; close only
 * closes it. Back press and a touch outside also close it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util.ViewStyler;

import app.util2.ToastUtil;
import app.util2.SystemUtils;

public class GiftCodeClipDialog extends Dialog {

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvTip)
    TextView tvTip;

    public GiftCodeClipDialog(@NonNull Activity activity) {
        super(activity);
        // Kept for onClick, which needs it for the clipboard and the toast text.
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift_code_copy);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);

        // The dialog is 80% of the screen width in px, for
        // example 864 px on 1080.
        final float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = (int) (screenWidth * 0.8);

        // Binds using the dialog's window as the source; the layout is already set, so the views
        // exist.
        ButterKnife.bind(this, this);

        setCancelable(true);

    }

    @OnClick({R.id.btnCopy, R.id.ivClose})
    public void onClick(View view) {
        // Fast repeated taps are dropped before either button acts.
        if (ViewStyler.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.btnCopy:
                // Copies the text currently shown with surrounding whitespace trimmed, so setCode
                // has to run before the copy button is used.
                String code = tvCode.getText().toString().trim();
                SystemUtils.copyText(activity, code);
                ToastUtil.showToast(activity, activity.getString(R.string.copy_successful));
                dismiss();
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public void setCode(CharSequence code) {
        tvCode.setText(code);
    }

    public void setTip(CharSequence tip) {
        // A null or empty tip hides the line.
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }
    }

    public Activity activity;
}
