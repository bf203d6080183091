/*
 * A titled confirmation dialog with content text, confirm and cancel buttons, and a container in
 * which a custom view can replace the default content. The constructor sets the layout by resource
 * id and binds views against the dialog itself. It then writes 90% of the display width into the
 * window attributes. Either button passes through ClickGuard, dismisses the dialog, and then
 * reports to the optional ConfirmDialogListener. The text setters return this for chaining.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
 * 带标题对话框
 */
public class ConfirmDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.btnConfirm)
    TextView tvConfirm;
    @BindView(R.id.btnCancel)
    TextView tvCancel;


    public ConfirmDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the resource-id overload, which this class does not override, so the whole
        // layout becomes the window content. The View overload below behaves differently.
        setContentView(R.layout.dialog_confirm);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Writes 90% of the display width, truncated to int, into the window's layout attributes;
        // 1080 pixels gives 972.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        // Binds against the dialog, so views are looked up through the dialog's findViewById in
        // the layout just set.
        ButterKnife.bind(this, this);

        // Together with setCanceledOnTouchOutside, this lets back and outside touches close the
        // dialog without calling the callback.
        setCancelable(true);
    }

    public void setOnClickCallback(ConfirmDialogListener callback) {
        this.callback = callback;
    }

    public interface ConfirmDialogListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Optional; when it is null the buttons only dismiss.
     */
    public ConfirmDialogListener callback;

    @OnClick({R.id.btnConfirm, R.id.btnCancel})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Here dismiss comes before the callback, so onConfirm and onCancel run with the dialog
        // already dismissed.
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

    public ConfirmDialog setConfirmText(CharSequence confirmText) {
        tvConfirm.setText(confirmText);
        return this;
    }

    public ConfirmDialog setCancelText(CharSequence cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    /**
     * Silently ignored when tvContent is not bound.
     */
    public ConfirmDialog setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Overrides only the View overload. The view goes inside llContainer, replacing whatever it
     * held, while the title and buttons stay. llContainer must already be bound, so this works
     * only after the constructor has run.
     */
    @Override
    public void setContentView(View view) {
        llContainer.removeAllViews();
        llContainer.addView(view);
    }
}
