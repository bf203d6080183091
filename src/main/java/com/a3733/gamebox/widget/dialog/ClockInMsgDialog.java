/*
 * Shows a clock-in message dialog whose title is HTML text and whose action button carries
 * caller-supplied text, with the top icon picked by type. The action button runs the optional
 * commit listener and then dismisses, while the cancel control only dismisses.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class ClockInMsgDialog extends Dialog {

    @BindView(R.id.tv_btn)
    TextView btn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_top_icon)
    ImageView ivTopIcon;

    public View.OnClickListener commitListener;

    /**
     * Icon selector: 1 gives ic_upsign_dialog_top2 and any other value gives
     * ic_upsign_dialog_top1. After the constructor it is only stored.
     */
    public int type;

    public ClockInMsgDialog(@NonNull Activity context, int type, String content, String msg) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_clockin_msg, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.CENTER;
        // Width leaves 70 dp of horizontal space in total, so on a 1080-px screen where 70 dp is
        // 210 px the dialog is 870 px wide. Height follows the content.
        mParams.width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(70.0F);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The gravity, width and height changes are written back to the window here so that they
        // take effect.
        window.setAttributes(mParams);
        tvTitle.setText(Html.fromHtml(content));
        btn.setText(msg);
        if (type == 1) {
            ivTopIcon.setImageResource(R.mipmap.ic_upsign_dialog_top2);
        } else {
            ivTopIcon.setImageResource(R.mipmap.ic_upsign_dialog_top1);
        }
    }

    @OnClick({R.id.tv_btn, R.id.btnCancel})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.tv_btn:
                // The listener runs before dismiss, and it receives the button view as its
                // argument. With no listener set, the button simply closes the dialog.
                if (commitListener != null) {
                    commitListener.onClick(view);
                }
                dismiss();
                break;
        }
    }

    public void setCommitListener(View.OnClickListener listener) {
        this.commitListener = listener;
    }
}
