/*
 * Builds the message from the goods name; when the code is non-empty it adds a code line and makes
 * the single button copy that code. A null or empty code leaves a plain confirm button, since
 * there is nothing to copy.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

import app.util2.ToastUtil;

/**
 * The result of a welfare exchange: the goods and, when the exchange gives one, its code, which
 * the button copies to the clipboard.
 */
public class WelfareExchangeDialog extends CommonDialog {

    public WelfareExchangeDialog(@NonNull final Activity activity, String goodsName, final String code) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        String msg = String.format(activity.getString(R.string.welfare_exchange_success), goodsName);
        if (TextUtils.isEmpty(code)) {
            setMsg(msg);
            setPositiveBtn(activity.getString(R.string.confirm), null);
            return;
        }
        setMsg(msg + "\n" + String.format(activity.getString(R.string.welfare_exchange_code), code));
        setPositiveBtn(activity.getString(R.string.copy), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy and its toast only happen when the clipboard service was obtained;
                // otherwise the tap does nothing.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("code", code));
                    ToastUtil.showToast(activity, activity.getString(R.string.copied_to_clipboard));
                }
            }
        });
    }
}
