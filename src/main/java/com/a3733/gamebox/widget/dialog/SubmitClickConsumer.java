/*
 * Handles a throttled tap on QuestionDialog's submit button. It reads and trims the dialog's text
 * and rejects empty input with a toast naming what is missing. Otherwise it shows a waiting dialog
 * and sends the text, with gid and authorkey, through GameApi.addGameQuestion. The reply goes to
 * SubmitResultCallback, which keeps a reference back to this consumer to reach the activity and
 * the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.R;

import io.reactivex.functions.Consumer;

import app.api.GameApi;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class SubmitClickConsumer implements Consumer<Object>  {
    public final int mode; public final String gid, authorkey;
    public final QuestionDialog dialog;
    public final Activity activity;
    public SubmitClickConsumer(QuestionDialog dialog, Activity activity, int mode, String gid, String authorkey) {
        this.dialog = dialog;
        this.activity = activity;
        this.mode=mode;
        this.gid=gid;
        this.authorkey=authorkey;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Trimming turns whitespace-only input such as "   " into "", which is then rejected.
        String content = dialog.etEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Any mode other than MODE_QUESTION fills the toast with the word for answer.
            ToastUtil.showToast(activity,
                    String.format(activity.getString(R.string.please_fill_in_the_to_be_submitted),
                    mode == QuestionDialog.MODE_QUESTION ? activity.getString(R.string.problem) : activity.getString(R.string.answer)));
            return;
        }

        // The waiting dialog opens before the request, and SubmitResultCallback closes it on both
        // success and failure.
        ProgressDialogUtils.showWaiting(activity);
        // Questions and answers go through the same API call. The mode changes only the
        // empty-input toast.
        GameApi.getInstance().addGameQuestion(activity, gid, content, authorkey,
                new SubmitResultCallback(this, content));
    }
}
