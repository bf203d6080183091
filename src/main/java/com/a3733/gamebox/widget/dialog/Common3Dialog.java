/*
 * Shows a message dialog with an optional title, a confirm button and, when requested at
 * construction, a cancel button with a separator line. Text and listeners are set through setter
 * methods before showing. Each button press goes through onClick, which filters fast repeat
 * clicks, runs the stored listener if one is set, and then dismisses. The dialog is cancelable, so
 * back or an outside touch closes it without calling either listener.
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

public class Common3Dialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.line)
    View line;

    public Activity activity;

    public View.OnClickListener cancelListener;
    public View.OnClickListener positiveListener;

    public Common3Dialog(@NonNull Activity activity) {
        // Defaults to no cancel button.
        this(activity, false);
    }

    public Common3Dialog(@NonNull Activity activity, boolean isShowNegativeBtn) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_common3, null);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(view);
        ButterKnife.bind(this, view);

        setCancelable(true);

        // The cancel button and its divider line are shown or hidden together, so no stray
        // separator is left beside the lone confirm button.
        if (isShowNegativeBtn) {
            btnCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the layout's tvTitle and forces it visible, because the window title bar was
     * removed with FEATURE_NO_TITLE.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMsg(CharSequence msg) {
        tvMsg.setText(msg);
    }

    /**
     * Setting a cancel listener does not make the button visible; only the constructor flag
     * controls that.
     */
    public void setCancelBtn(CharSequence text, View.OnClickListener cancelListener) {
        btnCancel.setText(text);
        this.cancelListener = cancelListener;
    }

    public void setPositiveBtn(CharSequence text, View.OnClickListener positiveListener) {
        btnCommit.setText(text);
        this.positiveListener = positiveListener;
    }

    @OnClick({R.id.btnCancel, R.id.btnCommit})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();
        switch (id) {
            case R.id.btnCancel:
                // Any listener runs before dismiss, so it can still read the dialog's views.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.btnCommit:
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
