/*
 * Shows a centered message dialog as wide as the screen minus a fixed margin, with a confirm
 * button and an optional cancel button plus divider. The views are bound through
 * CommonTopImageDialog_ViewBinding when ButterKnife.bind runs, and that class's unbind sets the
 * fields back to null. That is why the setters check each view before using it while still storing
 * the listeners. Button taps reach onClick, which filters fast repeats, runs the matching listener
 * and dismisses.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class CommonTopImageDialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.view_line)
    View viewLine;

    public View.OnClickListener cancelListener;
    public View.OnClickListener positiveListener;

    public CommonTopImageDialog(@NonNull Activity activity) {
        this(activity, false);
    }

    public CommonTopImageDialog(@NonNull Activity activity, boolean isShowNegativeBtn) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_common_top_image, null);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        ButterKnife.bind(this, view);
        // Cancelable, so back or an outside touch closes it without calling either listener.
        setCancelable(true);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the display width minus DisplayUtil2.dpToPx(70). If that returns 210 on a
        // 1080-pixel-wide screen, the dialog is 870 pixels wide, and its height follows the
        // content.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(70.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);


        // The cancel button and the divider are toggled as a pair.
        if (isShowNegativeBtn) {
            btnCancel.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(CharSequence title) {
    }

    public void setImage(int resId) {
    }

    public void setMsg(CharSequence msg) {
        // The null check keeps the call harmless after unbind has cleared the view; the text is
        // then simply dropped.
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    public void setCancelBtn(CharSequence text, View.OnClickListener cancelListener) {
        if (btnCancel != null) {
            btnCancel.setText(text);
        }
        // The listener is stored whether or not the view is still bound, and it runs only through
        // onClick.
        this.cancelListener = cancelListener;
    }

    public void setPositiveBtn(CharSequence text, View.OnClickListener positiveListener) {
        if (btnCommit != null) {
            btnCommit.setText(text);
        }
        this.positiveListener = positiveListener;
    }

    @OnClick({R.id.btnCancel, R.id.btnCommit})
    public void onClick(View view) {
        // Drops fast repeat taps, on top of the debouncing listener the binding class installs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.btnCancel:
                // Any listener runs before dismiss, which happens in both branches even without a
                // listener.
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
