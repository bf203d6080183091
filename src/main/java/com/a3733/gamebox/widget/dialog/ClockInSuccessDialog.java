/*
 * Shows the clock-in success message and, for users who have not activated SVIP, an offer to
 * activate it. setMsg must be called after construction to fill the text and record
 * alreadyActivated, which onClick then reads. When that flag is false, both tvMsg and tvCommit
 * open the VIP center with request code 101. When it is true, tvMsg does nothing and tvCommit only
 * closes the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import app.util.ActionNavigator;

import app.util2.ClickGuard;

public class ClockInSuccessDialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    public Activity activity;

    /**
     * False until setMsg runs, so a dialog shown without setMsg treats the user as not activated.
     */
    public boolean alreadyActivated;

    public ClockInSuccessDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_clock_in_success, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(true);
    }

    @OnClick({R.id.ivClose, R.id.tvMsg, R.id.tvCommit})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvMsg: {
                if (!alreadyActivated) {
                    ActionNavigator.openVipCenterForResult(activity, 101);
                    dismiss();
                }
                break;
            }
            case R.id.tvCommit: {
                // tvCommit always dismisses, while tvMsg dismisses only when it has opened the VIP
                // center.
                if (!alreadyActivated) {
                    ActionNavigator.openVipCenterForResult(activity, 101);
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * For activated users the message is shown as given. Otherwise it is turned into HTML, with
     * newlines replaced by <br> because fromHtml collapses raw line breaks. Two colored lines are
     * then appended: the extra-coin line ending in "+" and the reward, and the gold_tips string.
     * For a reward of "10", the first appended line ends in <font color=#FF7554>+10</font>.
     */
    public void setMsg(CharSequence msg, boolean alreadyActived, String reward) {
        this.alreadyActivated = alreadyActived;
        if (alreadyActived) {
            tvMsg.setText(msg);
            tvCommit.setText(R.string.take_it_with_pleasure);
        } else {
            String msgTip = "<br>开通SVIP【额外】金币<font color=#FF7554>+" + reward + "</font>";
            String goldTip = "<br><font color=#FF7554>" + activity.getString(R.string.gold_tips) + "</font>";
            msg = msg.toString().replace("\n", "<br>");
            tvMsg.setText(Html.fromHtml(msg + msgTip + goldTip));
            tvCommit.setText(R.string.activate_now);
        }
    }
}
