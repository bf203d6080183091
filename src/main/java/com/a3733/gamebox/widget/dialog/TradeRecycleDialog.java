/*
 * Builds its whole layout in code: a title, an info line filled from the account bean and the
 * three amounts, the role inputs, an acknowledgement box and a cancel/confirm row. Confirm runs
 * confirm() unless ClickGuard reports a fast click; confirm() validates the trimmed inputs and
 * then calls the listener. The dialog never closes itself on confirm, only cancel dismisses it.
 * The listener has to be set through setUserChooseRecycle before the tap, or the tap does nothing
 * past validation.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

/**
 * Confirms the recycling of a small account: which account (game, nickname), what it was paid and
 * what recycling gives (platform coins, gold), the role details the recycle needs (game area when
 * the game asks for it, role name, role password) and the user's acknowledgement. Confirming hands
 * the details to the listener in the order the recycle request takes them (recyclePtb, gameArea,
 * smsCode, rolePwd, roleName); the listener sends it and closes the dialog once it succeeded.
 */
public class TradeRecycleDialog extends Dialog {

    /** The user confirmed (checked = acknowledged) with the recycle details. */
    public interface OnUserChooseRecycleListener {
        void onChooseRecycle(boolean checked, String recyclePtb, String gameArea, String smsCode,
                             String rolePwd, String roleName);
    }

    /** The same listener under the name the account list uses. */
    public interface UserChooseRecycleListener extends OnUserChooseRecycleListener {
    }

    public final Activity activity;
    public final JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList data;
    /**
     * The amounts are kept as the caller formatted them; all three fill the info line, and only
     * recyclePtb goes back out through the listener.
     */
    public final String recyclePtb;
    public final String recycleGold;
    public final String paySum;
    /** Where the dialog was opened from (the list's search/sort or source); kept for the caller. */
    public final String source;
    public final String sourceExtra;

    public final EditText etGameArea;
    public final EditText etRoleName;
    public final EditText etRolePwd;
    public final CheckBox cbAgree;
    /**
     * Null until setUserChooseRecycle is called; confirm() checks it before use.
     */
    public OnUserChooseRecycleListener listener;

    public TradeRecycleDialog(@NonNull Activity activity, JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList data,
                              String recyclePtb, String recycleGold, String paySum, String source, String sourceExtra) {
        super(activity);
        this.activity = activity;
        this.data = data;
        this.recyclePtb = recyclePtb;
        this.recycleGold = recycleGold;
        this.paySum = paySum;
        this.source = source;
        this.sourceExtra = sourceExtra;
        // Must run before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DisplayUtil2.dpToPx(20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(R.string.w3_recycle_title);
        root.addView(tvTitle);

        TextView tvInfo = new TextView(activity);
        tvInfo.setTextSize(14);
        tvInfo.setTextColor(activity.getResources().getColor(R.color.color_797979));
        tvInfo.setPadding(0, DisplayUtil2.dpToPx(12), 0, DisplayUtil2.dpToPx(8));
        // The format string takes five arguments in this order: game name, nickname, amount paid,
        // platform coins, gold.
        tvInfo.setText(activity.getString(R.string.w3_recycle_info, data.getGameName(), data.getNickname(),
                paySum, recyclePtb, recycleGold));
        root.addView(tvInfo);

        etGameArea = addInput(root, R.string.w3_recycle_game_area);
        // Hidden rather than left out, so the field still exists and confirm() still reads it; the
        // empty-area check below is skipped because isNeedGameArea() is false.
        etGameArea.setVisibility(data.isNeedGameArea() ? View.VISIBLE : View.GONE);
        etRoleName = addInput(root, R.string.w3_recycle_role_name);
        etRolePwd = addInput(root, R.string.w3_recycle_role_pwd);
        // Masks the password on screen; the value is still sent as typed, apart from trimming.
        etRolePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        cbAgree = new CheckBox(activity);
        cbAgree.setTextSize(12);
        cbAgree.setText(R.string.w3_recycle_agree);
        root.addView(cbAgree);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, DisplayUtil2.dpToPx(12), 0, 0);
        TextView btnCancel = addButton(buttons, R.string.cancel, Color.BLACK);
        TextView btnConfirm = addButton(buttons, R.string.w3_recycle_confirm, activity.getResources().getColor(R.color.colorPrimary));
        root.addView(buttons);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickGuard.isFastClick() returns true are ignored.
                if (!ClickGuard.isFastClick()) {
                    confirm();
                }
            }
        });

        setContentView(root);
        // The transparent window background leaves the white root as the only visible surface.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85% of the screen in integer pixels: a 1080 px wide screen gives 1080 * 85 /
        // 100 = 918 px; the height follows the content.
        getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 85 / 100,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setUserChooseRecycle(OnUserChooseRecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Checks run in a fixed order and the first failure focuses its field, shows a toast and
     * returns: game area, only when the account needs one, then role name. The role password may
     * be empty. All values are trimmed, so input of spaces only counts as empty.
     */
    public final void confirm() {
        String gameArea = etGameArea.getText().toString().trim();
        String roleName = etRoleName.getText().toString().trim();
        String rolePwd = etRolePwd.getText().toString().trim();
        if (data.isNeedGameArea() && TextUtils.isEmpty(gameArea)) {
            etGameArea.requestFocus();
            ToastUtil.show(activity, activity.getString(R.string.w3_recycle_fill_in, activity.getString(R.string.w3_recycle_game_area)));
            return;
        }
        if (TextUtils.isEmpty(roleName)) {
            etRoleName.requestFocus();
            ToastUtil.show(activity, activity.getString(R.string.w3_recycle_fill_in, activity.getString(R.string.w3_recycle_role_name)));
            return;
        }
        // An unchecked box shows the acknowledgement text as a toast; the checked state is then
        // passed on as the first listener argument.
        if (!cbAgree.isChecked()) {
            ToastUtil.show(activity, R.string.w3_recycle_agree);
        }
        if (listener != null) {
            // This form asks for no SMS code: the code field of the request stays empty.
            listener.onChooseRecycle(cbAgree.isChecked(), recyclePtb, gameArea, "", rolePwd, roleName);
        }
    }

    /**
     * Adds a full-width single-line field with the given hint to root, so the fields appear in the
     * order the constructor creates them.
     */
    public final EditText addInput(LinearLayout root, int hintRes) {
        EditText editText = new EditText(activity);
        editText.setTextSize(14);
        editText.setSingleLine();
        editText.setHint(hintRes);
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public final TextView addButton(LinearLayout buttons, int textRes, int color) {
        TextView button = new TextView(activity);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setPadding(0, DisplayUtil2.dpToPx(10), 0, DisplayUtil2.dpToPx(10));
        button.setText(textRes);
        // Width 0 with weight 1 splits the row equally between the buttons, whatever the length of
        // their text.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        return button;
    }
}
