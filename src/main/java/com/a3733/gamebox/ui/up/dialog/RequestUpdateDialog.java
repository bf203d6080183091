/*
 * A dialog that takes a free-text request and submits it, together with the appId it was built
 * with, through GameApi.submitCrackWishWithRemark. The constructor sets up the window and binds
 * the views. Only the confirm button starts a request, through submitContent. A success shows the
 * server's message and closes the dialog. A failure only hides the waiting indicator, so the
 * dialog stays open with the text still entered and the user can try again.
 */
package com.a3733.gamebox.ui.up.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ViewStyler;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * 提交更新请求的对话框
 */
public class RequestUpdateDialog extends Dialog {

    public Activity activity;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Sent with every submission; it is fixed at construction and not checked for null here.
     */
    public String appId;

    public RequestUpdateDialog(@NonNull Activity activity, String appId) {
        super(activity);
        this.activity = activity;
        this.appId = appId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_to_up);
        getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);

        DisplayMetrics dispMetrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = dispMetrics.widthPixels;
        // The width is 80% of the screen width, truncated, so a 1080 px wide screen gives 864 px.
        lp.width = (int) (width * 0.8);

        // This must run after setContentView, because the @BindView fields can only be found in
        // the inflated layout; before this call they are null.
        ButterKnife.bind(this, this);

        setCancelable(true);
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onClick(View view) {
        // A second tap that isFastClick reports as too quick is ignored, so one tap on confirm
        // cannot send two requests.
        if (ViewStyler.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                submitContent();
                break;
        }
    }

    public final void submitContent() {
        // Trimming makes input of only spaces count as empty, so it gets the prompt instead of
        // being sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(activity, "请输入内容");
        } else {
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().submitCrackWishWithRemark(activity, content, appId, new ApiCallback<JBeanBase>() {
                @Override
                public void onFail(int code, String msg) {
                    // No message is shown on failure, and the dialog is not dismissed.
                    ProgressDialogUtils.dismissProgressDialog();
                }

                @Override
                public void onSuccess(JBeanBase jBeanBase) {
                    ProgressDialogUtils.dismissProgressDialog();
                    // The toast text comes from the server response, not from a fixed string.
                    ToastUtil.showToast(activity, jBeanBase.getMsg());
                    dismiss();
                }
            });
        }
    }

}
