/*
 * Shows the result of a prop exchange: the prop's title and its redeem code, read from a BeanCard,
 * plus a button that copies the code to the clipboard. The constructor does all the setup: it
 * binds the views, centres the window and narrows it to the screen width less 70 dp, then fills
 * the texts. onClick handles both buttons afterwards. The card stays in a field because the copy
 * button reads its code when tapped.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

// 道具兑换成功
public class PropExchangeSuccessDialog extends Dialog {

    @BindView(R.id.tv_prop_name)
    TextView propName;  // 道具名
    @BindView(R.id.tv_prop_usage)
    TextView tvPropUsage;   // 使用方法
    @BindView(R.id.tv_prop_code)
    TextView tvPropCode;    // 道具码
    @BindView(R.id.tv_btn)
    TextView btn;   // 复制按钮

    public BeanCard card;  // 道具卡信息

    @SuppressLint("SetTextI18n")
    public PropExchangeSuccessDialog(@NonNull Activity activity, BeanCard card) {
        super(activity);
        this.card = card;
        // This request has to come before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_prop_exchange_success, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        lp.gravity = Gravity.CENTER;
        // The width is the screen width minus the pixel value of 70 dp. For example, on a 1080 px
        // screen where that value is 210 px, the dialog is 870 px wide.
        lp.width = displayMetrics.widthPixels - DisplayUtil2.dpToPx(70.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        propName.setText("道具名：" + card.getTitle());
        // Only the code sits inside the font tag, so the label keeps its normal colour and the
        // code is drawn in the accent colour.
        tvPropCode.setText(
                Html.fromHtml("道具码：<font color=#686EFF>" + card.getCardpass() + "</font>")); //道具码
    }

    @OnClick({R.id.btnCancel, R.id.tv_btn})
    public void onClick(View view) {
        // Taps that ClickGuard reports as too fast are dropped, so a rapid repeat cannot copy
        // twice or dismiss twice.
        if (ClickGuard.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.tv_btn:
                // The raw cardpass is copied, not the HTML label text shown in tvPropCode.
                SystemUtils.copyText(getContext(), card.getCardpass());
                ToastUtil.showToast(getContext(), "已复制到剪切板");
                dismiss();
                break;
        }
    }
}
