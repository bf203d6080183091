/*
 * Receives the result of a question or answer submission. Both outcomes close the waiting dialog
 * and toast the server's message. Success also adds the submitted text to the host activity's list
 * and dismisses the QuestionDialog.
 */
package com.a3733.gamebox.widget.dialog;

import com.a3733.gamebox.bean.JBeanBase;

import app.api.ApiCallback;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class SubmitResultCallback extends ApiCallback<JBeanBase>  {
    public final SubmitClickConsumer consumer;
    public SubmitResultCallback(SubmitClickConsumer consumer, String content) {
        this.consumer = consumer;
        this.content = content;
    }
    /**
     * This is the text captured at submit time, not re-read from the edit field, so later edits
     * cannot change what gets added.
     */
    public final String content;

    @Override
    public void onFail(int code, String msg) {
        ProgressDialogUtils.dismissProgressDialog();
        ToastUtil.showToast(consumer.activity, msg);
    }

    @Override
    public void onSuccess(JBeanBase data) {
        ProgressDialogUtils.dismissProgressDialog();
        ToastUtil.showToast(consumer.activity, data.getMsg());
        // The text is added to the host list before the dialog is dismissed.
        QuestionDialog.addQuestionTo(consumer.dialog, this.content);
        consumer.dialog.dismiss();
    }
}
