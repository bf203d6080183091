/*
 * Asks the user about clocking in, showing a message, an optional title, an image, a don't-remind
 * checkbox and two buttons. The constructor sizes the window and shows a default message with the
 * gold amount highlighted. Setters then replace the texts, image, checkbox state and the two click
 * listeners. Cancel and commit each call their listener, save the checkbox into AppPrefs and
 * dismiss, while the close icon dismisses without saving. The dialog is not cancelable, so one of
 * these three controls must be used to close it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.user.AppPrefs;

import app.util.ViewStyler;

import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class ClockInTipDialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnCommit)
    TextView btnCommit;

    public Activity activity;

    public ClockInTipDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_clock_in_tip, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.CENTER;
        // Screen width minus 70 dp, centered, with the height wrapped to the content. For example,
        // 1080 px − 210 px gives 870 px where 70 dp is 210 px.
        mParams.width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(70.0F);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);

        // The default message appends the gold_coins_88 string to sign_in_every_day_1 and
        // highlights only the appended part. setMsg or setMsgGold can replace it.
        String stringColor = activity.getString(R.string.gold_coins_88);
        String message = activity.getString(R.string.sign_in_every_day_1) + stringColor;
        ViewStyler.highlightText(tvMsg, message, stringColor, R.color.color_686eff);
    }

    @OnClick({R.id.iv_close, R.id.btnCancel, R.id.btnCommit})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnCancel: {
                // The listener runs before the checkbox is saved and the dialog dismissed.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                saveCheckState();
                dismiss();
                break;
            }
            case R.id.btnCommit: {
                if (commitListener != null) {
                    commitListener.onClick(view);
                }
                saveCheckState();
                dismiss();
                break;
            }
            case R.id.iv_close: {
                // Closing by the icon skips saveCheckState, so a ticked box is not stored on this
                // path.
                dismiss();
                break;
            }
        }
    }

    public View.OnClickListener cancelListener;
    public View.OnClickListener commitListener;

    /**
     * Only a ticked box is written, and only as true. An unticked box leaves any earlier stored
     * value unchanged.
     */
    public final void saveCheckState() {
        if (checkbox.isChecked()) { // 不再提示, 不再弹框
            AppPrefs.getInstance().setClockInTips(true);
        }
    }

    /**
     * The null checks make this and the following setters skip the view update once bindings are
     * cleared, though the listener is still stored.
     */
    public void setCancelBtn(CharSequence msg, View.OnClickListener listener) {
        if (btnCancel != null) btnCancel.setText(msg);
        this.cancelListener = listener;
    }

    public void setPositiveBtn(CharSequence msg, View.OnClickListener listener) {
        if (btnCommit != null) btnCommit.setText(msg);
        this.commitListener = listener;
    }

    public void setCheckBox(boolean selected) {
        if (checkbox != null) checkbox.setChecked(selected);
    }

    public void setImage(int resId) {
        if (image != null) image.setImageResource(resId);
    }

    public void setMsg(CharSequence msg) {
        if (tvMsg != null) tvMsg.setText(msg);
    }

    /**
     * Rebuilds the highlighted message with the given amount. For example, gold "20" gives
     * sign_in_every_day_1 followed by "+20金币", with "+20金币" highlighted. Null or empty gold, or a
     * missing view or activity, leaves the current message unchanged.
     */
    public void setMsgGold(String gold) {
        if (tvMsg != null && activity != null && !TextUtils.isEmpty(gold)) {
            String stringColor = "+" + gold + "金币";
            String message = activity.getString(R.string.sign_in_every_day_1) + stringColor;
            ViewStyler.highlightText(tvMsg, message, stringColor, R.color.color_686eff);
        }
    }

    /**
     * Setting a title also makes it visible, and nothing in this class hides it again.
     */
    public void setTvTitle(CharSequence msg) {
        if (tvTitle != null) {
            tvTitle.setText(msg);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }
}
