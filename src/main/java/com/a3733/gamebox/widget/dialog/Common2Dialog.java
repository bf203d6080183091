/*
 * Shows a single-message dialog with one action button and a close icon, whose text and button are
 * set after construction. It is not cancelable, so the close icon or the button is the only way
 * out. Both route through onClick, which drops rapid repeat clicks via ClickGuard before
 * dismissing.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.ClickGuard;

public class Common2Dialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.button)
    Button button;

    public Activity activity;

    public View.OnClickListener buttonListener;

    public Common2Dialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_common2, null);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(view);
        ButterKnife.bind(this, view);

        // Back press does not dismiss it, and neither does a touch outside, since that also
        // requires the dialog to be cancelable.
        setCancelable(false);
    }

    public void setMsg(CharSequence msg) {
        tvMsg.setText(msg);
    }

    /**
     * The listener is only stored here; onClick runs it just before the dialog dismisses itself.
     */
    public void setBtn(CharSequence text, View.OnClickListener buttonListener) {
        button.setText(text);
        this.buttonListener = buttonListener;
    }

    @OnClick({R.id.ivClose, R.id.button})
    public void onClick(View view) {
        // Rapid repeat taps are ignored before any listener runs.
        if (ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();
        switch (id) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.button:
                if (buttonListener != null) {
                    // The listener runs first, then the dialog always dismisses, even when no
                    // listener was set.
                    buttonListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
