/*
 * A titleless confirmation dialog with content text, confirm and cancel buttons, and a container
 * that a custom view can fill in place of the default content. Construction sets the layout by
 * resource id and binds views against the dialog. It then writes 85% of the display width into the
 * window attributes. Either button is filtered by ClickGuard, dismisses the dialog, and then
 * notifies the optional ConfirmDialog2Listener. Content can be given as plain text or as HTML.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.ClickGuard;

/**
 * 通用对话框
 */
public class ConfirmDialog2 extends Dialog {

    public Activity activity;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.btnConfirm)
    TextView tvConfirm;
    @BindView(R.id.btnCancel)
    TextView tvCancel;

    public ConfirmDialog2(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the resource-id overload, which is not overridden, so the full layout becomes
        // the window content.
        setContentView(R.layout.dialog_confirm2);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 85% of the display width, truncated to int; 1080 pixels gives 918.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        // Binds against the dialog, so lookups go through the dialog's findViewById in the layout
        // set above.
        ButterKnife.bind(this, this);

        // Cancelable and closed by outside touches, neither of which calls the callback.
        setCancelable(true);
    }

    public void setOnClickCallback(ConfirmDialog2Listener callback) {
        this.callback = callback;
    }

    public interface ConfirmDialog2Listener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Optional; when it is null the buttons only dismiss.
     */
    public ConfirmDialog2Listener callback;

    @OnClick({R.id.btnConfirm, R.id.btnCancel})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // dismiss runs before the callback, so the listener sees the dialog already dismissed.
        switch (view.getId()) {
            case R.id.btnConfirm:
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    public ConfirmDialog2 setConfirmText(CharSequence confirmText) {
        tvConfirm.setText(confirmText);
        return this;
    }

    public ConfirmDialog2 setCancelText(CharSequence cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    public ConfirmDialog2 setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
        return this;
    }

    /**
     * Parses the string as HTML before display, so tags render and a literal < must be escaped.
     * Does nothing when tvContent is not bound.
     */
    public ConfirmDialog2 setContentHtml(String contentHtml) {
        if (tvContent != null) {
            tvContent.setText(Html.fromHtml(contentHtml));
        }
        return this;
    }

    /**
     * The view goes into llContainer in place of its previous children, keeping the buttons. This
     * needs llContainer bound, so it works only after construction.
     */
    @Override
    public void setContentView(View view) {
        llContainer.removeAllViews();
        llContainer.addView(view);
    }
}
