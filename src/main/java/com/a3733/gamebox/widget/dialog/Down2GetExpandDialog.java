/*
 * Asks the user to confirm spending gold coins on an expanded gift reward. After construction,
 * setContent loads the game icon and the expanded-reward image, writes the coin cost and stores
 * the listener. Cancel only dismisses. Confirm calls that listener with which set to
 * R.id.btnConfirm, then dismisses. Taps that ViewStyler flags as fast repeats are ignored.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.image.ImageLoader;

import app.util.ViewStyler;

public class Down2GetExpandDialog extends Dialog {

    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivGiftExpand)
    ImageView ivGiftExpand;
    @BindView(R.id.tvGoldPay)
    TextView tvGoldPay;

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * 上下文
     */
    public Activity activity;
    /**
     * Set only through setContent; if setContent is never called, confirm just closes the dialog.
     */
    public DialogInterface.OnClickListener confirmListener;

    public Down2GetExpandDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;

        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //加载布局
        setContentView(R.layout.down2_dialog_gift_get_expand);
        //设置背景
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //点击外部可关闭
        setCanceledOnTouchOutside(true);
        //获取LayoutParams
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置dialog的宽度为屏幕的8/10
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        // 80% of the screen width, truncated: for example, 720 px becomes 576 px.
        params.width = (int) (widthPixels * 0.8);
        //绑定butterknife
        ButterKnife.bind(this, this);
        //可取消
        setCancelable(true);
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onClick(View v) {
        if (ViewStyler.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnCancel) {
            this.dismiss();
        } else if (id == R.id.btnConfirm) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            if (confirmListener != null) {
                confirmListener.onClick(this, R.id.btnConfirm);
            }
            this.dismiss();
        }
    }

    public void setContent(String gameIcon, String expandImg, int gameCurrency, DialogInterface.OnClickListener onClickListener) {
        // Both images use a 6.0 corner radius and show the same placeholder drawable while they
        // load.
        ImageLoader.loadRounded(activity, gameIcon, ivGift, 6.0F, R.drawable.shape_place_holder);
        ImageLoader.loadRounded(activity, expandImg, ivGiftExpand, 6.0F, R.drawable.shape_place_holder);
        // For example, a gameCurrency of 50 gives 确认消耗50金币膨胀奖励？, with "50金币" coloured #FF5D17.
        String content = "确认消耗<font color=#FF5D17>" + gameCurrency + "金币</font>膨胀奖励？";
        tvGoldPay.setText(Html.fromHtml(content));
        confirmListener = onClickListener;
    }
}
