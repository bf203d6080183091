/*
 * A two-button message dialog whose layout subclasses can swap through getLayoutRes, provided the
 * replacement layout has the same view ids ButterKnife binds. The message can be plain text or
 * parsed HTML and can be re-aligned. The confirm button's background can be changed, and the
 * cancel button can be shown or hidden at any time. It is not cancelable, so one of the two
 * buttons must be pressed. onClick filters fast repeats, runs the matching listener if one is set,
 * and then dismisses.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.ClickGuard;

public class CommonDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnCommit)
    TextView btnCommit;

    public Activity activity;

    public View.OnClickListener cancelListener;
    public View.OnClickListener positiveListener;

    public CommonDialog(@NonNull Activity activity) {
        this(activity, false);
    }

    /**
     * This hook is read during construction. An override runs before the subclass's own field
     * initializers, so it must not depend on subclass fields.
     */
    public int getLayoutRes() {
        return R.layout.dialog_common;
    }

    public CommonDialog(@NonNull Activity activity, boolean isShowNegativeBtn) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout comes from getLayoutRes, so whichever layout it returns must contain tvTitle,
        // tvMsg, btnCancel and btnCommit for ButterKnife.bind below.
        View view = View.inflate(activity, getLayoutRes(), null);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(view);
        ButterKnife.bind(this, view);

        // Back press does not close it; one of the buttons must be used.
        setCancelable(false);

        // Called after binding because it touches btnCancel.
        setShowNegativeBtn(isShowNegativeBtn);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMsg(CharSequence msg) {
        tvMsg.setText(msg);
    }

    /**
     * Parses the string as HTML, so tags such as <b> are rendered and a literal < must be escaped.
     */
    public void setHtmlMsg(String msg) {
        tvMsg.setText(Html.fromHtml(msg));
    }

    /**
     * Takes android.view.Gravity constants, for example Gravity.CENTER.
     */
    public void setMsgGravity(int gravity) {
        tvMsg.setGravity(gravity);
    }

    public void setCancelBtn(CharSequence text, View.OnClickListener cancelListener) {
        btnCancel.setText(text);
        this.cancelListener = cancelListener;
    }

    public void setPositiveBtn(CharSequence text, View.OnClickListener positiveListener) {
        btnCommit.setText(text);
        this.positiveListener = positiveListener;
    }

    /**
     * Takes a drawable or color resource id for the confirm button's background.
     */
    public void setPositiveBtnBg(int resId) {
        btnCommit.setBackgroundResource(resId);
    }

    /**
     * Can be called after construction to override the flag given to the constructor.
     */
    public void setShowNegativeBtn(boolean isShowNegativeBtn) {
        if (isShowNegativeBtn) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnCommit})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();
        switch (id) {
            case R.id.btnCancel:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                // The dialog dismisses after the listener, and also when no listener is set.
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
